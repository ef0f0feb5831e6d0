/*
 * Fills a lazy list with month rows, counting back from the calendar's current month, and adds a
 * year header whenever the year falls below the last year shown. A closing spacer goes last. The
 * caller owns step and lastDisplayedYear as shared refs, so their values persist between calls. If
 * step is already past amountOfMonthsToGoBack, a call adds only the spacer.
 */
package velnora.com.tellarix.hidrateandroid.history.calendar

import androidx.compose.foundation.lazy.LazyListScope

import velnora.com.tellarix.hidrateandroid.parse.TellarixDay

import java.time.Month
import java.time.YearMonth

import kotlin.jvm.internal.Ref

internal class HistoryMonthSelectorLazyContent(
    private val step: Ref.IntRef,
    private val amountOfMonthsToGoBack: Int,
    private val calendarState: CalendarState,
    private val lastDisplayedYear: Ref.IntRef,
    private val fragment: CalendarBottomSheetFragment,
    private val monthOnClick: (YearMonth) -> Unit,
    private val allDays: List<TellarixDay>,
) : (LazyListScope) -> Unit {

    override fun invoke(lazyColumn: LazyListScope) {
        while (step.element <= amountOfMonthsToGoBack) {
            // Example with March 2024 as the current month and step 0: March is paired with
            // February and step becomes 2. January comes next, alone, and step becomes 3. Then
            // comes December 2023.
            val yearMonth = calendarState.monthState.currentMonth.minusMonths(step.element.toLong())
            // January is shown on its own, other months together with the month before
            if (yearMonth.month == Month.JANUARY) {
                step.element++
            } else {
                step.element += 2
            }
            val secondYearMonth = yearMonth.minusMonths(1)
            val year = yearMonth.year

            // The comparison is strict, so a year gets a header only once and only when it is
            // below the starting value of lastDisplayedYear.
            if (year < lastDisplayedYear.element) {
                lazyColumn.item(content = HistoryMonthSelectorYearHeader(fragment, year))
                lastDisplayedYear.element = year
            }

            lazyColumn.item(
                content = HistoryMonthSelectorMonthRow(
                    yearMonth,
                    fragment,
                    monthOnClick,
                    allDays,
                    secondYearMonth,
                )
            )
        }

        lazyColumn.item(content = HistoryMonthSelectorSpacer(fragment))
    }
}
