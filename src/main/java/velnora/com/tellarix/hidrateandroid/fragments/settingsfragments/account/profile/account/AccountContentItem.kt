/*
 * Wraps a fixed AccountState.Content and its action handler so that AccountContent can be drawn as
 * one item of a lazy list.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.account

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.user.AccountViewModel.AccountAction
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.user.AccountViewModel.AccountState

internal class AccountContentItem(
    private val state: AccountState.Content,
    private val actionHandler: (AccountAction) -> Unit
) {

    /**
     * This is an extension on LazyItemScope, so it can only be invoked inside a lazy list item
     * block.
     */
    @Composable
    operator fun LazyItemScope.invoke() = AccountContent(state, actionHandler)

}

@Composable
internal fun LazyItemScope.ContentStateItems(
    state: AccountState.Content,
    actionHandler: (AccountAction) -> Unit
) {
    with(AccountContentItem(state, actionHandler)) { invoke() }
}
