/*
 * Shows the account screen body for a nullable AccountState, fading for 250 ms between the
 * loading, content and error views. The state is reduced to an integer so the fade runs only when
 * the kind of state changes, not on every change inside Content.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.account

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.tellarix.exhaustive
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.user.AccountViewModel.AccountAction
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.user.AccountViewModel.AccountState
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.user.AccountViewModel.AccountState.Content
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.user.AccountViewModel.AccountState.Error

internal class AccountScreenBody(
    private val state: AccountState?,
    private val actionHandler: (AccountAction) -> Unit,
) {

    @Composable
    operator fun invoke(paddingValues: PaddingValues) {

        // A null state, or any kind other than Content and Error, maps to 0 and so shows the
        // loading view.
        val stateToInt = when (state) {
            is Content -> 1
            is Error -> 2
            else -> 0
        }

        val lastContent = remember { arrayOfNulls<Content>(1) }
        if (state is Content) lastContent[0] = state

        Crossfade(
            targetState = stateToInt,
            label = "account_page_cf",
            animationSpec = tween(250)
        ) {
            when (it) {
                0 -> LoadingState(paddingValues)

                // The Content data is read from the instance's state, or the last Content while
                // fading out, not from the fade's value, because the integer carries no account data.
                1 -> (state as? Content ?: lastContent[0])?.let { content ->
                    ContentState(
                        paddingValues,
                        content,
                        actionHandler
                    )
                }
                else -> ErrorState(paddingValues)
            }.exhaustive
        }

    }

}
