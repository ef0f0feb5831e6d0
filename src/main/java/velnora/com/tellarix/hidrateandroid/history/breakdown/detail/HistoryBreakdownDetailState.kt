/*
 * The three states of the breakdown detail screen: loading, error, and content carrying chart data
 * and its day or month.
 */
package velnora.com.tellarix.hidrateandroid.history.breakdown.detail

import velnora.com.tellarix.hidrateandroid.history.breakdown.BreakdownDonutChartData
import velnora.com.tellarix.hidrateandroid.history.shared.DayOrMonth

sealed class HistoryBreakdownDetailState {
    object Loading : HistoryBreakdownDetailState()
    object Error : HistoryBreakdownDetailState()
    /**
     * selectedIndex defaults to -1, and a fresh load always leaves it there.
     */
    data class Content(
        val data: BreakdownDonutChartData,
        val dayOrMonth: DayOrMonth,
        val selectedIndex: Int = -1
    ) : HistoryBreakdownDetailState()
}
