/*
 * Holds a composable lambda that draws AccountContent with fixed text fields, no image and a
 * handler that ignores every action.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.account

import androidx.compose.runtime.Composable
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.user.AccountViewModel.AccountState

internal object ComposableSingletonsAccountScreen {

    /**
     * It is kept as a val, so every read returns the same lambda instance.
     */
    val lambda1: @Composable () -> Unit =
        @Composable {
            AccountContent(
                state = AccountState.Content(
                    profileImage = null,
                    name = "Name",
                    email = "Email",
                    username = "Username"
                )
            ) {}
        }

}
