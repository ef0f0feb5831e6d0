/*
 * Wraps a single MonthState as the calendar's state holder.
 */
package velnora.com.tellarix.hidrateandroid.history.calendar

import velnora.com.tellarix.hidrateandroid.history.calendar.header.MonthState

class CalendarState(val monthState: MonthState)
