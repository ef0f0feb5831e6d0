/*
 * Runs selectLiquid on the given list, selection state and list state inside a new coroutine in
 * the supplied scope. The call returns at once, and the Job that launch returns is dropped, so the
 * caller neither waits for the selection nor can cancel it.
 */
package velnora.com.tellarix.hidrateandroid.ui.liquid.add

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import velnora.com.tellarix.hidrateandroid.parse.TellarixLiquid
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun launchLiquidSelection(
    scope: CoroutineScope,
    items: List<TellarixLiquid>,
    selectedLiquidState: MutableState<TellarixLiquid?>,
    listState: LazyListState,
) {
    scope.launch {
        selectLiquid(
            items = items,
            selectedLiquidState = selectedLiquidState,
            listState = listState,
        )
    }
}
