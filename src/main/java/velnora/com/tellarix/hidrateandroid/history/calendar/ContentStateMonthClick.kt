/*
 * Wraps the calendar bottom sheet fragment as a month callback, passing each YearMonth to its
 * monthOnClick.
 */
package velnora.com.tellarix.hidrateandroid.history.calendar

import java.time.YearMonth

internal class ContentStateMonthClick(private val fragment: CalendarBottomSheetFragment) : (YearMonth) -> Unit {
    override fun invoke(month: YearMonth) {
        fragment.monthOnClick(month)
    }
}
