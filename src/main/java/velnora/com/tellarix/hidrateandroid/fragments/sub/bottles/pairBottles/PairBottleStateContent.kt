/*
 * Picks the pairing screen body for the current pairing state. Loading and error views get only
 * the padding, while the content view also gets the state and the action callback, so user input
 * made there flows back as PairBottleAction values.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.pairBottles

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

import com.tellarix.exhaustive

import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.pairBottles.PairBottleViewModel.PairBottleAction
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.pairBottles.PairBottleViewModel.PairBottleState

@Composable
internal fun PairBottleStateContent(
    state: PairBottleState,
    actionHandler: (PairBottleAction) -> Unit,
    paddingValues: PaddingValues
) {
    // The when is used as an expression, since its value feeds .exhaustive, so Kotlin requires a
    // branch for every case and a new state type fails to compile until handled here.
    when (state) {
        is PairBottleState.Loading -> {
            LoadingState(paddingValues)
        }
        is PairBottleState.Content -> {
            ContentState(
                paddingValues,
                state,
                actionHandler
            )
        }
        is PairBottleState.Error -> {
            ErrorState(paddingValues)
        }
    }.exhaustive
}
