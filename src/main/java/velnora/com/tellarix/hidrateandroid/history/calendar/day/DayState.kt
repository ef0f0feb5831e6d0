package velnora.com.tellarix.hidrateandroid.history.calendar.day

import java.time.LocalDate

/**
 * One cell of a month grid: its date, and whether it is today.
 */
class DayState(val date: LocalDate, val isCurrentDay: Boolean)
