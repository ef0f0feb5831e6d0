/*
 * Picks the toolbar background from the state and draws the toolbar with the action handler.
 */
package velnora.com.tellarix.hidrateandroid.history.log.detail

import androidx.compose.runtime.Composable

import velnora.com.design.theme.cardBackground30Color
import velnora.com.design.theme.cardBackgroundColor
import velnora.com.tellarix.hidrateandroid.history.log.state.DrinkLogAction
import velnora.com.tellarix.hidrateandroid.history.log.state.DrinkLogState

class DrinkLogToolbarContent(
    private val actionHandler: (action: DrinkLogAction) -> Unit,
    private val viewState: DrinkLogState,
) {
    @Composable
    operator fun invoke() {
        // Only a Content state in edit mode gets cardBackground30Color; Loading, Error and Content
        // outside edit mode all use cardBackgroundColor.
        val toolbarColor = if (
            viewState is DrinkLogState.Content &&
            viewState.inEditMode
        ) {
            cardBackground30Color
        } else {
            cardBackgroundColor
        }
        Toolbar(actionHandler, toolbarColor)
    }
}
