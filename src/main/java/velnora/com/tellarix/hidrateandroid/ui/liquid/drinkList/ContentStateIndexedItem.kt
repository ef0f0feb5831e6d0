/*
 * Per-index lazy-list item lambda that takes the drink type at an index from items and renders it
 * as a DrinkTypeCell, flagging whether that index is the final one.
 */
package velnora.com.tellarix.hidrateandroid.ui.liquid.drinkList

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class ContentStateIndexedItem(
    private val items: List<DrinkType>,
    private val state: DrinkListState.Content,
    private val actionHandler: (DrinkListAction) -> Unit,
    private val listMode: MutableState<DrinkListMode>
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(item: LazyItemScope, index: Int) {
        val type = items[index]
        // Compares against state.drinkTypes, not items: with 5 drink types only index 4 gives
        // true.
        val areEqual = index == state.drinkTypes.size - 1
        DrinkTypeCell(
            type,
            areEqual,
            actionHandler,
            listMode,
            state
        )
    }
}
