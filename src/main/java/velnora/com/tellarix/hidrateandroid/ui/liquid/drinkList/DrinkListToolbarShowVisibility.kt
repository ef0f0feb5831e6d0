/*
 * Sets the shared list mode to VISIBILITY, so composables that read that MutableState recompose.
 */
package velnora.com.tellarix.hidrateandroid.ui.liquid.drinkList

import androidx.compose.runtime.MutableState

internal class DrinkListToolbarShowVisibility(
    private val listMode: MutableState<DrinkListMode>,
) : () -> Unit {

    override fun invoke() {
        listMode.value = DrinkListMode.VISIBILITY
    }
}
