/*
 * Forwards each BottlesAction emitted into this collector to the view model's handleAction, one at
 * a time, in emission order.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.bottleDetails

import kotlinx.coroutines.flow.FlowCollector

class ActionCollector(
    private val model: BottlesViewModel
) : FlowCollector<BottlesViewModel.BottlesAction> {
    override suspend fun emit(action: BottlesViewModel.BottlesAction) {
        model.handleAction(action)
    }
}
