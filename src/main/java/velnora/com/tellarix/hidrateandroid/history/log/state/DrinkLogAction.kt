/*
 * Declares the closed set of events for the drink log screen. It covers user inputs, such as
 * clicking or deleting sips and saving a liquid, and one-shot effects such as navigation,
 * dismissal and error toasts.
 */
package velnora.com.tellarix.hidrateandroid.history.log.state

import androidx.annotation.StringRes
import velnora.com.tellarix.hidrateandroid.history.shared.DayOrMonth
import velnora.com.tellarix.hidrateandroid.parse.TellarixLiquid
import velnora.com.tellarix.hidrateandroid.parse.TellarixSip

sealed class DrinkLogAction {
    data class SipClicked(val sip: TellarixSip) : DrinkLogAction()

    object SipsDeleted : DrinkLogAction()

    object ToggleEditMode : DrinkLogAction()

    data class RefreshData(val dayOrMonth: DayOrMonth?) : DrinkLogAction()

    object TooManyItemsChecked : DrinkLogAction()

    object Dismiss : DrinkLogAction()

    object LaunchCalendarBottomSheet : DrinkLogAction()

    object NavigateToManualAdd : DrinkLogAction()

    /**
     * Carries a string resource id rather than text, so the message is resolved from app resources
     * when shown.
     */
    data class DisplayErrorToast(@StringRes val message: Int) : DrinkLogAction()

    object PopBackStack : DrinkLogAction()

    data class SaveClicked(val liquid: TellarixLiquid) : DrinkLogAction()
}
