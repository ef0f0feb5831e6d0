/*
 * Toggle callback that ignores the checked value and does nothing.
 */
package velnora.com.tellarix.hidrateandroid.ui.liquid.drinkList

internal object DrinkTypeCellOnToggle : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
    }
}
