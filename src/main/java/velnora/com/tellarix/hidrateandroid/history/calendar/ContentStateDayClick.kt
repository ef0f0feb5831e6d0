/*
 * Wraps the calendar bottom sheet fragment as a date callback, passing each date to its
 * dayOnClick.
 */
package velnora.com.tellarix.hidrateandroid.history.calendar

import java.time.LocalDate

internal class ContentStateDayClick(private val fragment: CalendarBottomSheetFragment) : (LocalDate) -> Unit {
    override fun invoke(date: LocalDate) {
        fragment.dayOnClick(date)
    }
}
