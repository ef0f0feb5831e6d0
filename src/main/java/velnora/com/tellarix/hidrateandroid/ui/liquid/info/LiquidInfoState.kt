/*
 * Screen state is exactly one of three cases: Loading, Content or Error. Only Content carries
 * data.
 */
package velnora.com.tellarix.hidrateandroid.ui.liquid.info

import velnora.com.tellarix.hidrateandroid.ui.liquid.drinkList.DrinkType

sealed class LiquidInfoState {
    object Loading : LiquidInfoState()
    data class Content(
        val drinkType: DrinkType,
        val isMetric: Boolean
    ) : LiquidInfoState()

    object Error : LiquidInfoState()
}
