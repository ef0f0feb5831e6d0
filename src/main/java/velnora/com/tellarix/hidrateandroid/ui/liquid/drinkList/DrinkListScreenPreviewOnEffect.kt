/*
 * Does nothing with any effect it receives, giving an empty handler wherever one is required.
 */
package velnora.com.tellarix.hidrateandroid.ui.liquid.drinkList

internal object DrinkListScreenPreviewOnEffect : (DrinkListEffect) -> Unit {
    override fun invoke(effect: DrinkListEffect) {
    }
}
