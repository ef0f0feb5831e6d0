/*
 * Holds computed donut chart inputs: every liquid's breakdown, the top few, totals, an optional
 * overflow bucket and the unit flag.
 */
package velnora.com.tellarix.hidrateandroid.history.breakdown

data class BreakdownDonutChartData(
        val allSipItems: List<SipBreakdownItem>,
        val topSipItems: List<SipBreakdownItem>,
        val totalHydrationAmount: Float,
        val totalVolumeAmount: Float,
        val moreCategoryBreakdownItem: MoreCategoryBreakdownItem?,
        val isMetric: Boolean
)
