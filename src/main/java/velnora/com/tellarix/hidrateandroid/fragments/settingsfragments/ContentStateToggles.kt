/*
 * Renders the pregnancy and nursing rows of a settings screen as content that can be placed inside
 * an animated visibility block. Every row reports taps through actionHandler, and the parent
 * handles them. All displayed values come from the constructor fields, so the class keeps no state
 * of its own. A change shows only when a new instance is built with new values.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.ui.login.misc.SquareDivider
import velnora.com.tellarix.hidrateandroid.ui.login.onboarding.userInfo.OnboardParameterViewModel
import velnora.com.tellarix.hidrateandroid.ui.login.onboarding.userInfo.OnboardParameterViewModel.ParameterAction
import java.text.DateFormat
import java.text.SimpleDateFormat

/**
 * Invoked with the scope of the AnimatedVisibility it is drawn in; invoke receives the scope but
 * does not use it.
 */
class ContentStateToggles(private val isPregnant: Boolean, private val actionHandler: (OnboardParameterViewModel.ParameterAction) -> Unit, private val isNursing: Boolean, private val state: OnboardParameterViewModel.ParameterState.Content) {
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        Column(
            Modifier,
            Arrangement.Top,
            Alignment.Start
        )
        {
            SquareDivider()

            // The toggled action carries isPregnant as it was before the tap, not the flipped
            // value.
            ParameterItemWithToggle(
                cornerStyle = 1,
                iconRes = R.drawable.ic_pregnancy,
                text = stringResource(R.string.pregnant),
                checked = isPregnant,
                toggled = ParameterAction.ParameterToggled("pregnant", isPregnant),
                actionHandler = actionHandler
            )
            // The due date row is only shown while the pregnancy toggle is on
            AnimatedVisibility(isPregnant) {
                // A null due date shows an empty string; otherwise it is formatted in the default
                // locale's default date style.
                ParameterItem(

                    cornerStyle = 1,
                    iconRes = R.drawable.ic_calendar,
                    text = stringResource(R.string.due_date),
                    desc = state.dueDate?.time?.let { SimpleDateFormat.getDateInstance(DateFormat.DEFAULT).format(it) }
                        ?: "",
                    action = ParameterAction.DueDateClicked,
                    actionHandler = actionHandler
                )
            }

            SquareDivider()

            // The nursing row is always shown, whatever the pregnancy toggle's state.
            ParameterItemWithToggle(

                cornerStyle = 2,
                iconRes = R.drawable.ic_nursing,
                text = stringResource(R.string.nursing),
                checked = isNursing,
                toggled = ParameterAction.ParameterToggled("nursing", isNursing),
                actionHandler = actionHandler
            )
        }
    }


}

@Composable
internal fun AnimatedVisibilityScope.PregnancyAndBreastfeedingItems(
    isPregnant: Boolean,
    actionHandler: (ParameterAction) -> Unit,
    isNursing: Boolean,
    state: OnboardParameterViewModel.ParameterState.Content
) {
    ContentStateToggles(isPregnant, actionHandler, isNursing, state)(this)
}
