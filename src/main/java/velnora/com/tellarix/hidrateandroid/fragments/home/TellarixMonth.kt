/*
 * Builds seven-day TellarixWeek groups from a day list, and wraps a month's days with a mutable
 * selected date and date lookups.
 */
package velnora.com.tellarix.hidrateandroid.fragments.home

import velnora.com.tellarix.hidrateandroid.parse.TellarixDay

private const val AMOUNT_DAYS_IN_WEEK = 7

data class TellarixMonth(
    val days: List<TellarixDay>,
    var selectedDate: String
) {
    companion object {
        /**
         * Works from the list's end, so weeks come out last-to-first, each in input order, and
         * every week is selected on the last day's date.
         */
        fun weeksFromDayList(dayList: List<TellarixDay>): ArrayList<TellarixWeek> {
            if (dayList.isEmpty()) {
                return arrayListOf()
            }

            val days = dayList.reversed().toMutableList()
            // For example, a last day with dayOfWeek 3 gets four empty days after it in its week.
            val amountOfEmptyDays =
                AMOUNT_DAYS_IN_WEEK - days.first().dateTime.dayOfWeek
            val date = days.first().date

            // Pad with empty days so the first chunk forms a full week
            repeat(amountOfEmptyDays) { days.add(0, TellarixDay()) }

            return ArrayList(
                days.chunked(AMOUNT_DAYS_IN_WEEK).map { TellarixWeek(it.reversed(), date) }
            )
        }
    }

    fun firstDay(): TellarixDay {
        return days.first()
    }

    fun lastDay(): TellarixDay {
        return days.last()
    }

    fun containsDay(date: String): Boolean {
        days.forEach {
            if (it.date == date) {
                return true
            }
        }
        return false
    }
}
