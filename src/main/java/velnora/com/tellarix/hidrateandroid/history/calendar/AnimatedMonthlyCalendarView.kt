/*
 * Renders history month-page items as read-only monthly calendars: each public entry point passes
 * its item's month and sipMap through MonthlyCalendarView to MonthlyCalendar, differing only in
 * HistoryCalendarItem mode. The hydration-score variant stacks a clickable header above the
 * calendar and forwards its click to the caller's action handler.
 */
package velnora.com.tellarix.hidrateandroid.history.calendar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.history.log.GenericHeader
import velnora.com.tellarix.hidrateandroid.history.month.HistoryMonthPageAction
import velnora.com.tellarix.hidrateandroid.history.month.HistoryMonthPageItem
import velnora.com.tellarix.hidrateandroid.history.month.MonthlySipData

import java.time.YearMonth

/**
 * Day mode only, with no header and no action callback.
 */
@Composable
fun AnimatedMonthlyCalendarView(
    historyMonthPageItem: HistoryMonthPageItem.Calendar
) {
    MonthlyCalendarView(
        modifier = Modifier.clip(CalendarShape),
        month = historyMonthPageItem.month,
        sipMap = historyMonthPageItem.sipMap,
        mode = HistoryCalendarItem.DAY
    )
}

@Composable
fun HydrationScoreMonthlyCalendarView(
    actionHandler: (HistoryMonthPageAction) -> Unit,
    historyMonthPageItem: HistoryMonthPageItem.HydrationScoreCalendar
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        GenericHeader(
            title = stringResource(id = R.string.hydration_score),
            onClicked = {
                actionHandler.invoke(HistoryMonthPageAction.LaunchViewAllHydrationScore)
            }
        )
        MonthlyCalendarView(
            modifier = Modifier.clip(CalendarShape),
            month = historyMonthPageItem.month,
            sipMap = historyMonthPageItem.sipMap,
            mode = HistoryCalendarItem.HYDRATION_SCORE_DAY
        )
    }
}

/**
 * Maps month to currentMonth and mode to historyCalendarItem, and fixes isSelector to false, so no
 * caller here can enable selection.
 */
@Composable
fun MonthlyCalendarView(
    modifier: Modifier = Modifier,
    month: YearMonth,
    sipMap: Map<Int, MonthlySipData>,
    mode: HistoryCalendarItem
) {
    MonthlyCalendar(
        modifier = modifier,
        sipMap = sipMap,
        historyCalendarItem = mode,
        currentMonth = month,
        isSelector = false,
    )
}

/**
 * Shared so both calendar variants clip to identical 16 dp corners.
 */
private val CalendarShape = RoundedCornerShape(16.dp)
