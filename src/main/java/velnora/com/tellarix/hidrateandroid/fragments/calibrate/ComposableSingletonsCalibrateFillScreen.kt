/*
 * Holds one composable lambda keyed on a Boolean flag. When true it shows CalibratingAnimation in
 * a centred full-size Box. When false it stacks two images and cross-fades from the first to the
 * second: the first stays fully shown for 500 ms, then fades out over 1000 ms. aLoadingState
 * mirrors a single animated value, and the two alphas are derived from it, so they always add up
 * to 1.
 */
package velnora.com.tellarix.hidrateandroid.fragments.calibrate

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import velnora.com.design.theme.water
import velnora.com.tellarix.hidrateandroid.R
import kotlinx.coroutines.delay

object `ComposableSingletons$CalibrateFillScreenKt` {
  /**
   * The closing cast narrows the composable lambda to Function3, which the compiler flags as
   * unchecked.
   */
  @Suppress("UNCHECKED_CAST")
  internal var lambda_1: Function3<Boolean, Composer, Int, Unit> =
      composableLambdaInstance(
    -1187718569, false,
    @Composable { isCalibrating: Boolean ->
        Box(
          modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center
        ) {
          // State remembered in the else branch is dropped while the flag is true, so going back
          // to false restarts the whole cross-fade.
          if (isCalibrating) {
            CalibratingAnimation(
              18.dp,
              water,
              colorResource(id = R.color.goal),
              colorResource(id = R.color.ring_progress_background)
            )
          } else {
            // Holds the first image's alpha; the second image uses 1 minus this value.
            var aLoadingState = remember { mutableStateOf(0F) }
            // Starts false, so the animation targets 1F and the first image begins fully opaque.
            var loadingComplete = remember { mutableStateOf(false) }
            // The target is the reverse of the name: 1F while loading is incomplete and 0F
            // afterwards. Before the switch the images read 1 and 0; after the tween they read 0
            // and 1.
            var opacity = animateFloatAsState(
              targetValue = if (loadingComplete.value) 0F else 1F,
              animationSpec = tween(durationMillis = 1000),
              label = ""
            )
            // Written during composition, so the Image modifiers below read the current frame's
            // value.
            aLoadingState.value = opacity.value
            LaunchedEffect(Unit) {
              // The delay keeps the first image on screen before the fade. If the branch leaves
              // composition during the delay, the coroutine is cancelled and the flag is never
              // set.
              delay(timeMillis = 500)
              loadingComplete.value = true
            }
            // Cross-fades from the first image to the second after a short delay
            Box(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
              Image(
                painter = painterResource(id = R.drawable.calibrate_best_use_1),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth().heightIn(
                  min = 300.dp,
                  max = 400.dp
                ).height(IntrinsicSize.Max).alpha(
                  alpha = aLoadingState.value
                ),
                contentScale = ContentScale.FillHeight
              )
              // With aLoadingState at 0.25, the first image draws at alpha 0.25 and this one at
              // 0.75.
              Image(
                painter = painterResource(id = R.drawable.calibrate_best_use_3),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth().heightIn(
                  min = 300.dp,
                  max = 400.dp
                ).height(IntrinsicSize.Max).alpha(
                  alpha = 1.0F - aLoadingState.value
                ),
                contentScale = ContentScale.FillHeight
              )
            }
          }
        }
    }) as Function3<Boolean, Composer, Int, Unit>
}
