/*
 * Handles a tap on a liquid by launching a coroutine in the given scope. It marks the liquid as
 * selected at once, then smoothly scrolls the list so its stored index comes into view. The index
 * must match the item's position in the list.
 */
package velnora.com.tellarix.hidrateandroid.ui.liquid.add

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import velnora.com.tellarix.hidrateandroid.parse.TellarixLiquid
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ItemSelectAction(
    private val scope: CoroutineScope,
    private val selectedLiquidState: MutableState<TellarixLiquid?>,
    private val item: TellarixLiquid,
    private val listState: LazyListState,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            selectedLiquidState.value = item
            listState.animateScrollToItem(index)
        }
    }
}
