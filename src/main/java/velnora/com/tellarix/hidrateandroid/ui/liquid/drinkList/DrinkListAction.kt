/*
 * Defines the closed set of inputs the drink list can receive as a sealed class. Each case is a
 * data class carrying its own payload, so a `when` over DrinkListAction can cover every case.
 */
package velnora.com.tellarix.hidrateandroid.ui.liquid.drinkList

import androidx.core.os.LocaleListCompat
import velnora.com.tellarix.hidrateandroid.parse.TellarixLiquid

sealed class DrinkListAction {
    data class ReorderDrinkType(val list: List<DrinkType>) : DrinkListAction()
    data class RefreshContent(val list: List<DrinkType>) : DrinkListAction()
    data class DrinkTypeSelected(val liquidId: String) : DrinkListAction()
    data class DrinkTypeClicked(val liquidId: String) : DrinkListAction()

    /**
     * Carries one liquid with both of its flags, while UpdateLiquidPrefs below carries a whole
     * list of drink types.
     */
    data class UpdateLiquidPref(
        val liquid: TellarixLiquid,
        val countTowardsGoal: Boolean,
        val visible: Boolean
    ) : DrinkListAction()

    data class UpdateLiquidPrefs(val drinkTypes: List<DrinkType>) : DrinkListAction()
    /**
     * Carries the edited quick-add entry together with its position as an index.
     */
    data class UpdateQuickAdd(val updatedQuickAdd: QuickAdd, val updatedIndex: Int) : DrinkListAction()
    data class UpdateAlcoholPref(val enabled: Boolean) : DrinkListAction()
    /**
     * Carries the locale list and the isSettings flag together in one event.
     */
    data class Initialize(val localeList: LocaleListCompat, val isSettings: Boolean) : DrinkListAction()

}
