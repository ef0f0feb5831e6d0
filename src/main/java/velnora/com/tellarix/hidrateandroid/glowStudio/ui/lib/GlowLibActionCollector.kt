/*
 * Forwards each action collected from a flow to the view model's handleAction, in emission order.
 */
package velnora.com.tellarix.hidrateandroid.glowStudio.ui.lib

import kotlinx.coroutines.flow.FlowCollector

class GlowLibActionCollector(private val model: GlowLibViewModel) : FlowCollector<GlowLibViewModel.GlowLibAction> {

    override suspend fun emit(value: GlowLibViewModel.GlowLibAction) {
        model.handleAction(value)
    }
}
