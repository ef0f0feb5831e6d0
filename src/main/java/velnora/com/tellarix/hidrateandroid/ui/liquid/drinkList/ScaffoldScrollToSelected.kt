/*
 * Scrolls a lazy list so the selected liquid, matched by objectId, becomes the first item shown,
 * and runs as a suspend action on a CoroutineScope.
 */
package velnora.com.tellarix.hidrateandroid.ui.liquid.drinkList

import androidx.compose.foundation.lazy.LazyListState
import velnora.com.tellarix.hidrateandroid.parse.TellarixLiquid
import kotlinx.coroutines.CoroutineScope

internal class ScaffoldScrollToSelected(
        private val liquids: List<TellarixLiquid>,
        private val selectedLiquid: TellarixLiquid?,
        private val listState: LazyListState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        //  scroll the list to the selected liquid. This item will be at the top.
        val selected = this@ScaffoldScrollToSelected.liquids.firstOrNull {
            // If no liquid matches, or the selection is null and no id matches null, the action
            // returns without scrolling.
            it.objectId == selectedLiquid?.objectId
        } ?: return
        listState.scrollToItem(this@ScaffoldScrollToSelected.liquids.indexOf(selected))
    }
}
