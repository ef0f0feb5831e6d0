/*
 * Shows the drink list body for the current screen state by choosing the loading, content or error
 * view and passing the padding to each. Only the content view also gets the shared list mode,
 * action handler and drink-type state, so it works on the same mutable values as the toolbar
 * handlers.
 */
package velnora.com.tellarix.hidrateandroid.ui.liquid.drinkList

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.tellarix.exhaustive

internal class DrinkListScreenContent(
    private val state: DrinkListState,
    private val listMode: MutableState<DrinkListMode>,
    private val actionHandler: (DrinkListAction) -> Unit,
    private val drinkTypeState: MutableState<List<DrinkType>>,
) : @Composable (PaddingValues) -> Unit {

    @Composable
    override fun invoke(paddingValues: PaddingValues) {
        // Using the when's result through exhaustive makes it an expression, so the compiler
        // requires a branch for every state subtype.
        when (state) {
            is DrinkListState.Loading -> LoadingState(paddingValues)
            is DrinkListState.Content ->
                ContentState(
                    paddingValues,
                    state,
                    listMode,
                    actionHandler,
                    drinkTypeState,
                )
            is DrinkListState.Error -> ErrorState(paddingValues)
        }.exhaustive
    }
}
