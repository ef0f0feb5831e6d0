/*
 * Handles the toolbar Done action. If the list was in reorder mode, it first sends RefreshContent
 * with the current drink-type order. The list mode then always returns to NORMAL.
 */
package velnora.com.tellarix.hidrateandroid.ui.liquid.drinkList

import androidx.compose.runtime.MutableState

internal class DrinkListToolbarDone(
    private val listMode: MutableState<DrinkListMode>,
    private val actionHandler: (DrinkListAction) -> Unit,
    private val drinkTypes: MutableState<List<DrinkType>>,
) : () -> Unit {

    override fun invoke() {
        // The check must come before the reset, because afterwards the mode is always NORMAL.
        if (listMode.value == DrinkListMode.REORDER) {
            actionHandler(DrinkListAction.RefreshContent(drinkTypes.value))
        }
        listMode.value = DrinkListMode.NORMAL
    }
}
