/*
 * Renders two profile-settings cards in Compose: a fluid-unit picker and a hydration-goal panel.
 * Both read flags from ProfileViewModel.ProfileState.Content and report the user's choices only by
 * passing ProfileAction values to actionHandler, so the caller owns the real state change. The
 * unit picker keeps its own remembered selection, seeded once from isFluidUnitsInMetric. The goal
 * panel derives its selection again from isGoalManual on each recomposition. Each card wraps a
 * GradientSegmentControl whose per-segment lambda picks the label text, and bold or frost styling,
 * by comparing the segment with the current selection.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import velnora.com.design.theme.TellarixTypography
import velnora.com.design.theme.appFontFamily
import velnora.com.design.theme.cardBackgroundColor
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.components.AutoSizeText
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.user.ProfileViewModel
import velnora.com.tellarix.hidrateandroid.history.calendar.GradientSegmentControl
import velnora.com.tellarix.hidrateandroid.history.log.GenericHeader

/**
 * Draws an icon-and-label header above a two-segment unit control. A tap sends UnitsChanged whose
 * flag is true only for METRIC; for example, tapping METRIC sends UnitsChanged(true) and tapping
 * IMPERIAL sends UnitsChanged(false).
 */
@Composable
fun UnitToggle(state: ProfileViewModel.ProfileState.Content, actionHandler: (ProfileViewModel.ProfileAction) -> Unit) {
    // The list is remembered, so the same instance is passed to the control on every
    // recomposition. Its order sets the display order, with imperial on the left.
    val toggles = remember { listOf<UnitToggle>(UnitToggle.IMPERIAL, UnitToggle.METRIC) }

    val initialValue = if (state.isFluidUnitsInMetric) UnitToggle.METRIC else UnitToggle.IMPERIAL
    // This remember has no key, so the selection is read from state only on first composition. A
    // later change to isFluidUnitsInMetric made elsewhere does not move the highlight while this
    // composable stays in composition.
    val selected = remember {
        mutableStateOf(initialValue)
    }

    Column(modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .background(cardBackgroundColor, RoundedCornerShape(20.dp))
        .padding(horizontal = 20.dp, vertical = 20.dp)) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painterResource(R.drawable.ic_fluid_unit),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = colorResource(R.color.text_color)
            )

            Spacer(modifier = Modifier.width(10.dp))

            Text(text = stringResource(R.string.fluid_units),
                modifier = Modifier.wrapContentSize(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TellarixTypography.normal.copy(
                    fontWeight = FontWeight.Normal,
                )
            )
        }

        Spacer(modifier = Modifier.height(10.dp))

        Box(modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 40.dp)) {
            // The local selection is written before actionHandler runs, so the highlight moves at
            // once without waiting for the view model to send back a new state.
            GradientSegmentControl(
                segments = toggles,
                selectedSegment = selected.value,
                onSegmentSelected = { toggle ->
                    selected.value = toggle
                    actionHandler(ProfileViewModel.ProfileAction.UnitsChanged(toggle == UnitToggle.METRIC))
                }) {
                // Here it is the segment being drawn: METRIC is labelled milliliters and IMPERIAL
                // is labelled ounces.
                val textId = if (it == UnitToggle.METRIC) R.string.milliliters else R.string.ounces
                // Both the color and the weight read selected.value, so every label restyles when
                // the selection changes: frost and bold for the selected segment, text_color and
                // normal for the other.
                Text(
                    text = stringResource(id = textId),
                    modifier = Modifier.padding(vertical = 6.dp),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyle(
                        color = colorResource(id = if(selected.value == it) R.color.frost else R.color.text_color),
                        fontSize = 12.sp,
                        fontWeight = if (selected.value == it) FontWeight.Bold else FontWeight.Normal,
                        fontFamily = appFontFamily,
                        textAlign = TextAlign.Center
                    ))
            }
        }
    }
}

/**
 * Shows a header, then a card with a recommended/manual control, the current goal inside a ring
 * and a short explanation of the goal mode.
 */
@Composable
fun HydrationGoal(state: ProfileViewModel.ProfileState.Content, actionHandler: (ProfileViewModel.ProfileAction) -> Unit) {
    Column {
        GenericHeader(title = stringResource(id = R.string.hydration_goal)) {
        }

        // When isUserLocked is set, the whole card is drawn at half opacity. The control still
        // receives taps, but its handler below ignores them.
        Column(modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(cardBackgroundColor, RoundedCornerShape(20.dp))
            .padding(horizontal = 20.dp, vertical = 28.dp)
            .alpha(if (state.isUserLocked) 0.5f else 1.0f)
        ) {
            val manualToggles = remember { listOf(GoalToggle.RECOMMENDED, GoalToggle.MANUAL) }

            val initialValue = if (state.isGoalManual) GoalToggle.MANUAL else GoalToggle.RECOMMENDED
            // Not remembered: the selection is taken from the state on every recomposition
            var selectedToggle = initialValue

            Box(modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 40.dp)) {
                // Taps are ignored while the user is locked, and also when the tapped segment is
                // already selected, so repeated taps send no action.
                GradientSegmentControl(
                    segments = manualToggles,
                    selectedSegment = selectedToggle,
                    onSegmentSelected = { toggle ->
                        if (!state.isUserLocked && selectedToggle != toggle) {
                            // Only RECOMMENDED writes the local selection. MANUAL just sends
                            // ManualToggled, so its highlight appears only after the state comes
                            // back with isGoalManual true. Writing this plain local does not by
                            // itself trigger a recomposition.
                            if (toggle == GoalToggle.RECOMMENDED) {
                                selectedToggle = toggle
                                actionHandler(ProfileViewModel.ProfileAction.RecommendedToggled)
                            } else {
                                actionHandler(ProfileViewModel.ProfileAction.ManualToggled)
                            }
                        }
                    }) {
                    // Here it is the segment being drawn: RECOMMENDED gets the recommended label
                    // and MANUAL gets the manual label. The selected one is styled frost and bold.
                    val textId = if (it == GoalToggle.RECOMMENDED) R.string.recommended else R.string.manual
                    Text(
                        text = stringResource(id = textId),
                        modifier = Modifier.padding(vertical = 6.dp),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = TextStyle(
                            color = colorResource(id = if(selectedToggle == it) R.color.frost else R.color.text_color),
                            fontSize = 12.sp,
                            fontWeight = if (selectedToggle == it) FontWeight.Bold else FontWeight.Normal,
                            fontFamily = appFontFamily,
                            textAlign = TextAlign.Center
                        ))
                }
            }

            Spacer(modifier = Modifier.height(20.dp))

            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // The Box stacks the goal text centered over a 140dp ring. Progress is fixed at
                // 1f, so the ring is always drawn as a full circle and shows no fraction of the
                // goal.
                Box(contentAlignment = Alignment.Center) {
                    // Shows state.currentGoal exactly as the state formats it, on one line, inset
                    // 20dp so it sits inside the ring.
                    AutoSizeText(
                        text = state.currentGoal,
                        textStyle = TextStyle(
                            color = colorResource(id = R.color.text_color),
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = appFontFamily
                        ),
                        modifier = Modifier.padding(20.dp),
                        maxLines = 1
                    )

                    CircularProgressIndicator(
                        progress = 1f,
                        modifier = Modifier
                            .size(140.dp)
                            .clip(CircleShape),
                        color = colorResource(id = R.color.goal),
                        strokeWidth = 8.dp
                    )
                }

                Spacer(modifier = Modifier.width(20.dp))

                // weight(1f) gives the description column all the row width left over after the
                // 140dp ring and the 20dp spacer. The 20dp top padding lowers its text below the
                // top of the ring.
                Column(modifier = Modifier
                    .weight(1f)
                    .wrapContentHeight()
                    .padding(top = 20.dp)) {

                    // The title and subtitle depend on initialValue, which comes from
                    // isGoalManual, and not on the tapped segment. They therefore change only when
                    // the view model reports a new goal mode.
                    val goalTextId = if(initialValue == GoalToggle.RECOMMENDED) R.string.recommended_goal else R.string.manual_goal
                    val subtitleId = if (initialValue == GoalToggle.RECOMMENDED) R.string.calculated_by_our_hydration_equation_using_your_personal_parameters_and_hydration_factors else R.string.your_goal_will_not_be_adjusted_from_this_amount

                    Text(text = stringResource(id = goalTextId),
                        modifier = Modifier.wrapContentSize(),
                        style = TellarixTypography.normal.copy(
                            fontWeight = FontWeight.SemiBold,
                        )
                    )

                    // The subtitle uses the secondary text color and is start-aligned under the
                    // title. It explains either how the recommended goal is calculated or that a
                    // manual goal stays fixed.
                    Text(text = stringResource(id = subtitleId),
                        modifier = Modifier
                            .padding(top = 4.dp)
                            .wrapContentSize(),
                        style = TellarixTypography.toggleText.copy(
                            color = colorResource(id = R.color.text_color_secondary),
                            textAlign = TextAlign.Start))
                }
            }
        }
    }
}
