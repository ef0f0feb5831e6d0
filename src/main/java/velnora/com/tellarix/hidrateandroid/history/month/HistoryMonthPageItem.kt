/*
 * Sealed set of item types a month history page is built from: an overview of counts, a per-index
 * graph of sip data, two calendars and a beverage breakdown. Each is a data class, so items with
 * equal contents compare equal.
 */
package velnora.com.tellarix.hidrateandroid.history.month

import velnora.com.tellarix.hidrateandroid.history.breakdown.MoreCategoryBreakdownItem
import velnora.com.tellarix.hidrateandroid.history.breakdown.SipBreakdownItem
import java.time.YearMonth
import java.util.TreeMap

sealed class HistoryMonthPageItem {
    data class Overview(
        val numberOfDaysInMonth: Int,
        val amountOfDaysGoalMet: Int,
        val longestStreak: Int,
        val bottlesSaved: Int,
        val averageGoalPercent: Int,
    ) : HistoryMonthPageItem()

    data class DayGraph(
        val sipMap: TreeMap<Int, MonthlySipData>,
        val averageConsumedForMonth: Float,
        val isFluidInMetric: Boolean,
        val month: YearMonth
    ) : HistoryMonthPageItem() {
        /**
         * Shows a tooltip only when the entry at index has a positive amount or goal. A missing
         * key counts as zero, so an index with no entry gives false, while amount 0 with goal 2000
         * gives true.
         */
        fun shouldShowTooltip(index: Int) = (sipMap[index]?.amount ?: 0f) > 0F || (sipMap[index]?.goal ?: 0F) > 0F
    }
    data class Calendar(val month: YearMonth, val sipMap: Map<Int, MonthlySipData>) : HistoryMonthPageItem()
    data class HydrationScoreCalendar(val month: YearMonth, val sipMap: Map<Int, MonthlySipData>) : HistoryMonthPageItem()
    data class Breakdown(
        val allBeverageAmountPair: List<SipBreakdownItem>,
        val totalLiquidVolume: Float,
        val topBeverageAmountPair: List<SipBreakdownItem>,
        val moreCategory: MoreCategoryBreakdownItem?,
        val isMetric: Boolean
    ) : HistoryMonthPageItem()
}
