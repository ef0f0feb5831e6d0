/*
 * Builds the onboarding list of conditional health parameters: a pregnancy toggle, a due-date row
 * that shows only while pregnant, and a nursing toggle, separated by dividers. The composable
 * holds no state of its own. It redraws from isPregnant, isNursing and state, and sends every tap
 * to the single toggleAction callback as a ParameterAction, leaving the caller to update those
 * inputs.
 */
package velnora.com.tellarix.hidrateandroid.ui.login.onboarding.userInfo

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource

import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.ui.login.misc.RoundedDivider

import java.text.DateFormat

/**
 *  Conditional parameters such as Pregnancy and Nursing.
 */
@Composable
internal fun ParameterToggles(
    toggleAction: (OnboardParameterViewModel.ParameterAction) -> Unit,
    isPregnant: Boolean,
    isNursing: Boolean,
    state: OnboardParameterViewModel.ParameterState.Content,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        RoundedDivider()
        // The action is built with the current isPregnant value under the "pregnant" key, not the
        // value the switch is about to take.
        ParameterItemWithToggle(
            1,
            icon = R.drawable.ic_pregnancy,
            text = stringResource(R.string.pregnant),
            actionHandler = toggleAction,
            checked = isPregnant,
            action = OnboardParameterViewModel.ParameterAction.ParameterToggled(
                "pregnant", isPregnant))
        // The due date row is only shown while pregnancy is toggled on
        AnimatedVisibility(isPregnant) {
            // The description shows state.dueDate in the default locale's MEDIUM date style, or
            // stays empty while no due date is set.
            ParameterItem(
                1,
                icon = R.drawable.ic_calendar,
                text = stringResource(R.string.due_date),
                actionHandler = toggleAction,
                desc = if (state.dueDate != null) DateFormat
                    .getDateInstance(DateFormat.MEDIUM)
                    .format(state.dueDate.time)
                else "",
                action = OnboardParameterViewModel.ParameterAction.DueDateClicked
            )
        }
        RoundedDivider()
        // Like the pregnancy row, this sends the current isNursing value under the "nursing" key.
        ParameterItemWithToggle(
            2,
            icon = R.drawable.ic_nursing,
            text = stringResource(R.string.nursing),
            actionHandler = toggleAction,
            checked = isNursing,
            action = OnboardParameterViewModel.ParameterAction.ParameterToggled(
                "nursing", isNursing))
    }
}
