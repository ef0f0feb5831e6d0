/*
 * Does nothing with any action it receives, giving an empty handler wherever one is required.
 */
package velnora.com.tellarix.hidrateandroid.ui.liquid.drinkList

internal object DrinkListScreenPreviewOnAction : (DrinkListAction) -> Unit {
    override fun invoke(action: DrinkListAction) {
    }
}
