/*
 * Jumps a lazy list to the selected liquid, matching items by objectId rather than by object
 * equality.
 */
package velnora.com.tellarix.hidrateandroid.ui.liquid.add

import androidx.compose.foundation.gestures.stopScroll
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

import velnora.com.tellarix.hidrateandroid.parse.TellarixLiquid

internal suspend fun scrollToSelectedLiquid(
  items: List<TellarixLiquid>,
  selectedLiquidState: MutableState<TellarixLiquid>,
  listState: LazyListState
) {
  val selectedLiquid =
    items.firstOrNull { item -> item.objectId == selectedLiquidState.value.objectId }
  if (selectedLiquid == null) {
    // Selected liquid is not in the list
    return
  }

  val index = items.indexOf(selectedLiquid)
  // Any running fling or drag is stopped first so it cannot move the list after the jump.
  if (listState.isScrollInProgress) {
    listState.stopScroll()
  }

  listState.scrollToItem(index)
}
