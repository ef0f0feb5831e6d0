/*
 * Draws one month of the hydration history calendar as a rounded card. MonthlyCalendar reorders
 * the weekdays to start on the chosen first day, styles the card and may make it clickable, then
 * hands the grid to MonthContent with dayContent as the renderer for each day. The default
 * dayContent decides whether a day is selectable from rightNow and earliestSelectableDate, then
 * draws it with HydrationScoreDay or DefaultDay depending on historyCalendarItem.
 * rememberCalendarState wraps a MonthState, kept by rememberSaveable, in a remembered
 * CalendarState.
 */
package velnora.com.tellarix.hidrateandroid.history.calendar

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.history.calendar.day.DayState
import velnora.com.tellarix.hidrateandroid.history.calendar.day.DefaultDay
import velnora.com.tellarix.hidrateandroid.history.calendar.day.HydrationScoreDay
import velnora.com.tellarix.hidrateandroid.history.calendar.header.MonthState
import velnora.com.tellarix.hidrateandroid.history.calendar.month.MonthContent
import velnora.com.tellarix.hidrateandroid.history.calendar.week.rotateRight
import velnora.com.tellarix.hidrateandroid.history.month.MonthlySipData

import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.temporal.WeekFields
import java.util.Locale

@Composable
public fun MonthlyCalendar(
    modifier: Modifier = Modifier,
    rightNow: LocalDate = LocalDate.now(),
    currentlySelectedLocalDate: LocalDate = LocalDate.now(),
    earliestSelectableDate: LocalDate? = null,
    sipMap: Map<Int, MonthlySipData>? = null,
    historyCalendarItem: HistoryCalendarItem,
    dayOnClick: ((LocalDate) -> Unit)? = null,
    monthOnClick: ((YearMonth) -> Unit)? = null,
    currentMonth: YearMonth,
    firstDayOfWeek: DayOfWeek = WeekFields.of(Locale.getDefault()).firstDayOfWeek,
    showAdjacentMonths: Boolean = true,
    isSelector: Boolean,
    dayContent: @Composable BoxScope.(DayState) -> Unit = { day ->
        // A day is selectable up to today, and from the earliest selectable date on when one is given
        var isSelectable: Boolean
        if (earliestSelectableDate == null) {
            // Days up to and including rightNow are selectable, so with rightNow on 10 March, 10
            // March is selectable and 11 March is not.
            isSelectable = day.date.isBefore(rightNow) || day.date == rightNow
        } else {
            // Adds an inclusive lower bound: with the earliest date on 1 March, 1 March stays
            // selectable while 28 February does not.
            isSelectable = (day.date.isBefore(rightNow) || day.date == rightNow) && !day.date.isBefore(earliestSelectableDate)
        }

        if (historyCalendarItem == HistoryCalendarItem.HYDRATION_SCORE_DAY) {
            // A null dayOnClick is replaced here by a lambda that does nothing, whereas DefaultDay
            // below gets the nullable callback as it is.
            HydrationScoreDay(
                state = day,
                historyCalendarItem = historyCalendarItem,
                dayOnClick = dayOnClick ?: {},
                allowSelection = isSelectable,
                sipMap = sipMap,
                isCurrentlySelectedLocalDate = day.date == currentlySelectedLocalDate,
                isSelector =  isSelector

            )
        } else {
            DefaultDay(
                day,
                historyCalendarItem,
                dayOnClick = dayOnClick,
                allowSelection = isSelectable,
                sipMap = sipMap,
                isCurrentlySelectedLocalDate = day.date == currentlySelectedLocalDate,
                isSelector =  isSelector
            )
        }
    },
    weekHeader: @Composable BoxScope.(List<DayOfWeek>) -> Unit = { daysOfWeek -> },
    monthContainer: @Composable (@Composable (PaddingValues) -> Unit) -> Unit = {
        it(PaddingValues())
    },
    isMonthCurrentlySelectedMonth: Boolean = false
    ) {
    // The list is keyed on firstDayOfWeek, so it is rebuilt only when that argument changes. The
    // shift is 7 minus the ordinal: Sunday (ordinal 6) gives 1, and Monday (ordinal 0) gives 7.
    val rotatedDaysOfWeek = remember(firstDayOfWeek) {
        DayOfWeek.values().rotateRight(7 - firstDayOfWeek.ordinal)
    }
    Column(
        modifier = modifier
            .padding(2.dp)
            .fillMaxSize()
            .background(colorResource(id = R.color.card_background), CalendarShape)
            .clip(CalendarShape)
            .let {
                // The whole card takes clicks only in MONTH mode with a callback present;
                // otherwise the modifier passes through unchanged.
                if (historyCalendarItem == HistoryCalendarItem.MONTH && monthOnClick != null) {
                    it.clickable(onClick = {
                        monthOnClick(currentMonth)
                    })
                } else {
                    it
                }
            }.let {
            // A water-coloured border is drawn only when the selected date falls in this month, or
            // only padding if it falls elsewhere. The border is 1dp when monthOnClick is given and
            // 2dp otherwise. With a sipMap and no selector, neither border nor extra padding is
            // added.
            if (monthOnClick != null) {
                if ( sipMap == null || isSelector) {
                    // Both month and year are compared, so a selected March of another year gets
                    // no border.
                    if (currentlySelectedLocalDate.month.value != currentMonth.monthValue || currentlySelectedLocalDate.year != currentMonth.year) {
                        it.padding(2.dp)
                    } else {
                        it.border(BorderStroke(1.dp, colorResource(id = R.color.water)), CalendarShape)
                            .padding(2.dp)
                    }

                } else {
                    it
                }
            } else {

                if (sipMap == null || isSelector) {
                    if (currentlySelectedLocalDate.month.value != currentMonth.monthValue || currentlySelectedLocalDate.year != currentMonth.year) {
                        it.padding(2.dp)
                    } else {
                        it.border(BorderStroke(2.dp, colorResource(id = R.color.water)), CalendarShape)
                            .padding(2.dp)
                    }

                } else {
                    it
                }
            }

        },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The rotated weekday list and rightNow are passed on as daysOfWeek and today, so the grid
        // uses the same reference date as the selectability check.
        MonthContent(
            showAdjacentMonths = showAdjacentMonths,
            currentMonth = currentMonth,
            daysOfWeek = rotatedDaysOfWeek,
            today = rightNow,
            dayContent = dayContent,
            weekHeader = weekHeader,
            monthContainer = monthContainer,
            historyCalendarItem = historyCalendarItem,
            monthOnClick = monthOnClick
            )
    }
}


/**
 * The same shape is used for the background, the clip and the border, so their corners line up.
 */
private val CalendarShape = RoundedCornerShape(
    16.dp
)

@Composable
public fun rememberCalendarState(
    month: YearMonth = YearMonth.now(),
    state: MonthState =
        rememberSaveable(saver = MonthState.Saver()) {
            MonthState(month)
        },
): CalendarState {
    // remember has no keys, so the CalendarState is built once and later changes to month or state
    // do not replace it.
    return remember {
        CalendarState(
            state
        )
    }
}
