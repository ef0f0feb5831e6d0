/*
 * Draws the pairing screen's toolbar for the content and error states with a transparent
 * background. Its title is the selected bottle's default name, picked by the current user's fluid
 * unit setting. Any other state, such as loading, draws no toolbar at all.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.pairBottles

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource

import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.pairBottles.PairBottleViewModel.PairBottleAction
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.pairBottles.PairBottleViewModel.PairBottleState
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.pairBottles.PairBottleViewModel.PairingStatus
import velnora.com.tellarix.hidrateandroid.parse.User

@Composable
internal fun PairBottleStateToolbar(
    state: PairBottleState,
    actionHandler: (PairBottleAction) -> Unit
) {
    when (state) {
        is PairBottleState.Content -> {
            // A null current user makes the subject null, which falls to else, so the non-metric
            // name is used whenever getCurrentUser returns null or isFluidInMetric returns false.
            val toolbarLabel = when (User.getCurrentUser()?.isFluidInMetric()) {
                true -> stringResource(state.selectedBottle.defaultNameResMetric)
                else -> stringResource(state.selectedBottle.defaultNameRes)
            }
            // The last argument is false only once status is DONE; every other pairing status
            // passes true.
            PairBottleToolbar(
                actionHandler,
                Color.Transparent,
                toolbarLabel,
                state.status != PairingStatus.DONE
            )
        }
        is PairBottleState.Error -> {
            val toolbarLabel = when (User.getCurrentUser()?.isFluidInMetric()) {
                true -> stringResource(state.selectedBottle.defaultNameResMetric)
                else -> stringResource(state.selectedBottle.defaultNameRes)
            }
            // The error state always passes true, matching a pairing that has not finished.
            PairBottleToolbar(
                actionHandler,
                Color.Transparent,
                toolbarLabel,
                true
            )
        }
        else -> Unit
    }
}
