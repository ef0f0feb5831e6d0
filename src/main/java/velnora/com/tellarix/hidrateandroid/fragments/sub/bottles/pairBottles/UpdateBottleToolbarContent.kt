/*
 * Draws the update flow's toolbar: a blank title, a transparent icon tint, and a back arrow whose
 * visibility follows the shared showArrow flag that the body content writes.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.pairBottles

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.history.log.GenericToolbar

internal class UpdateBottleToolbarContent(
    private val showArrow: MutableState<Boolean>,
    private val actionHandler: (UpdateBottleViewModel.UpdateBottleAction) -> Unit
) {

    @Composable
    operator fun invoke() {
        // Reading showArrow.value here makes the toolbar recompose whenever a status screen flips
        // it, and tapping the arrow sends the Back action.
        GenericToolbar(
            title = stringResource(R.string.empty),
            iconTint = Color.Transparent,
            showArrow = showArrow.value,
            onBack = {
                actionHandler(UpdateBottleViewModel.UpdateBottleAction.Back)
            })
    }
}
