/*
 * Shows the quick-add option at the given position as a QuickAddButton. The button shares the
 * caller's amount and selected-liquid states, so changes it makes are visible to the rest of the
 * screen. The index must be within the list, or reading the element throws.
 */
package velnora.com.tellarix.hidrateandroid.ui.liquid.add

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import velnora.com.tellarix.hidrateandroid.parse.TellarixLiquid
import velnora.com.tellarix.hidrateandroid.ui.liquid.drinkList.QuickAdd

/**
 * Compose UI helper for quick add item.
 */
@Composable
internal fun LazyItemScope.QuickAddItem(
    index: Int,
    items: List<QuickAdd>,
    isMetric: Boolean,
    amountStateMl: MutableState<Int>,
    selectedLiquidState: MutableState<TellarixLiquid?>,
) {
    QuickAddButton(
        modifier = Modifier,
        isMetric = isMetric,
        quickAdd = items[index],
        amountStateMl = amountStateMl,
        selectedLiquidState = selectedLiquidState,
    )
}
