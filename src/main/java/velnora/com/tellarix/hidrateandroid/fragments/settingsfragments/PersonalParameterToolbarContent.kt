/*
 * Supplies the top bar for the personal-parameters screen as a composable lambda object. It shows
 * the localized title on the card background with dark icons and sends ParameterAction.Back to
 * actionHandler on back.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import velnora.com.design.theme.cardBackgroundColor
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.history.log.GenericToolbar
import velnora.com.tellarix.hidrateandroid.ui.login.onboarding.userInfo.OnboardParameterViewModel.ParameterAction

private class PersonalParameterToolbarContent(
    private val actionHandler: (ParameterAction) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val title = stringResource(id = R.string.personal_parameters)
        // Keyed on actionHandler, the same back lambda is kept across recompositions and rebuilt
        // only when the handler changes.
        val onBackPressed = remember(actionHandler) {
            { actionHandler(ParameterAction.Back) }
        }
        GenericToolbar(title, cardBackgroundColor, true, onBackPressed)
    }
}

@Composable
internal fun PersonalParameterTopBar(actionHandler: (ParameterAction) -> Unit) {
    PersonalParameterToolbarContent(actionHandler)()
}
