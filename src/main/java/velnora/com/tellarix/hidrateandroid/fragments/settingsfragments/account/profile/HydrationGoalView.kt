/*
 * Renders two profile settings cards in Compose: a fluid-unit switch and a hydration goal panel.
 * Both read a ProfileViewModel content state and report user choices only through the
 * actionHandler callback as ProfileAction values. Each builds a GradientSegmentControl from a
 * fixed two-item list and draws every segment as a Text that turns bold and frost-coloured when it
 * is the selected one. The unit switch keeps its own remembered selection, seeded once from state.
 * The goal panel recomputes its selection from state on every recomposition, so its highlight and
 * texts follow isGoalManual as the view model updates it.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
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
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.user.ProfileViewModel
import velnora.com.tellarix.hidrateandroid.history.calendar.GradientSegmentControl
import velnora.com.tellarix.hidrateandroid.history.log.GenericHeader

/**
 * Fluid unit toggle component for the profile screen
 */
@Composable
fun UnitToggle(
    state: ProfileViewModel.ProfileState.Content,
    actionHandler: (ProfileViewModel.ProfileAction) -> Unit,
    ) {

    // The list order sets the segment order on screen, with imperial on the left and metric on the
    // right; remember keeps the same list instance across recompositions.
    val availableUnits = remember { listOf(UnitToggle.IMPERIAL, UnitToggle.METRIC) }

    // remember has no key, so state.isFluidUnitsInMetric is read only on the first composition;
    // after that the segment highlight is driven by this local state, which the tap handler below
    // updates at once.
    var selectedUnit by remember {
        mutableStateOf(
            when {
                // The boolean maps onto the two segments: true gives METRIC and false gives
                // IMPERIAL.
                state.isFluidUnitsInMetric -> UnitToggle.METRIC
                else -> UnitToggle.IMPERIAL
            }
        )
    }

    val toggleHeight = 36.dp
    // The fixed width keeps the segment control the same size whatever the row width is, and the
    // weighted spacer before it takes up the slack.
    val unitControlWidth = 170.dp

    // The card lays out the icon, label and segment control in one row, centred vertically inside
    // a rounded card background.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(
                cardBackgroundColor,
                shape = RoundedCornerShape(20.dp)
            )
            .padding(horizontal = 20.dp, vertical = 12.dp),

        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_fluid_unit),
            contentDescription = null,
            tint = colorResource(R.color.text_color),
            modifier = Modifier.size(24.dp)
        )

        Spacer(modifier = Modifier.width(10.dp))

        Text(
            text = "Fluid Units",
            modifier = Modifier.wrapContentSize(),
            style = TellarixTypography.normal.copy(
                fontWeight = FontWeight.Normal
            )
        )

        // The weight takes all the leftover width, which pushes the segment control against the
        // row's end padding.
        Spacer(modifier = Modifier.weight(1f))

        Box(
            modifier = Modifier
                .width(unitControlWidth)
                .height(toggleHeight),
            contentAlignment = Alignment.TopStart
        ) {
            // On a tap, the local selection changes first so the highlight moves without waiting
            // for the view model. The action then carries only a boolean, true when METRIC was
            // chosen and false for IMPERIAL.
            GradientSegmentControl(
                segments = availableUnits,
                selectedSegment = selectedUnit,
                onSegmentSelected = { newUnit ->
                    selectedUnit = newUnit
                    actionHandler(ProfileViewModel.ProfileAction.UnitsChanged(newUnit == UnitToggle.METRIC))
                }
            ) { unit ->
                Text(
                    text = unit.displayName,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyle(
                        color = if (selectedUnit == unit)
                            colorResource(R.color.frost)
                        else
                            colorResource(R.color.text_color),
                        fontSize = 12.sp,
                        fontWeight = if (selectedUnit == unit) FontWeight.Bold else FontWeight.Normal,
                        fontFamily = appFontFamily,
                        textAlign = androidx.compose.ui.text.style.TextAlign.Center,
                        letterSpacing = (-0.29).sp
                    )
                )
            }
        }
    }
}
/**
 * Hydration goal component showing recommended/manual goal with circular display
 */
@Composable
fun HydrationGoal(
    state: ProfileViewModel.ProfileState.Content,
    actionHandler: (ProfileViewModel.ProfileAction) -> Unit
    ) {
    // The list order puts recommended in the first segment and manual in the second.
    val availableGoals = remember { listOf(
        GoalToggle.RECOMMENDED,
        GoalToggle.MANUAL
    ) }

    // This is a plain variable, not remembered state, so it is rebuilt from state.isGoalManual on
    // each recomposition; the segment highlight and both texts below follow the view model.
    var selectedGoal = when {
        state.isGoalManual -> GoalToggle.MANUAL
        else -> GoalToggle.RECOMMENDED
    }

    val toggleHeight = 36.dp

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The header shows only a title here; its click handler does nothing.
        GenericHeader(title = "Hydration Goal", onClicked = {})

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(
                    cardBackgroundColor,
                    shape = RoundedCornerShape(20.dp)
                )
                .padding(20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Box(modifier = Modifier
                .fillMaxWidth()
                .height(toggleHeight),
                contentAlignment = Alignment.TopStart
            ) {
                // Tapping the segment that is already shown does nothing. For any other tap
                // exactly one action is dispatched, and the view model decides whether the
                // selection actually changes.
                GradientSegmentControl(
                    segments = availableGoals,
                    selectedSegment = selectedGoal,
                    onSegmentSelected = { newGoal ->
                        if (selectedGoal != newGoal) {
                            if (newGoal == GoalToggle.RECOMMENDED) {
                                // Assigning here changes only the captured local variable. The
                                // next recomposition recomputes the selection from state, so what
                                // is shown depends on the view model.
                                selectedGoal = newGoal
                                actionHandler(ProfileViewModel.ProfileAction.RecommendedToggled)
                            } else {
                                // The local selection is not changed for manual; the panel
                                // switches to MANUAL only once the view model reports isGoalManual
                                // as true.
                                actionHandler(ProfileViewModel.ProfileAction.ManualToggled)
                            }
                        }
                    }
                ) { goal ->
                    Text(
                        text = goal.displayName,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = TextStyle(
                            color = if (selectedGoal == goal)
                                colorResource(R.color.frost)
                            else
                                colorResource(R.color.text_color),
                            fontSize = 12.sp,
                            fontWeight = if (selectedGoal == goal) FontWeight.Bold else FontWeight.Normal,
                            fontFamily = appFontFamily,
                            textAlign = androidx.compose.ui.text.style.TextAlign.Center,
                            letterSpacing = (-0.29).sp
                        )
                    )
                }
            }

            Spacer(modifier = Modifier.height(16.dp))

            // The goal ring sits on the left and the title and description column sits on the
            // right, with both centred vertically.
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The Box sizes itself to its largest child, the 120 dp ring, and centres the goal
                // text inside it. The indicator is declared second, so it draws on top of the
                // text.
                Box(contentAlignment = Alignment.Center) {
                    // Every whitespace character is removed so the value fits on one line in the
                    // ring; for example "64 oz" is shown as "64oz".
                    Text(
                        text = state.currentGoal.replace("\\s".toRegex(), ""),
                        style = TextStyle(
                            color = colorResource(R.color.text_color),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = appFontFamily
                        ),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                    // With progress fixed at 1f the indicator draws a complete, static ring. It
                    // frames the goal value and does not show any progress.
                    CircularProgressIndicator(
                        progress = 1f,
                        modifier = Modifier
                            .size(120.dp)
                            .clip(CircleShape),
                        color = colorResource(R.color.goal),
                        strokeWidth = 8.dp,
                    )
                }

                Spacer(modifier = Modifier.width(20.dp))

                // The weight lets this column take the width left after the ring and spacer, so
                // long description text wraps rather than pushing the ring aside.
                Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier
                        .weight(1f)
                        .wrapContentHeight()

                ) {
                    // The when covers both GoalToggle values, so the title always matches the
                    // selection taken from state.
                    Text(
                        text = when (selectedGoal) {
                            GoalToggle.RECOMMENDED -> "Recommended Goal"
                            GoalToggle.MANUAL -> "Manual Goal"
                        },
                        modifier = Modifier.wrapContentSize(),
                        style = TellarixTypography.normal.copy(
                            fontWeight = FontWeight.SemiBold
                        )
                    )

                    // The description changes with the selection. Recommended says the goal is
                    // calculated from the user's parameters, and manual says the goal stays fixed
                    // at the set amount.
                    Text(
                        text = when (selectedGoal) {
                            GoalToggle.RECOMMENDED -> "Calculated by our hydration equation using your personal parameters and hydration factors"
                            GoalToggle.MANUAL -> "Your goal will not be adjusted from this amount"
                        },
                        modifier = Modifier
                            .padding(
                                top = 4.dp
                            )
                            .wrapContentSize(),
                        style = TellarixTypography.toggleText.copy(
                            color = colorResource(R.color.text_color_secondary),
                            textAlign = TextAlign.Start
                        )
                    )
                }
            }
        }
    }
}
