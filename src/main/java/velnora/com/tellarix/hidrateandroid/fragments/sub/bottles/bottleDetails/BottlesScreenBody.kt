/*
 * Renders the bottles screen body for one captured state snapshot, choosing which composable to
 * show and passing the given padding to each.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.bottleDetails

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

import com.tellarix.exhaustive

private class BottlesScreenBody(
    private val state: BottlesViewModel.BottlesState,
    private val actionHandler: (BottlesViewModel.BottlesAction) -> Unit
) : @Composable (PaddingValues) -> Unit {

    @Composable
    override fun invoke(paddingValues: PaddingValues) {
        // The when is used as an expression, so the compiler requires every state to be covered.
        when (state) {
            BottlesViewModel.BottlesState.Loading -> LoadingState(paddingValues)
            is BottlesViewModel.BottlesState.Content -> ContentState(paddingValues, state, actionHandler)
            BottlesViewModel.BottlesState.Error -> ErrorState(paddingValues)
            is BottlesViewModel.BottlesState.OnboardingBottle -> ErrorState(paddingValues)
        }.exhaustive
    }
}
