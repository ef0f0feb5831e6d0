/*
 * Converts dates between java.util Date and Calendar, Joda and java.time types, and tests whether
 * two dates fall on the same calendar day. Date conversions use the system default time zone,
 * while isSameDay compares days in UTC.
 */
package velnora.com.tellarix.hidrateandroid.history.calendar.util

import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.util.Calendar
import java.util.Date

/**
 * Counts days forward from other to this, wrapping within the week: MONDAY (1) against WEDNESDAY
 * (3) gives (1 - 3 + 7) % 7 = 5.
 */
internal fun DayOfWeek.daysUntil(other: DayOfWeek) = (this.value - other.value + 7) % 7

internal fun org.joda.time.LocalDateTime.toJavaLocalDateTimeAtNoon(): LocalDateTime =
    LocalDateTime.of(year, monthOfYear, dayOfMonth, 12, 0)

/**
 * Calendar months are zero-based, hence monthValue - 1; seconds and milliseconds keep the current
 * time's values.
 */
internal fun LocalDateTime.toCalendar(): Calendar =
    Calendar.getInstance().also { currentDate ->
        currentDate.set(
            year,
            monthValue - 1,
            dayOfMonth,
            hour,
            minute
        )
    }

/**
 * Truncating an Instant to DAYS works in UTC, not the device zone.
 */
internal fun isSameDay(date1: Date, date2: Date): Boolean =
    date1.toInstant().truncatedTo(ChronoUnit.DAYS) == date2.toInstant().truncatedTo(ChronoUnit.DAYS)

internal fun isSameDay2(date1: Date, date2: Date): Boolean {
    val localDate = date1.toLocalDate()
    val localDate2 = date2.toLocalDate()
    return localDate.year == localDate2.year && localDate.month == localDate2.month && localDate.dayOfYear == localDate2.dayOfYear
}

internal fun Date.toLocalDate(): LocalDate =
    this.toInstant().atZone(ZoneId.systemDefault()).toLocalDate()

internal fun Date.toLocalDateTime(): LocalDateTime =
    this.toInstant().atZone(ZoneId.systemDefault()).toLocalDateTime()
