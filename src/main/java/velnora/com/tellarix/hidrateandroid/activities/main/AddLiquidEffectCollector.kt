/*
 * Receives add-liquid effects for the main activity and takes no action on any of them.
 */
package velnora.com.tellarix.hidrateandroid.activities.main

import velnora.com.tellarix.hidrateandroid.ui.liquid.add.AddLiquidEffect
import kotlinx.coroutines.flow.FlowCollector

internal object AddLiquidEffectCollector: FlowCollector<AddLiquidEffect> {
    override suspend fun emit(value: AddLiquidEffect) {
    }
}
