/*
 * Sealed set of effect values for the add-liquid screen. Only SipUpdated carries data, pairing the
 * sip with a separate original Date, while every other subtype is a singleton object.
 */
package velnora.com.tellarix.hidrateandroid.ui.liquid.add

import velnora.com.tellarix.hidrateandroid.parse.TellarixSip
import java.util.Date

sealed class AddLiquidEffect {
    object ShowQuickAddFragment : AddLiquidEffect()
    object ShowDrinkListFragment : AddLiquidEffect()
    object GoBack : AddLiquidEffect()
    data class SipUpdated(
        val sip: TellarixSip,
        val originalTime: Date
    ) : AddLiquidEffect()
    object SipSaved : AddLiquidEffect()
    object LaunchTimePicker : AddLiquidEffect()
    object LaunchDatePicker : AddLiquidEffect()
}
