/*
 * The firmware update screen's content: the bottle update screen for the given state, sending its
 * actions to the fragment's handler.
 */
package velnora.com.tellarix.hidrateandroid.fragments.firmwareupdate

import androidx.compose.runtime.Composable
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.pairBottles.UpdateBottleScreen
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.pairBottles.UpdateBottleViewModel

@Composable
fun FirmwareUpdateFragmentContent(
    state: UpdateBottleViewModel.UpdateBottleState,
    onAction: (UpdateBottleViewModel.UpdateBottleAction) -> Unit
) {
    UpdateBottleScreen(state = state, actionHandler = onAction)
}
