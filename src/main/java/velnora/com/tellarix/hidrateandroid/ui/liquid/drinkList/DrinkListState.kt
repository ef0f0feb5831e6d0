/*
 * Sealed state with three cases, so a `when` over it covers loading, error and content, and only
 * content carries data and display flags.
 */
package velnora.com.tellarix.hidrateandroid.ui.liquid.drinkList

import velnora.com.tellarix.hidrateandroid.parse.TellarixLiquid

sealed class DrinkListState {

    data class Content(
        val liquids: List<TellarixLiquid>,
        val quickAdds: List<QuickAdd>,
        val drinkTypes: List<DrinkType>,
        val hydrationInformation: HydrationInformation?,
        val isMetric: Boolean,
        val hideAlcohol: Boolean,
        val hasPremium: Boolean,
    ): DrinkListState()

    object Loading : DrinkListState()
    object Error : DrinkListState()
}
