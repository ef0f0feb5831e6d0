package velnora.com.tellarix.hidrateandroid.history.breakdown.detail

import java.time.LocalDate
import java.time.YearMonth

/**
 * Being sealed, a when expression over these actions must handle all four cases or add an else
 * branch.
 */
sealed class HistoryBreakdownAction {

    /**
     * Update the breakdown state with the given index
     *
     * @property index The starting month/day where the graph should chart
     */
    data class UpdateWithIndex(val index: Int) : HistoryBreakdownAction()

    /**
     * Launch the bottom sheet for changing the month that is currently being charted
     *
     * @property yearMonth The month the system should begin charting
     */
    data class LaunchMonthCalendarBottomSheet(val yearMonth: YearMonth) : HistoryBreakdownAction()

    /**
     * Launch the bottom sheet for changing the day that is currently being charted
     *
     * @property localDate The day the system should begin charting
     */
    data class LaunchDayCalendarBottomSheet(val localDate: LocalDate) : HistoryBreakdownAction()

    /**
     * Close the current screen
     */
    object PopBackStack : HistoryBreakdownAction()
}
