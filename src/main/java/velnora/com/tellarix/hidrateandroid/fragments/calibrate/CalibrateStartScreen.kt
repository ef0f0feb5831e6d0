/*
 * Draws the first bottle-calibration screen: a transparent toolbar, a title and instruction text,
 * a bottle image that tilts once and returns upright, and a continue button. User input leaves the
 * screen only as PairBottleAction values handed to the caller's actionHandler. The button sends
 * Next, and the toolbar's arrow sends Back when it is drawn. This screen asks CalibrateToolbar to
 * hide its arrow, so Next is the only action it can send. The tilt state is held with remember
 * inside the image box, so it starts over whenever that box re-enters composition.
 */
package velnora.com.tellarix.hidrateandroid.fragments.calibrate

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.tellarix.exhaustive

import velnora.com.design.theme.TellarixTypography
import velnora.com.design.theme.textColor
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.pairBottles.PairBottleViewModel
import velnora.com.tellarix.hidrateandroid.ui.compose.ButtonSolid

import kotlinx.coroutines.delay

@Composable
fun CalibrateStartScreen(actionHandler: (PairBottleViewModel.PairBottleAction) -> Unit) {

    Surface(color = MaterialTheme.colors.background) {
        // The toolbar gets a transparent background so the surface colour shows through, and false
        // hides its back arrow.
        Scaffold(
            modifier = Modifier.fillMaxSize(),

            topBar = { CalibrateToolbar(actionHandler, Color.Transparent, false) },
            content = { padding ->
                ContentState(
                    padding,
                    actionHandler
                )
            }
        ).exhaustive
    }
}

@Composable
private fun ContentState(
    paddingValues: PaddingValues,
    actionHandler: (PairBottleViewModel.PairBottleAction) -> Unit
) {
    // Each side gets the standard side margin plus 20dp. The text column below adds another 20dp,
    // so the text sits further in than the image and button.
    val sideMargin = dimensionResource(R.dimen.standard_side_margin)
    val topMargin = dimensionResource(R.dimen.standard_top_margin)

    // Children stack from the top. The weighted image box takes whatever height the header, button
    // and spacers leave over, which keeps the button near the bottom on tall screens.
    Column(
        Modifier
            .padding(start = sideMargin + 20.dp, top = topMargin, end = sideMargin + 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(8.dp))
        Column(
            modifier = Modifier.padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.bottle_calibration),
                style = TellarixTypography.normal.copy(
                    color = textColor,
                    fontSize = 30.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
            )

            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = stringResource(R.string.start_by_emptying_any_liquid_currently_in_the_bottle),
                style = TellarixTypography.normal.copy(
                    color = textColor,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center
                )
            )
        }

        // weight(1f) gives this box the leftover height in the column, and the bottle image is
        // centred within it.
        Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
            // This holds the angle actually applied to the image. animationComplete only picks the
            // target angle.
            val angle = remember { mutableStateOf(0f) }
            val animationComplete = remember { mutableStateOf(false) }
            // The target switches between -20 and 0 degrees, and each switch is animated over
            // 1000ms. Negative rotationZ turns the image counterclockwise.
            val angleState = animateFloatAsState(
                targetValue = if (animationComplete.value) -20f else 0f,
                animationSpec = tween(durationMillis = 1000),
                label = ""
            )

            // Tilt the bottle image once after a short pause, then bring it back upright
            LaunchedEffect(Unit) {
                // Trace of the timeline: at 100ms the target becomes -20 and the tilt finishes
                // around 1100ms. At 1200ms (100 + 1100) it flips back to 0 and is upright again
                // around 2200ms. LaunchedEffect(Unit) runs this once per entry into composition,
                // not on every recomposition.
                delay(100)
                animationComplete.value = true

                delay(1100)
                animationComplete.value = false
            }

            // Reading angleState.value here makes this scope recompose on every animation frame,
            // and the copied value is what graphicsLayer uses below.
            angle.value = angleState.value

            // The height is clamped between 300dp and 400dp, and FillHeight scales the drawable to
            // that height. The null content description leaves the image out of accessibility
            // services.
            Image(
                painterResource(id = R.drawable.calibrate_step_1), null,
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 300.dp, max = 400.dp)
                    .height(IntrinsicSize.Max)
                    .graphicsLayer(rotationZ = angle.value),
                contentScale = ContentScale.FillHeight,
            )
        }

        Spacer(modifier = Modifier.height(20.dp))
        // A fixed 200dp width keeps the button the same size whatever the screen width.
        Box(modifier = Modifier.width(200.dp), contentAlignment = Alignment.TopStart) {
            ButtonSolid(
                stringResource(R.string.continue_button_text),
                enabled = true
            ) {
                // The button is always enabled, so each tap sends another Next. Repeated taps are
                // not filtered here.
                actionHandler.invoke(PairBottleViewModel.PairBottleAction.Next)
            }
        }

        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.standard_bottom_margin)))
    }
}

/**
 * The toolbar is flat (elevation 0) with a 56dp-tall, start-aligned title slot. The arrow is the
 * only content it can show, and with showArrow false the bar is empty. Its default is true.
 */
@Composable
fun CalibrateToolbar(
    actionHandler: (PairBottleViewModel.PairBottleAction) -> Unit,
    backgroundColor: Color,
    showArrow: Boolean = true,
) {
    TopAppBar(
        title = {
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(56.dp),
                contentAlignment = Alignment.CenterStart) {
                if (showArrow) {
                    Image(
                        modifier = Modifier
                            .padding(start = 0.dp, end = 24.dp)
                            .width(24.dp)
                            .fillMaxHeight()
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = ripple(
                                    bounded = false,
                                    radius = 24.dp
                                )
                            ) {
                                actionHandler.invoke(PairBottleViewModel.PairBottleAction.Back)
                            },
                        painter = painterResource(id = R.drawable.ic_back),
                        colorFilter = ColorFilter.tint(textColor),
                        contentDescription = stringResource(R.string.back)
                    )
                }
            }
        },
        backgroundColor = backgroundColor,
        elevation = 0.dp
    )
}
