/*
 * Lazy-list item that draws the fragment's MonthlyYearText for one year. It is inserted before the
 * first row whose year falls below the last year shown.
 */
package velnora.com.tellarix.hidrateandroid.history.calendar

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class HistoryMonthSelectorYearHeader(
    private val fragment: CalendarBottomSheetFragment,
    private val currentYear: Int,
) : @Composable LazyItemScope.() -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {
        fragment.MonthlyYearText(currentYear)
    }
}
