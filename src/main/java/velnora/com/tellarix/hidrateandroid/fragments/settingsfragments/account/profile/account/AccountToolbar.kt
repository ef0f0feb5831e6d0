/*
 * Draws the account screen's top bar through GenericToolbar, with the localized account title on
 * the card background colour and no shadow, and turns its back press into an AccountAction.Back
 * sent to the handler.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.account

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import velnora.com.design.theme.cardBackgroundColor
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.user.AccountViewModel.AccountAction
import velnora.com.tellarix.hidrateandroid.history.log.GenericToolbar

internal class AccountToolbar(private val actionHandler: (AccountAction) -> Unit) {

    @Composable
    operator fun invoke() {
        GenericToolbar(stringResource(R.string.account), cardBackgroundColor, true) { actionHandler(AccountAction.Back) }
    }

}

@Composable
internal fun AccountScreenTopBar(actionHandler: (AccountAction) -> Unit) {
    AccountToolbar(actionHandler)()
}
