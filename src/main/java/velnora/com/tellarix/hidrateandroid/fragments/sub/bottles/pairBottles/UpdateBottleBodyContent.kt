/*
 * Chooses the body of the update screen from the view model state: a loading view, the per-status
 * content for loaded data, or an error view. It sets the shared showArrow flag itself for the two
 * non-content states and leaves the status content to set it otherwise.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.pairBottles

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class UpdateBottleBodyContent(
    private val state: UpdateBottleViewModel.UpdateBottleState,
    private val showArrow: MutableState<Boolean>,
    private val actionHandler: (UpdateBottleViewModel.UpdateBottleAction) -> Unit
) {

    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        when (state) {
            is UpdateBottleViewModel.UpdateBottleState.Loading -> {
                showArrow.value = true
                LoadingState(paddingValues)
            }

            is UpdateBottleViewModel.UpdateBottleState.Content -> {
                // Only a change of status fades, over 300ms. Other changes to Content recompose in
                // place, and during a fade both the old and the new status are composed with the
                // current state.
                Crossfade(
                    targetState = state.status,
                    animationSpec = tween(300),
                    label = "update_bottle_cf"
                ) { status ->
                    UpdateBottleStatusContent(
                        paddingValues,
                        showArrow,
                        state,
                        actionHandler
                    ).invoke(status)
                }
            }

            is UpdateBottleViewModel.UpdateBottleState.Error -> {
                showArrow.value = true
                ErrorState(paddingValues)
            }
        }
    }
}
