/*
 * Renders the bottle calibration step as a Compose screen, with its text, spinner and Next button
 * all driven by the integer `progress` in `CalibrateState.Content`. `CalibrateFillScreen` places
 * `ContentState` inside a Scaffold under a transparent `CalibrateToolbar`, and both send user
 * input to the one `actionHandler` callback. At progress 0 the screen shows fill instructions, no
 * spinner and an enabled button. At 1 it shows a calibrating message with a spinner and a disabled
 * button. Any other value shows a calibrated message, keeps the spinner and enables the button
 * again.
 */
package velnora.com.tellarix.hidrateandroid.fragments.calibrate

import androidx.compose.animation.Crossfade
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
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

@Composable
fun CalibrateFillScreen(
    actionHandler: (PairBottleViewModel.PairBottleAction) -> Unit,
    state: CalibrateState.Content
) {
    Surface(color = MaterialTheme.colors.background) {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = { CalibrateToolbar(actionHandler, Color.Transparent, false) },
            content = { padding ->
                ContentState(padding, state, actionHandler)
            }
        ).exhaustive
    }
}

@Composable
private fun ContentState(
    paddingValues: PaddingValues,
    state: CalibrateState.Content,
    actionHandler: (PairBottleViewModel.PairBottleAction) -> Unit
) {
    // Adds 20dp to the standard side margins and sets no bottom padding. The bottom gap comes from
    // the final Spacer instead.
    Column(
        modifier = Modifier.padding(
            PaddingValues(
                start = dimensionResource(R.dimen.standard_side_margin) + 20.dp,
                top = dimensionResource(R.dimen.standard_top_margin),
                end = dimensionResource(R.dimen.standard_side_margin) + 20.dp
            )
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(8.dp))
        val title = stringResource(R.string.bottle_calibration)
        // Only 0 and 1 have their own text. Every other value, for example 2 or -1, falls to the
        // calibrated message.
        val subTitle = when (state.progress) {
            0 -> stringResource(id = R.string.fill_your_bottle_to_the_bottom_of_the_threads_or_line_set_your_bottle_on_a_flat_surface_with_lid_on)
            1 -> stringResource(id = R.string.calibrating)
            else -> stringResource(id = R.string.calibrated)
        }
        // The inner 20dp padding stacks on the outer margins, so the title and subtitle wrap
        // narrower than the button row.
        Column(
            modifier = Modifier.padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = title,
                style = TellarixTypography.normal.copy(
                    textAlign = TextAlign.Center,
                    color = textColor,
                    fontSize = 30.sp,
                    fontWeight = FontWeight.Bold
                )
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = subTitle,
                style = TellarixTypography.normal.copy(
                    textAlign = TextAlign.Center,
                    color = textColor,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal
                )
            )
        }
        // The target is a Boolean, so a fade runs only when progress moves between 0 and nonzero.
        // A change from 1 to 2 keeps the spinner with no new animation. The `weight(1f)` gives
        // this slot all leftover height, which pushes the button toward the bottom.
        Crossfade(
            targetState = state.progress != 0,
            modifier = Modifier
                .weight(1f)
                .animateContentSize(),
            label = ""
        ) {
            when (it) {
                true -> {
                    CircularProgressIndicator(strokeWidth = 4.dp)
                }
                // Draws nothing here, but the weighted slot still holds its space. Because of
                // that, the button keeps its place when the spinner appears or disappears.
                false -> {}
            }
        }
        Spacer(modifier = Modifier.height(20.dp))
        Box(
            modifier = Modifier.width(200.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The button is disabled only while progress is exactly 1. `remember` keyed on
            // `actionHandler` reuses the same click lambda across recompositions until the handler
            // changes. Each click sends `Next`.
            ButtonSolid(
                stringResource(R.string.next_button_text),
                enabled = state.progress != 1,
                function = remember(actionHandler) { { actionHandler(PairBottleViewModel.PairBottleAction.Next) } }
            )
        }
        // Keeps the button above the screen's bottom edge by the standard bottom margin.
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.standard_bottom_margin)))
    }
}
