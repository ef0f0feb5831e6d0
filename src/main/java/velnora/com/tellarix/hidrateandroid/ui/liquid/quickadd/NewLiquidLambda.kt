/*
 * Handles a liquid chosen for the currently selected quick add: it sends an UpdateQuickAdd action
 * carrying a copy with the new liquid, the same amount and the stored list position.
 */
package velnora.com.tellarix.hidrateandroid.ui.liquid.quickadd

import androidx.compose.runtime.MutableState

import velnora.com.tellarix.hidrateandroid.parse.TellarixLiquid
import velnora.com.tellarix.hidrateandroid.ui.liquid.drinkList.DrinkListAction
import velnora.com.tellarix.hidrateandroid.ui.liquid.drinkList.QuickAdd

import kotlin.jvm.internal.Lambda

internal class NewLiquidLambda(
    private val selectedQuickAddIndexPairState: MutableState<Pair<QuickAdd, Int>?>,
    private val actionHandler: (DrinkListAction) -> Unit,
) : Lambda<Unit>(1),
    (TellarixLiquid) -> Unit {
    override operator fun invoke(newLiquid: TellarixLiquid) {
        // Nothing is sent when no selection is recorded, or when the new liquid is equal to the
        // current one.
        selectedQuickAddIndexPairState.value?.let {
            if (it.first.liquid != newLiquid) {
                actionHandler(
                    DrinkListAction.UpdateQuickAdd(
                        it.first.copy(
                            liquid = newLiquid,
                            amountMl = it.first.amountMl,
                        ),
                        it.second
                    ),
                )
            }
        }
    }
}
