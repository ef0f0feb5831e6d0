/*
 * Chooses which profile screen body to compose from the current ProfileState, passing the padding
 * through to each one. Only the Content branch also receives the disposable container and the
 * action handler.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.user

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import com.tellarix.exhaustive
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.user.ProfileViewModel.ProfileAction
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.user.ProfileViewModel.ProfileState
import io.reactivex.disposables.CompositeDisposable

internal class ProfileScreenLambda(
    private val state: ProfileState,
    private val compositeDisposable: CompositeDisposable,
    private val actionHandler: (ProfileAction) -> Unit

) {
    @Composable
    fun invoke(paddingValues: PaddingValues) {
        // Loading and Error are matched by equality, while Content is matched by type and
        // smart-cast, so ContentState receives its data.
        when (state) {
            ProfileState.Loading -> LoadingState(paddingValues)
            is ProfileState.Content -> ContentState(paddingValues, state,compositeDisposable,actionHandler)
            ProfileState.Error -> ErrorState(paddingValues)
        }.exhaustive
    }
}
