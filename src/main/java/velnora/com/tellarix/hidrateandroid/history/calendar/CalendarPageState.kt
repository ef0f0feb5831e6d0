/*
 * Models the calendar page as either loading or loaded content carrying the month range, earliest
 * selectable date and all fetched days.
 */
package velnora.com.tellarix.hidrateandroid.history.calendar

import velnora.com.tellarix.hidrateandroid.parse.TellarixDay
import java.time.LocalDate

sealed class CalendarPageState {

    object Loading : CalendarPageState()

    data class Content(
        val amountOfMonthsToGoBack: Int,
        val earliestDateToAllowSelection: LocalDate,
        val allDays: List<TellarixDay>
    ) : CalendarPageState()
}
