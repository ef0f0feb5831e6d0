/*
 * Fills a lazy column with a run of month calendars, stepping back one month per offset from the
 * calendar state's current month. It also inserts a year header whenever the listed months drop
 * into an earlier year. A caller-owned year holder tracks which year was last given a header. Each
 * month item shows a title and a MonthlyCalendar fed with that month's goal progress from the
 * fragment. A final spacer item closes the list.
 */
package velnora.com.tellarix.hidrateandroid.history.calendar

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Text
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import velnora.com.design.theme.appFontFamily
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.parse.TellarixDay

import java.time.LocalDate
import java.time.YearMonth
import java.time.format.TextStyle
import java.util.Locale

import kotlin.jvm.internal.Ref
import kotlin.math.absoluteValue

/**
 * Used as the content lambda of a lazy list; lastDisplayedYear is shared mutable state that invoke
 * only lowers and never resets, so reusing one holder across calls suppresses headers for years
 * already passed.
 */
internal class HistoryDaySelectorContent(
    private val monthRange: IntRange,
    private val calendarState: CalendarState,
    private val lastDisplayedYear: Ref.IntRef,
    private val today: LocalDate,
    private val currentlySelectedDay: LocalDate?,
    private val fragment: CalendarBottomSheetFragment,
    private val allDays: List<TellarixDay>,
    private val earliestDateToAllowSelection: LocalDate?,
    private val dayOnClick: (LocalDate) -> Unit,
) : Function1<LazyListScope, Unit> {

    override fun invoke(lazyColumn: LazyListScope) {
        // Each offset is subtracted from the current month, so the order of monthRange sets the
        // list order; ascending offsets list months newest first.
        for (offset in monthRange) {
            val currentMonth: YearMonth = calendarState.monthState.currentMonth.minusMonths(offset.toLong())
            val year = currentMonth.year
            // A year header is added whenever the listed months cross into an earlier year
            if (year < lastDisplayedYear.element) {
                lazyColumn.item {
                    HistoryYearHeader(year = year)
                }
                // Storing the year here means the header appears once, before the first month of
                // that year; with a current month of January and offsets 0..1, offset 1 gives
                // December of the prior year, which gets a header if the holder still holds the
                // current year.
                lastDisplayedYear.element = year
            }

            val month = currentMonth
            lazyColumn.item {
                Column(
                    modifier = androidx.compose.ui.Modifier.padding(horizontal = 8.dp),
                    verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top,
                    horizontalAlignment = androidx.compose.ui.Alignment.Start,
                ) {
                    Spacer(androidx.compose.ui.Modifier.height(10.dp))

                    Row(
                        horizontalArrangement = androidx.compose.foundation.layout.Arrangement.SpaceEvenly,
                        verticalAlignment = androidx.compose.ui.Alignment.Top,
                    ) {
                        // The title is semibold only when its month and year match today's,
                        // marking the current month.
                        Text(
                            text = month.month.getDisplayName(TextStyle.FULL, Locale.ENGLISH) + ", " + month.year,
                            modifier = androidx.compose.ui.Modifier.weight(1f, fill = true),
                            color = colorResource(id = R.color.text_color),
                            fontSize = 20.sp,
                            fontWeight = if (
                                month.monthValue == today.monthValue &&
                                month.year.absoluteValue == today.year.absoluteValue
                            ) {
                                FontWeight.SemiBold
                            } else {
                                FontWeight.Normal
                            },
                            fontFamily = appFontFamily,
                        )
                    }

                    Spacer(androidx.compose.ui.Modifier.height(6.dp))

                    Row(
                        horizontalArrangement = androidx.compose.foundation.layout.Arrangement.SpaceEvenly,
                        verticalAlignment = androidx.compose.ui.Alignment.Top,
                    ) {
                        // With no selection, today is passed as the selected day; this is read
                        // inside the item, so it is evaluated when the item composes.
                        val day = currentlySelectedDay ?: LocalDate.now()
                        // Progress is computed per month from the whole day list each time the
                        // item composes, and only this month's calendar receives it.
                        val goalProgressForMonth = fragment.getGoalProgressForMonth(allDays, month)
                        MonthlyCalendar(
                            modifier = androidx.compose.ui.Modifier.weight(1f, fill = true),
                            selectedDay = day,
                            earliestDateToAllowSelection = earliestDateToAllowSelection,
                            dateToGoalProgress = goalProgressForMonth,
                            itemToDisplay = HistoryCalendarItem.DAY,
                            dayOnClick = dayOnClick,
                            currentMonth = month,
                            showFutureDays = false,
                            hideLinearProgress = true,
                        )
                    }
                }
            }
        }

        // The trailing spacer is added after the loop, so it is present even when monthRange is
        // empty.
        lazyColumn.item {
            fragment.CalendarSpacer()
        }
    }
}
