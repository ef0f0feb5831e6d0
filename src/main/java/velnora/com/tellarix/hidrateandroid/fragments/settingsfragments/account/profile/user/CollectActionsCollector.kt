/*
 * Adapts the view model to a FlowCollector: each ProfileAction the collected flow emits is handed
 * to handleAction, one at a time in emission order.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.user

import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.user.ProfileViewModel.ProfileAction
import kotlinx.coroutines.flow.FlowCollector

private class CollectActionsCollector(private val viewModel: ProfileViewModel) :
    FlowCollector<ProfileAction> {
    override suspend fun emit(value: ProfileAction) {
        viewModel.handleAction(value)
    }
}
