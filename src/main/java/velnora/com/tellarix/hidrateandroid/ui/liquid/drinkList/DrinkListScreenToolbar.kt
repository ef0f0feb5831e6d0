/*
 * Adapts DrinkListToolbar into a no-argument composable lambda, capturing the list mode, the
 * effect and action handlers and the drink type list state up front.
 */
package velnora.com.tellarix.hidrateandroid.ui.liquid.drinkList

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * The toolbar shown for the drink list
 */
internal class DrinkListScreenToolbar(
    private val listMode: MutableState<DrinkListMode>,
    private val effectHandler: (DrinkListEffect) -> Unit,
    private val actionHandler: (DrinkListAction) -> Unit,
    private val drinkTypeState: MutableState<List<DrinkType>>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Passes the MutableState holders themselves, not their values, so the toolbar sees later
        // changes.
        DrinkListToolbar(
            listMode,
            effectHandler,
            actionHandler,
            drinkTypeState
        )
    }
}
