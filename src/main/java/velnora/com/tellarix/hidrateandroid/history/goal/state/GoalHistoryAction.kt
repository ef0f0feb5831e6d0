/*
 * Actions for the goal history screen: refresh its data for an optional day or month, or show an
 * error toast from a string resource.
 */
package velnora.com.tellarix.hidrateandroid.history.goal.state

import androidx.annotation.StringRes
import velnora.com.tellarix.hidrateandroid.history.shared.DayOrMonth

sealed class GoalHistoryAction {

    // Goal history

    data class RefreshData(val dayOrMonth: DayOrMonth?) : GoalHistoryAction()


    // Toasts

    data class DisplayErrorToast(@StringRes val message: Int) : GoalHistoryAction()


}
