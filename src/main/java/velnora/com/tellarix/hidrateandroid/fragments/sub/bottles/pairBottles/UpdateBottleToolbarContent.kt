/*
 * Draws the update flow's toolbar: a blank title on a transparent bar, and a back arrow that sends
 * Back only while the shared showArrow flag, which the body content writes, is set.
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
        // Tapping the arrow sends the Back action only while a status screen has showArrow set.
        GenericToolbar(
            title = stringResource(R.string.empty),
            backgroundColor = Color.Transparent,
            shouldPadStart = false,
            onClickBack = {
                if (showArrow.value) actionHandler(UpdateBottleViewModel.UpdateBottleAction.Back)
            })
    }
}
