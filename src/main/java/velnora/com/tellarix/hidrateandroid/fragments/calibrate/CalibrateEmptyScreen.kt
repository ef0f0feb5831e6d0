/*
 * Draws the bottle-calibration screen in Compose: a transparent toolbar above a centered column
 * whose subtitle, middle animation and Next button all follow CalibrateState.Content.progress.
 * Progress 0 shows a standalone countdown, and any other value crossfades to CalibratingAnimation.
 * That animation sweeps a ring through a full circle over nine seconds, then fades its own
 * countdown out and a check mark in. The Next button forwards PairBottleAction.Next to
 * actionHandler. Each composable keeps its own remembered state, so the only input they share is
 * progress.
 */
package velnora.com.tellarix.hidrateandroid.fragments.calibrate

import androidx.compose.animation.Crossfade
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.EaseInSine
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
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
fun CalibrateEmptyScreen(
    actionHandler: (PairBottleViewModel.PairBottleAction) -> Unit,
    state: CalibrateState.Content
) {
    Surface(color = MaterialTheme.colors.background) {
        // The Scaffold's content padding is handed down so the column is laid out below the
        // toolbar.
        Scaffold(
            Modifier.fillMaxSize(),
            topBar = {
                CalibrateToolbar(actionHandler, Color.Transparent, false)
            }
        ) { contentPaddingValues ->
            ContentState(
                paddingValues = contentPaddingValues,
                content = state,
                actionHandler = actionHandler,
            )
        }.exhaustive
    }
}

@Composable
private fun ContentState(
    paddingValues: PaddingValues,
    content: CalibrateState.Content,
    actionHandler: (PairBottleViewModel.PairBottleAction) -> Unit
) {
    Column(
        Modifier
            .fillMaxSize()
            .padding(
                PaddingValues(
                    top = dimensionResource(R.dimen.standard_top_margin),
                    start = dimensionResource(R.dimen.standard_side_margin) + 20.dp,
                    end = dimensionResource(R.dimen.standard_side_margin) + 20.dp
                ),
            ), horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(Modifier.height(8.dp))

        val title = stringResource(R.string.bottle_calibration)
        // The subtitle is chosen by progress: 0 gives the upright-bottle instruction, 1 gives
        // calibrating, and any other value, such as 2 or -1, gives calibrated.
        val subtitleRes = when (content.progress) {
            0 -> R.string.set_bottle_upright_on_a_flat_surface_with_lid_on
            1 -> R.string.calibrating
            else -> R.string.calibrated
        }
        val subtitle = stringResource(subtitleRes)
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier.padding(horizontal = 20.dp)
        ) {
            Text(
                text = title,
                style = TellarixTypography.normal.copy(
                    color = textColor,
                    fontSize = 30.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
            )
            Spacer(Modifier.height(8.dp))
            Text(
                text = subtitle,
                style = TellarixTypography.normal.copy(
                    color = textColor,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center
                )
            )
        }

        // The crossfade is keyed on a Boolean rather than on progress. Going from 1 to 2 therefore
        // keeps the same CalibratingAnimation and its ring, and only a change between 0 and
        // nonzero swaps the content.
        Crossfade(
            targetState = content.progress != 0,
            modifier = Modifier
                .weight(1f)
                .animateContentSize(),
            label = "",
        ) { state ->
            when (state) {
                true -> CalibratingAnimation(
                    ringWidth = 15.dp,
                    ringTrackColor = colorResource(R.color.dashboard_mask),
                    ringColor = Color.Yellow,
                    ringColorDone = colorResource(R.color.goal)

                )

                false -> CountdownAnimation()
            }
        }
        Spacer(Modifier.height(28.dp))
        Box(Modifier.width(200.dp)) {
            // The button is disabled only while progress is exactly 1, so it can be pressed both
            // before calibration and after it.
            ButtonSolid(
                text = stringResource(R.string.next_button_text),
                enabled = content.progress != 1,
                function = { actionHandler(PairBottleViewModel.PairBottleAction.Next) }
            )
        }
        Spacer(Modifier.height(dimensionResource(R.dimen.standard_bottom_margin)))
    }
}

@Composable
fun CountdownAnimation() {
    val countdownTime = 9 // Set the countdown time in seconds
    var countdownValue by remember { mutableStateOf(countdownTime) }
    var isCountingDown by remember { mutableStateOf(false) }

    // Each decrement changes the key, which cancels this effect and relaunches it, giving a chain
    // of one-second ticks. For example, 9 becomes 8 after one second and 1 is reached after eight.
    // At 1 the value stops changing, so the effect is not relaunched and the display stays at 1.
    LaunchedEffect(countdownValue) {
        isCountingDown = true
        delay(1000L) // Delay for 1 second
        if (countdownValue > 1) {
            countdownValue--
        }
    }

    Text(
        text = countdownValue.toString(),
        style = TellarixTypography.normal.copy(
            color = textColor,
            fontSize = 100.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
    )
}

@Composable
fun CalibratingAnimation(
    ringWidth: Dp,
    ringColor: Color,
    ringColorDone: Color,
    ringTrackColor: Color,
) {
    // Holds the ring's sweep angle in degrees, animated from 0 to 360.
    val percentage = remember { Animatable(0f) }
    // EaseInSine makes the ring start slowly and speed up across the 9000 ms sweep.
    val animationSpec = tween<Float>(9000, easing = EaseInSine)
    val fadeInAnimationSpec = tween<Float>(200, easing = LinearEasing)
    // Flips to true once the sweep reaches 360 and never flips back. That switch drives the ring
    // colour and both alpha animations below.
    val isIdle = remember {
        mutableStateOf(false)
    }
    // The ring is drawn in ringColor while sweeping and shifts to ringColorDone over 100 ms once
    // it is idle.
    val color by animateColorAsState(
        targetValue = if (!isIdle.value) ringColor else ringColorDone,
        animationSpec = tween(100, easing = LinearEasing),
        label = ""
    )
    // alpha1 and alpha2 always move in opposite directions over 200 ms, so the countdown fades out
    // as the check mark fades in.
    val alpha1 by animateFloatAsState(
        targetValue = if (!isIdle.value) 1f else 0f,
        animationSpec = fadeInAnimationSpec,
        label = ""
    )
    val alpha2 by animateFloatAsState(
        targetValue = if (!isIdle.value) 0f else 1f,
        animationSpec = fadeInAnimationSpec,
        label = ""
    )
    // The Unit key runs this once per entry into composition. The per-frame block marks the ring
    // idle when the value lands on the target.
    LaunchedEffect(Unit) {
        percentage.animateTo(360f, animationSpec) {
            if (value == targetValue) {
                isIdle.value = true
            }
        }
    }
    // Reading percentage.value here relaunches this effect on every animation frame, and it sets
    // idle as soon as the value equals 360.
    LaunchedEffect(percentage.value) {
        if (percentage.value == 360f) isIdle.value = true
    }
    // The children stack in order, so the Canvas is drawn last on top of the centered countdown
    // and check mark.
    Box(contentAlignment = Alignment.Center) {
        Box(modifier = Modifier.alpha(alpha1)) {
            CountdownAnimation()
        }
        Box(modifier = Modifier.alpha(alpha2)) {
            Image(
                painter = painterResource(R.drawable.ic_round_check_48),
                contentDescription = null,
                modifier = Modifier.size(100.dp),
                colorFilter = ColorFilter.tint(colorResource(R.color.goal))
            )
        }
        Canvas(
            modifier = Modifier
                .size(dimensionResource(R.dimen.onboard_content_size))
        ) {
            // The stroke is centered on this radius. With a 15 dp ring, about 7.5 dp of the stroke
            // falls outside the Canvas bounds.
            val radius = size.minDimension / 2f
            drawCircle(
                color = ringTrackColor,
                radius = radius,
                style = Stroke(width = ringWidth.toPx())
            )
            // A start angle of -90 is twelve o'clock, and the sweep runs clockwise. For example, a
            // percentage of 180 fills the right half down to six o'clock, with rounded ends.
            drawArc(
                color = color,
                startAngle = -90f,
                sweepAngle = percentage.value,
                useCenter = false,
                style = Stroke(width = ringWidth.toPx(), cap = StrokeCap.Round)
            )
        }
    }
}
