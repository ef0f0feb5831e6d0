/*
 * Builds the profile screen body as a composable lambda over PaddingValues, so the caller supplies
 * the insets later. The lambda then renders one of three views, chosen by the profile state it was
 * given.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import com.tellarix.exhaustive
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.user.ProfileViewModel.ProfileAction
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.user.ProfileViewModel.ProfileState
import io.reactivex.disposables.CompositeDisposable

/**
 * Top level content for the screen
 */
@Composable
private fun AccountScreenContent(
    state: ProfileState,
    compositeDisposable: CompositeDisposable,
    actionHandler: (ProfileAction) -> Unit
): @Composable (PaddingValues) -> Unit = { paddingValues ->
    when (state) {
        // Only the Content branch receives the disposable and the action handler; the Loading and
        // Error views get just the padding.
        ProfileState.Loading -> LoadingState(paddingValues)
        is ProfileState.Content -> ContentState(paddingValues, state, compositeDisposable, actionHandler)
        ProfileState.Error -> ErrorState(paddingValues)
    }.exhaustive
}
