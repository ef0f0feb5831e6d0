/*
 * Draws the onboarding goal step from a state object, choosing a loading, error or content layout
 * inside a Scaffold. In the content layout, the goal ring gets the formatted goal text and a
 * shared stageCompleted flag. When that flag turns true, the header wording changes and the unit
 * switch and footer fade in. User choices leave the state untouched and go out as actions through
 * actionHandler, so the layout changes only when the caller passes in a new state. The loading
 * layout repeats the content layout's shape with a placeholder ring, so the switch to content
 * keeps the same positions.
 */
package velnora.com.tellarix.hidrateandroid.ui.login.onboarding.goal

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.tellarix.exhaustive
import velnora.com.design.theme.appFontFamily
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.components.UnitToggle
import velnora.com.tellarix.hidrateandroid.history.calendar.GradientSegmentControl
import velnora.com.tellarix.hidrateandroid.jvm_extensions.mlToOz
import velnora.com.tellarix.hidrateandroid.ui.login.misc.OnboardFooter
import velnora.com.tellarix.hidrateandroid.ui.login.misc.OnboardHeader
import velnora.com.tellarix.hidrateandroid.ui.login.misc.GoalCalculatingAnimation
import velnora.com.tellarix.hidrateandroid.ui.login.misc.GoalCalculatingPlaceholder

import kotlin.math.roundToInt

@Composable
internal fun OnboardGoalScreen(
    state: OnboardGoalViewModel.OnboardGoalState,
    actionHandler: (action: OnboardGoalViewModel.OnboardGoalAction) -> Unit) {
    Surface(color = MaterialTheme.colors.background) {
        Scaffold(modifier = Modifier.fillMaxSize(), topBar = {}) {
            // Each state type gets its own layout. The Scaffold's inner padding reaches the
            // branches as it, but of the three layouts only ErrorState applies it.
            when (state) {
                is OnboardGoalViewModel.OnboardGoalState.Loading -> LoadingState(paddingValues = it)
                is OnboardGoalViewModel.OnboardGoalState.Error -> ErrorState(paddingValues = it)
                is OnboardGoalViewModel.OnboardGoalState.Content -> ContentState(paddingValues = it,
                    content = state,
                    actionHandler = actionHandler)
            }.exhaustive
        }
    }
}

@Composable
private fun ContentState(
    paddingValues: PaddingValues,
    content: OnboardGoalViewModel.OnboardGoalState.Content,
    actionHandler: (action: OnboardGoalViewModel.OnboardGoalAction) -> Unit,
) {
    Column(
        modifier = Modifier
            .padding(horizontal = dimensionResource(id = R.dimen.standard_side_margin)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // mainTitle is reassigned on every recomposition, so it always matches the current
        // stageCompleted and isInRecommendedMode. Before completion it shows the calculating line;
        // after completion it shows the recommended or manual wording.
        val mainTitle = remember { mutableStateOf("") }
        // stageCompleted starts false and is never set in this file. It is handed to
        // GoalCalculatingAnimation as the MutableState itself, so any change to it happens there.
        // The title, the unit switch and the footer all depend on it.
        val stageCompleted = remember { mutableStateOf(false) }
        mainTitle.value = if (stageCompleted.value) {
            if (content.isInRecommendedMode) "Your recommended\nhydration goal for today is"
            else "Your manual\nhydration goal for today is"
        }
        else "Our hydration equation\nis calculating your daily goal"
        OnboardHeader(title = mainTitle.value)
        val goalValue = remember { mutableStateOf("") }
        // goalAmount is treated as millilitres: it is printed as is for metric and passed through
        // mlToOz for imperial. roundToInt rounds to the nearest whole number, so 1999.6 shows as
        // "2000 ML".
        goalValue.value = if (content.isFluidInMetric) "${content.goalAmount.roundToInt()} ML"
                          else "${content.goalAmount.mlToOz().roundToInt()} OZ"
        // weight(1f) gives this box all the height left between the header and the footer, so the
        // ring stays centred in that space.
        Box(modifier = Modifier.fillMaxWidth().weight(1f),
            contentAlignment = Alignment.Center) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                GoalCalculatingAnimation(ringWidth = 18.dp,
                    ringColor = colorResource(id = R.color.water),
                    ringColorDone = colorResource(id = R.color.goal),
                    ringTrackColor = colorResource(id = R.color.ring_progress_background),
                    goal = goalValue,
                    done = stageCompleted)
                val isMetric = content.isFluidInMetric
                val items = remember { listOf(UnitToggle.IMPERIAL, UnitToggle.METRIC) }
                val selected = if (isMetric) UnitToggle.METRIC else UnitToggle.IMPERIAL
                // selectedItem is remembered with no key, so it is seeded from isFluidInMetric
                // only on first composition. After that it follows taps alone, while goalValue
                // reads isFluidInMetric afresh each time.
                val selectedItem = remember { mutableStateOf(selected) }
                Spacer(Modifier.height(36.dp))
                // This column has a fixed 200x42 dp size, so the space is held even while the
                // control is hidden. Because of that, the ring does not move when the control
                // appears.
                Column(
                    modifier = Modifier
                        .width(200.dp)
                        .height(42.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    AnimatedVisibility(visible = stageCompleted.value) {
                        GradientSegmentControl(
                            segments = items,
                            selectedSegment = selectedItem.value,
                            onSegmentSelected = {
                                selectedItem.value = it
                                actionHandler.invoke(OnboardGoalViewModel.OnboardGoalAction.UnitToggled(it))
                            }) {
                            Text(
                                text = it.displayName,
                                overflow = TextOverflow.Ellipsis, maxLines = 1,
                                style = TextStyle(
                                    color = if (selectedItem.value == it) {
                                        colorResource(R.color.frost)
                                    } else {
                                        colorResource(id = R.color.text_color)
                                    },
                                    fontSize = 16.sp,
                                    fontWeight = if (selectedItem.value == it) FontWeight.Bold else FontWeight.Normal,
                                    fontFamily = appFontFamily,
                                    textAlign = TextAlign.Center
                                )
                            )
                        }
                    }
                }
            }
        }

        AnimatedVisibility(visible = stageCompleted.value) {

            // descText names the mode opposite to the current one, so the second footer action
            // always offers a switch.
            OnboardFooter(
                descText = if (content.isInRecommendedMode) stringResource(R.string.set_manual_goal)
                                  else stringResource(R.string.set_recommended_goal),
                buttonText = stringResource(R.string.finish),
                showSecondButton = true
            ) {
                // When the footer passes true, Continue is sent. When it passes false, the toggle
                // for the opposite mode is sent: ManualToggled from recommended mode, or
                // RecommendedToggled from manual mode.
                if (it) {
                    actionHandler.invoke(OnboardGoalViewModel.OnboardGoalAction.Continue)
                }
                else if (content.isInRecommendedMode) {
                    actionHandler.invoke(OnboardGoalViewModel.OnboardGoalAction.ManualToggled)
                }
                else {
                    //recommended mode
                    actionHandler.invoke(OnboardGoalViewModel.OnboardGoalAction.RecommendedToggled)
                }
            }

        }
    }
}

/**
 * This layout mirrors ContentState but has no data. It shows a placeholder ring and an empty 42 dp
 * column, so the spacing matches the content layout.
 */
@Composable
private fun LoadingState(paddingValues: PaddingValues) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val mainTitle = remember { mutableStateOf("") }
        // Nothing changes this flag here, so the header always shows the calculating wording.
        val stageCompleted = remember { mutableStateOf(false) }
        mainTitle.value = if (stageCompleted.value) "Your recommended\nhydration goal for today is"
                          else "Our hydration equation\nis calculating your daily goal"
        OnboardHeader(title = mainTitle.value)
        Box(modifier = Modifier.fillMaxWidth().weight(1f),
            contentAlignment = Alignment.Center) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                GoalCalculatingPlaceholder(ringWidth = 18.dp,
                    ringTrackColor = colorResource(id = R.color.ring_progress_background))
                Spacer(Modifier.height(36.dp))
                Column(
                    modifier = Modifier
                        .width(200.dp)
                        .height(42.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                }
            }
        }

    }
}

/**
 * Shows a generic error message centred in the space inside the Scaffold padding.
 */
@Composable
private fun ErrorState(paddingValues: PaddingValues) {
    Column(
        modifier = Modifier
            .padding(paddingValues)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(id = R.string.generic_error)
        )
    }
}
