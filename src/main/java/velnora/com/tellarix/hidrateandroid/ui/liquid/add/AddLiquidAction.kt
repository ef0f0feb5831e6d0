/*
 * Collects the add-liquid inputs into one sealed type, so a Kotlin when over it must cover each
 * subtype. Data classes carry payloads and compare by value, while objects are payload-free
 * singletons compared by identity.
 */
package velnora.com.tellarix.hidrateandroid.ui.liquid.add

import velnora.com.tellarix.hidrateandroid.parse.TellarixDay
import velnora.com.tellarix.hidrateandroid.parse.TellarixLiquid
import velnora.com.tellarix.hidrateandroid.parse.TellarixSip
import velnora.com.tellarix.hidrateandroid.ui.liquid.drinkList.QuickAdd

sealed class AddLiquidAction {
    data class ToggleCountTowardsGoal(val countTowardsGoal: Boolean) : AddLiquidAction()
    /**
     * Carries the target unit state as a Boolean rather than a bare toggle signal.
     */
    data class ToggleUnits(val isMetric: Boolean) : AddLiquidAction()
    object TimePickerClicked : AddLiquidAction()
    object TimeUpdated : AddLiquidAction()
    object DatePickerClicked : AddLiquidAction()
    object DateUpdated : AddLiquidAction()
    data class QuickAddClicked(val quickAdd: QuickAdd) : AddLiquidAction()
    object AllDrinksClicked : AddLiquidAction()
    object LiquidSettingsClicked : AddLiquidAction()
    data class SaveClicked(
        val amountMl: Float,
        val selectedLiquid: TellarixLiquid
    ) : AddLiquidAction()
    /**
     * All three fields are nullable, so a handler must cope with any of them being absent, for
     * example a sip supplied without a day entry.
     */
    data class Initialize(
        val sipEntry: TellarixSip?,
        val dayEntry: TellarixDay?,
        val quickAdd: AddLiquidFragment.Companion.QuickAddReference?
    ) : AddLiquidAction()
    object BackPressed : AddLiquidAction()
    object DeleteClicked : AddLiquidAction()
    object Refresh : AddLiquidAction()
}
