/*
 * Renders the drink type at an index as a draggable row, wrapped in ReorderableItem and keyed by
 * the liquid's objectId, the same value DragAndDropListKey yields.
 */
package velnora.com.tellarix.hidrateandroid.ui.liquid.drinkList

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import org.burnoutcrew.reorderable.ReorderableItem
import org.burnoutcrew.reorderable.ReorderableLazyListState

class DragAndDropListItem(
    private val items: List<DrinkType>,
    private val listState: ReorderableLazyListState,
    private val drinkTypes: MutableState<List<DrinkType>>,
    private val actionHandler: (DrinkListAction) -> Unit,
    private val listMode: MutableState<DrinkListMode>,
    private val state: DrinkListState.Content
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(item: LazyItemScope, index: Int) {
        val type = items[index]
        item.ReorderableItem(
            listState,
            type.liquid.objectId
        ) { isDragging ->
            val last =
                drinkTypes.value.last().liquid.objectId == type.liquid.objectId
            // The last-row flag reads drinkTypes.value, the live list, rather than items, so it
            // compares objectIds against whichever type currently ends that state's list.
            DrinkTypeCell(
                type,
                last,
                actionHandler,
                listMode,
                state
            )
        }
    }
}
