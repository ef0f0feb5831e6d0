/*
 * Models the three states the add-liquid screen renders; because the class is sealed, a when over
 * it covers Content, Loading and Error with no else branch.
 */
package velnora.com.tellarix.hidrateandroid.ui.liquid.add

import velnora.com.tellarix.hidrateandroid.models.LiquidPreference
import velnora.com.tellarix.hidrateandroid.parse.TellarixLiquid
import velnora.com.tellarix.hidrateandroid.ui.liquid.drinkList.QuickAdd

sealed class AddLiquidState {
    /**
     * Holds everything one render needs; date and time arrive as display strings rather than time
     * values.
     */
    data class Content(
        val elements: List<TellarixLiquid>,
        val hasPremium: Boolean,
        val defaultSelectedLiquid: TellarixLiquid,
        val defaultLiquidAmount: Float,
        val dateString: String,
        val timeString: String,
        val isMetric: Boolean,
        val canEditDate: Boolean,
        val countTowardsGoal: Boolean,
        val quickAdds: List<QuickAdd>,
        val liquidPreferences: List<LiquidPreference>
    ): AddLiquidState()

    object Loading: AddLiquidState()
    object Error: AddLiquidState()
}
