/*
 * Builds a WallpapersView for a given Context, passing it the premium flag and the action handler.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.user

import android.content.Context
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.user.ProfileViewModel.ProfileAction
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.user.ProfileViewModel.ProfileState
import velnora.com.tellarix.hidrateandroid.views.WallpapersView

internal class WidgetPreviewLambda(
    private val state: ProfileState.Content,
    private val actionHandler: (ProfileAction) -> Unit

) : Function1<Context, WallpapersView> {
    /**
     * isPremium is read from the state captured at construction, so a changed premium status needs
     * a new instance.
     */
    override fun invoke(it: Context) = WallpapersView(
        it,state.isPremium,actionHandler)
}
