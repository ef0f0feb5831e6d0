/*
 * Groups a day list into seven-day weeks aligned to the locale's first weekday; each week holds
 * its days, a mutable selected date and date lookups.
 */
package velnora.com.tellarix.hidrateandroid.fragments.home

import velnora.com.tellarix.hidrateandroid.history.calendar.week.rotateRight
import velnora.com.tellarix.hidrateandroid.parse.TellarixDay

import java.time.DayOfWeek
import java.time.temporal.WeekFields
import java.util.Locale

private const val AMOUNT_DAYS_IN_WEEK = 7

data class TellarixWeek(
    val days: List<TellarixDay>,
    var selectedDate: String
) {
    companion object {
        /**
         * Reads the list from its end, so weeks come out last-to-first, each in input order, and
         * every week is selected on the last day's date.
         */
        fun weeksFromDayList(dayList: List<TellarixDay>): ArrayList<TellarixWeek> {
            if (dayList.isEmpty()) {
                return arrayListOf()
            }

            val days = dayList.reversed().toMutableList()
            val firstDayOfWeek = WeekFields.of(Locale.getDefault()).firstDayOfWeek
            // Day-of-week values ordered so the locale's first day of the week comes first
            val rotatedFirstDayList =
                DayOfWeek.values().rotateRight(AMOUNT_DAYS_IN_WEEK - firstDayOfWeek.ordinal)
                    .map { it.value }
            // Pads up to the last slot of the locale week. With a Sunday-first locale the list is
            // 7,1..6, so a day with value 3 sits at index 3 and gets three pad days. A value not
            // in the list gives index -1 and a whole week of padding.
            val amountOfEmptyDays =
                AMOUNT_DAYS_IN_WEEK - (rotatedFirstDayList.indexOf(days.first().dateTime.dayOfWeek) + 1)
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
