package velnora.com.tellarix.hidrateandroid.history.calendar.week

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import velnora.com.tellarix.hidrateandroid.history.calendar.day.DayState
import velnora.com.tellarix.hidrateandroid.history.calendar.month.DaysOfWeek
import velnora.com.tellarix.hidrateandroid.history.calendar.util.daysUntil
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth

/**
 * A week row; null entries are days of the adjacent months that are not shown.
 */
typealias Week = List<DayState?>

/**
 * The weeks covering yearMonth, each starting on firstDayOfWeek. Days of the previous and next
 * months fill the first and last weeks when showAdjacentMonths is true, else they are null.
 */
internal fun getWeeks(
    yearMonth: YearMonth,
    showAdjacentMonths: Boolean,
    firstDayOfWeek: DayOfWeek,
    today: LocalDate
): List<Week> {
    val firstOfMonth = yearMonth.atDay(1)
    var weekStart = firstOfMonth.minusDays(firstOfMonth.dayOfWeek.daysUntil(firstDayOfWeek).toLong())
    val weeks = mutableListOf<Week>()
    while (!weekStart.isAfter(yearMonth.atEndOfMonth())) {
        weeks += (0 until DaysOfWeek).map { offset ->
            val date = weekStart.plusDays(offset.toLong())
            if (showAdjacentMonths || YearMonth.from(date) == yearMonth) DayState(date, date == today) else null
        }
        weekStart = weekStart.plusDays(DaysOfWeek.toLong())
    }
    return weeks
}

/**
 * Draws the days of one week side by side, each in an equal share of the row.
 */
@Composable
internal fun WeekContent(
    week: Week,
    modifier: Modifier = Modifier,
    dayContent: @Composable BoxScope.(DayState) -> Unit
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        week.forEach { day ->
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.Center
            ) {
                if (day != null) {
                    dayContent(day)
                }
            }
        }
    }
}
