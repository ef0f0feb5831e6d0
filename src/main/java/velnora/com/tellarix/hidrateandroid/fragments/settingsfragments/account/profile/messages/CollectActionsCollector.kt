/*
 * Passes each UserMessageAction that a collected Flow emits straight to the view model's
 * handleAction, in the order the Flow emits them.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.messages

import kotlinx.coroutines.flow.FlowCollector

private class CollectActionsCollector(private val viewModel: UserMessageViewModel) :
    FlowCollector<UserMessageViewModel.UserMessageAction> {
    override suspend fun emit(value: UserMessageViewModel.UserMessageAction) {
        viewModel.handleAction(value)
    }
}
