/*
 * Lazy-list item that draws the fragment's CalendarSpacer. HistoryMonthSelectorLazyContent adds it
 * after all month rows.
 */
package velnora.com.tellarix.hidrateandroid.history.calendar

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class HistoryMonthSelectorSpacer(
    private val fragment: CalendarBottomSheetFragment,
) : @Composable LazyItemScope.() -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {
        fragment.CalendarSpacer()
    }
}
