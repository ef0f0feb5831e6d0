/*
 * Chooses the body of the drink log screen from the current state: an error view, a loading view,
 * or the content screen with the view model and action handler passed through.
 */
package velnora.com.tellarix.hidrateandroid.history.log.detail

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import com.tellarix.exhaustive

import velnora.com.tellarix.hidrateandroid.history.log.DrinkLogViewModel
import velnora.com.tellarix.hidrateandroid.history.log.state.DrinkLogAction
import velnora.com.tellarix.hidrateandroid.history.log.state.DrinkLogState

class DrinkLogScreenContent(
    private val viewState: DrinkLogState,
    private val viewModel: DrinkLogViewModel,
    private val actionHandler: (action: DrinkLogAction) -> Unit,
) {
    // The scaffold's inner padding is not applied; every state uses zero padding.
    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        // Error and Loading are matched by equality and Content by type, so the smart-cast Content
        // state with its data reaches ContentScreen.
        when (viewState) {
            DrinkLogState.Error -> {
                ErrorState(
                    paddingValues = PaddingValues(0.dp)
                )
            }
            DrinkLogState.Loading -> {
                LoadingState(
                    paddingValues = PaddingValues(0.dp)
                )
            }
            is DrinkLogState.Content -> {
                // Only this branch receives the view model and action handler; the error and
                // loading views get nothing but padding.
                ContentScreen(
                    viewState = viewState,
                    paddingValues = PaddingValues(0.dp),
                    viewModel = viewModel,
                    actionHandler = actionHandler,
                )
            }
        }.exhaustive
    }
}
