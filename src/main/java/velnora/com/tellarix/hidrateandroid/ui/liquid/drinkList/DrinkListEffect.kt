/*
 * Lists the drink list's one-off outcomes: showing a liquid's info, notifying listeners or going
 * back.
 */
package velnora.com.tellarix.hidrateandroid.ui.liquid.drinkList

sealed class DrinkListEffect {
    data class ShowLiquidInfoFragment(val liquidId: String) : DrinkListEffect()
    object NotifyListeners : DrinkListEffect()
    object GoBack : DrinkListEffect()
}
