/*
 * Wraps a Content state, a CompositeDisposable and an action handler so the profile content row
 * can be passed around as an object. Each invoke composes ProfileContent from those captured
 * values.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.user

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.user.ProfileViewModel.ProfileAction
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.user.ProfileViewModel.ProfileState
import io.reactivex.disposables.CompositeDisposable

internal class ContentStateLambda(
    private val state: ProfileState.Content,
    private val compositeDisposable: CompositeDisposable,
    private val actionHandler: (ProfileAction) -> Unit
) {
    @Composable
    fun invoke(item: LazyItemScope) {
        ProfileContent(state,compositeDisposable,actionHandler)
    }

}
