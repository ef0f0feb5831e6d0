/*
 * Draws one row of the month selector: a column padded by 8 dp, a 10 dp top gap, then a one-month
 * or two-month layout from the fragment. month is the later month and monthTwo is the month before
 * it.
 */
package velnora.com.tellarix.hidrateandroid.history.calendar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import velnora.com.tellarix.hidrateandroid.parse.TellarixDay

import java.time.Month
import java.time.YearMonth

internal class HistoryMonthSelectorMonthRow(
    private val month: YearMonth,
    private val fragment: CalendarBottomSheetFragment,
    private val onClick: (YearMonth) -> Unit,
    private val allDays: List<TellarixDay>,
    private val monthTwo: YearMonth,
) : @Composable LazyItemScope.() -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {
        Column(
            modifier = Modifier.padding(horizontal = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(modifier = Modifier.height(10.dp))
            // This matches the stepping in HistoryMonthSelectorLazyContent, where a January row
            // advances only one month. Its monthTwo, December, is skipped here and opens the next
            // row instead.
            if (month.month == Month.JANUARY) {
                fragment.OneMonthInYear(
                    month = month,
                    onClick = onClick,
                    allDays = allDays
                )
            } else {
                // Arguments are positional: the later month first, then monthTwo, then the day
                // list and the click handler.
                fragment.TwoMonthsInYear(month, monthTwo, allDays, onClick)
            }
        }
    }
}
