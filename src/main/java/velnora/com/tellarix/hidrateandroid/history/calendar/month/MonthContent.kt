/*
 * Lays out one calendar month as a column of week rows inside a container that the caller
 * supplies. The container passes padding values into the column. The column's own padding depends
 * on the calendar item kind and on whether a month click handler is given. A weekday header is
 * shown only for DAY and HYDRATION_SCORE_DAY items. The week rows come from getWeeks, starting on
 * the first entry of daysOfWeek.
 */
package velnora.com.tellarix.hidrateandroid.history.calendar.month

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import velnora.com.tellarix.hidrateandroid.history.calendar.HistoryCalendarItem
import velnora.com.tellarix.hidrateandroid.history.calendar.day.DayState
import velnora.com.tellarix.hidrateandroid.history.calendar.week.WeekContent
import velnora.com.tellarix.hidrateandroid.history.calendar.week.getWeeks
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth

internal const val DaysOfWeek = 7

@Composable
internal fun MonthContent(
    showAdjacentMonths: Boolean,
    currentMonth: YearMonth,
    daysOfWeek: List<DayOfWeek>,
    today: LocalDate,
    modifier: Modifier = Modifier,
    dayContent: @Composable BoxScope.(day: DayState) -> Unit,
    weekHeader: @Composable BoxScope.(daysOfWeek: List<DayOfWeek>) -> Unit,
    monthContainer: @Composable (content: @Composable (PaddingValues) -> Unit) -> Unit,
    historyCalendarItem: HistoryCalendarItem,
    monthOnClick: ((YearMonth) -> Unit)?
) {
    // The container wraps the column and decides the padding values, which both branches apply
    // before their fixed padding.
    monthContainer { paddingValues ->
        val columnModifier =
            if (historyCalendarItem == HistoryCalendarItem.MONTH && monthOnClick != null) {
                Modifier
                    .wrapContentWidth()
                    .padding(paddingValues)
                    .padding(top = 4.dp, bottom = 4.dp)
                    .padding(horizontal = 4.dp)
            } else {
                Modifier
                    .wrapContentWidth()
                    .padding(paddingValues)
                    .padding(bottom = 12.dp)
                    .padding(horizontal = 16.dp)
            }
        Column(
            modifier = columnModifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // This is the gap below each week row. It starts at 2dp and becomes 4dp when the
            // weekday header is drawn.
            var spacing = 2.dp
            if (historyCalendarItem == HistoryCalendarItem.DAY || historyCalendarItem == HistoryCalendarItem.HYDRATION_SCORE_DAY) {
                // The caller's modifier is used only on this header box, not on the column or the
                // week rows.
                Box(
                    modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                ) {
                    weekHeader(daysOfWeek)
                }
                spacing = 4.dp
            }
            // daysOfWeek.first() picks the starting weekday, so the list must not be empty or it
            // throws NoSuchElementException.
            getWeeks(currentMonth, showAdjacentMonths, daysOfWeek.first(), today).forEach { week ->
                Box(Modifier.padding(bottom = spacing)) {
                    WeekContent(
                        week = week,
                        dayContent = dayContent,
                    )
                }
            }
        }
    }
}
