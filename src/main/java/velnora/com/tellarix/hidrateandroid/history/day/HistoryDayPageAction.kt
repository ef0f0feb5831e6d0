/*
 * Lists the one-off things the day history page can ask for: load a month, open the calendar
 * sheet, the breakdown, manual add or a view-all screen, or react to a tapped sip. Only
 * LoadMonthFragment and SipClicked carry data.
 */
package velnora.com.tellarix.hidrateandroid.history.day

import velnora.com.tellarix.hidrateandroid.parse.TellarixSip
import java.time.YearMonth

sealed class HistoryDayPageAction {
    data class LoadMonthFragment(val yearMonth: YearMonth) : HistoryDayPageAction()
    object LaunchCalendarBottomSheet : HistoryDayPageAction()
    object LaunchBreakdownDetail : HistoryDayPageAction()
    object LaunchManualAddFragment : HistoryDayPageAction()
    object LaunchViewAllHydrationScore : HistoryDayPageAction()
    object LaunchViewAllDrinkLog : HistoryDayPageAction()
    data class SipClicked(val sip: TellarixSip) : HistoryDayPageAction()
    object LaunchViewAllGoalHistory : HistoryDayPageAction()
    object LaunchViewAllTrophies : HistoryDayPageAction()

}
