/*
 * Lays out the screen for one pairing status of a loaded update, inside the scaffold padding.
 * Before drawing its screen, each status writes the shared showArrow flag, so the toolbar's back
 * arrow is hidden only during UPDATING. The update, updating and finished screens all receive the
 * same Content state and action handler. The error screen receives only the padding and the
 * handler. Callers must hold a Content state, because the first three branches cast to it.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.pairBottles

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import velnora.com.tellarix.hidrateandroid.R

internal class UpdateBottleStatusContent(
    private val paddingValues: PaddingValues,
    private val showArrow: MutableState<Boolean>,
    private val state: UpdateBottleViewModel.UpdateBottleState,
    private val actionHandler: (UpdateBottleViewModel.UpdateBottleAction) -> Unit
) {

    @Composable
    operator fun invoke(pairingStatus: UpdateBottleViewModel.PairingStatus) {
        // The scaffold padding is applied first and the margins are stacked on top of it. Start
        // and end each get 20dp beyond the standard side margin, so a 16dp margin would give 36dp
        // per side.
        val modifier = Modifier
            .padding(paddingValues = paddingValues)
            .padding(
                start = dimensionResource(id = R.dimen.standard_side_margin) + 20.dp,
                top = dimensionResource(id = R.dimen.standard_top_margin),
                end = dimensionResource(id = R.dimen.standard_side_margin) + 20.dp,
                bottom = dimensionResource(id = R.dimen.standard_bottom_margin)
            )
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A fixed 16dp gap sits above every status screen, the error screen included.
            Spacer(modifier = Modifier.height(16.dp))
            when (pairingStatus) {
                UpdateBottleViewModel.PairingStatus.UPDATE -> {
                    showArrow.value = true
                    // The Column scope is passed first, so the screen's content is laid out inside
                    // this horizontally centred column.
                    BottleUpdatedScreen(
                        this,
                        state = state as UpdateBottleViewModel.UpdateBottleState.Content,
                        actionHandler = actionHandler
                    )
                }

                UpdateBottleViewModel.PairingStatus.UPDATING -> {
                    showArrow.value = false
                    BottleUpdatingScreen(
                        this,
                        state = state as UpdateBottleViewModel.UpdateBottleState.Content,
                        actionHandler = actionHandler
                    )
                }

                UpdateBottleViewModel.PairingStatus.UPDATE_FINISHED -> {
                    showArrow.value = true
                    BottleUpdateFinishedScreen(
                        this,
                        state = state as UpdateBottleViewModel.UpdateBottleState.Content,
                        actionHandler = actionHandler
                    )
                }

                UpdateBottleViewModel.PairingStatus.ERROR -> {
                    showArrow.value = true
                    ErrorState(this, paddingValues, actionHandler)
                }
            }
        }
    }
}
