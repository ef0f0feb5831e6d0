/*
 * Passes each SocialAction that a flow emits straight to the view model's handleAction, one call
 * per value.
 */
package velnora.com.tellarix.hidrateandroid.fragments.social

import kotlinx.coroutines.flow.FlowCollector

class ActionCollector(private val viewModel: SocialViewModel) : FlowCollector<SocialViewModel.SocialAction> {
    override suspend fun emit(value: SocialViewModel.SocialAction) {
        viewModel.handleAction(value)
    }

}
