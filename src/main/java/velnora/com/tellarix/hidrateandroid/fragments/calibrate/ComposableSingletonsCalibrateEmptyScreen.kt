/*
 * Holds one composable lambda that takes a Boolean flag and draws into a full-size Box with its
 * content centred. When the flag is true it shows CalibratingAnimation; when false it shows an
 * image that slides down from 500 dp above its place and fades in over one second. The slide
 * starts once, on first composition: LaunchedEffect sets loadingComplete, which changes the target
 * of two animateFloatAsState animations.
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
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import velnora.com.design.theme.water
import velnora.com.tellarix.hidrateandroid.R

object `ComposableSingletons$CalibrateEmptyScreenKt` {
  /**
   * The cast at the end of the initializer narrows the composable lambda to Function3, which the
   * compiler flags as unchecked.
   */
  @Suppress("UNCHECKED_CAST")
  internal var lambda_1: Function3<Boolean, Composer, Int, Unit> =
      composableLambdaInstance(
    -1556248881, false,
    @Composable { isCalibrating: Boolean ->
        Box(
          modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center
        ) {
          // The remembered state below belongs to the else branch. If the flag turns true, that
          // state is dropped, so a later false replays the slide-in from -500 dp and zero opacity.
          if (isCalibrating) {
            // Arguments are passed by position: 18 dp, the water theme colour, and two colour
            // resources that are looked up on each composition.
            CalibratingAnimation(
              18.dp,
              water,
              colorResource(id = R.color.goal),
              colorResource(id = R.color.ring_progress_background)
            )
          } else {
            // start and opacity mirror the animated values; their initial 0F is replaced on the
            // first pass by -500F and 0F.
            var start by remember { mutableStateOf(0F) }
            var opacity by remember { mutableStateOf(0F) }
            // Because this is false on first composition, both animations begin at their hidden
            // ends: offset -500 dp and alpha 0.
            var loadingComplete by remember { mutableStateOf(false) }
            // The image slides down into place while fading in once composed
            var padding = animateFloatAsState(
              targetValue = if (loadingComplete) 0F else -500F,
              animationSpec = tween(durationMillis = 1000),
              label = ""
            )
            // Copied on every recomposition. At -500 the image draws 500 dp above its laid-out
            // position; it ends at 0.
            start = padding.value
            var opacityState = animateFloatAsState(
              targetValue = if (loadingComplete) 1F else 0F,
              animationSpec = tween(durationMillis = 1000),
              label = ""
            )
            opacity = opacityState.value
            // The Unit key runs this once each time the branch enters composition. It moves the
            // targets to 0F offset and 1F alpha, each animating over 1000 ms.
            LaunchedEffect(Unit) {
              loadingComplete = true
            }
            // offset shifts only where the image is drawn, not its layout size, so the Box centres
            // it at its final spot. Its height stays between 300 and 400 dp, and FillHeight scales
            // the drawable to that height.
            Image(
              painter = painterResource(id = R.drawable.calibrate_step_2),
              contentDescription = null,
              modifier = Modifier.fillMaxWidth().heightIn(
                min = 300.dp,
                max = 400.dp
              ).height(IntrinsicSize.Max).offset(y = start.dp).alpha(alpha = opacity),
              contentScale = ContentScale.FillHeight
            )
          }
        }
    }) as Function3<Boolean, Composer, Int, Unit>
}
