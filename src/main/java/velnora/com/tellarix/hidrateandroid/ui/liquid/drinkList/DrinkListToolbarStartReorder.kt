/*
 * Sets the shared list mode to REORDER; a later Done then sends the reordered drink types.
 */
package velnora.com.tellarix.hidrateandroid.ui.liquid.drinkList

import androidx.compose.runtime.MutableState

internal class DrinkListToolbarStartReorder(
    private val listMode: MutableState<DrinkListMode>,
) : () -> Unit {

    override fun invoke() {
        listMode.value = DrinkListMode.REORDER
    }
}
