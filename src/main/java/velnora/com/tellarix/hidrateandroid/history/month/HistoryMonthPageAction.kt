/*
 * Sealed set of actions a month history page can emit: loading a day for a given date, or
 * launching one of four other views.
 */
package velnora.com.tellarix.hidrateandroid.history.month

import java.time.LocalDate

sealed class HistoryMonthPageAction {
    data class LoadDayFragment(val localDate: LocalDate) : HistoryMonthPageAction()

    object LaunchViewAllDrinkLog : HistoryMonthPageAction()
    object LaunchBreakdownDetail : HistoryMonthPageAction()
    object LaunchViewAllHydrationScore: HistoryMonthPageAction()
    object LaunchCalendarBottomSheet: HistoryMonthPageAction()
}
