/*
 * Holds, as immutable data variants, the values for each kind of day-history entry, each with its
 * own metric-units flag. Only the graph variant has logic: it decides per index whether a tooltip
 * applies, from the recorded sips and a goal.
 */
package velnora.com.tellarix.hidrateandroid.history.day

import velnora.com.tellarix.hidrateandroid.history.breakdown.MoreCategoryBreakdownItem
import velnora.com.tellarix.hidrateandroid.history.breakdown.SipBreakdownItem
import velnora.com.tellarix.hidrateandroid.models.DrinkLogItem
import velnora.com.tellarix.hidrateandroid.models.GoalHistoryItem
import velnora.com.tellarix.hidrateandroid.parse.TellarixDay
import java.util.TreeMap

/**
 * Because the class is sealed, a when over these variants can be exhaustive without an else
 * branch.
 */
sealed class HistoryDayPageItem {
    data class DrinkLog(
            val bottleSipList: List<DrinkLogItem>,
            val isFluidInMetric: Boolean
    ): HistoryDayPageItem()
    data class Breakdown(
            val allBeverageAmountPair: List<SipBreakdownItem>,
            val totalLiquidVolume: Float, val topBeverageAmountPair: List<SipBreakdownItem>,
            val moreCategory: MoreCategoryBreakdownItem?, val isMetric: Boolean): HistoryDayPageItem()
    data class Overview(
            val currentStreak: Int, val percentageOfGoal: Int,
            val sumOfSips: Float, val dayGoal: Float, val bottlesSaved: Int, val isMetric: Boolean): HistoryDayPageItem()
    data class GoalHistory(
            val day: TellarixDay,
            val goalHistoryList: List<GoalHistoryItem>,
            val isFluidInMetric: Boolean): HistoryDayPageItem()
    data class DayGraph(
            val sipMap: TreeMap<Int, Float>,
            val hourlyGoalMap: TreeMap<Int, Float>?,
            val wakeHour: Int,
            val sleepHour: Int,
            val goalPerHourAverage: Float,
            val averageConsumedPerHour: Float,
            val averageConsumedPerScaled: Float,
            val sleepTimeCrossesNextDay: Boolean,
            val isFluidInMetric: Boolean,
            val absoluteSipMap: TreeMap<Int, Float>,
            val sipVolumeMap: TreeMap<Int, Float>
    ): HistoryDayPageItem() {
        // Without an hourly goal map the average hourly goal is used instead
        fun shouldShowTooltip(index: Int) : Boolean {
            val sipAmount = sipMap[index] ?: 0f
            // A present hourly map takes priority, and an index missing from it yields zero rather
            // than the average.
            val goalAmount = if (hourlyGoalMap != null) hourlyGoalMap[index] ?: 0f else goalPerHourAverage
            // Example: with no hourly map and goalPerHourAverage 250, every index returns true
            // even with zero sips; the result is false only when neither amount is above zero.
            return sipAmount > 0f || goalAmount > 0f
        }
    }

}
