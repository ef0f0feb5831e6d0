package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.user.ProfileViewModel.ProfileAction
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.user.ProfileViewModel.ProfileState

/**
 * List item to display the user's editable profile form.
 */
private fun ContentStateItem(
    content: ProfileState.Content,
    actionHandler: (ProfileAction) -> Unit
): @Composable LazyItemScope.() -> Unit = {
    EditLayout(content, actionHandler)
}
