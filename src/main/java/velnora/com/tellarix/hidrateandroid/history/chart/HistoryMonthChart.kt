/*
 * Renders a month of daily intake as a stacked bar chart inside a rounded card, hosting a library
 * BarChart through AndroidView. The factory builds the chart once, installing the rounded-bar
 * renderer, the left-axis formatter and the tooltip, while update rebuilds one data set per day
 * and the average limit line from the page item each time it runs. Days below their goal show the
 * consumed part plus a gray remainder, and days at or above it show a green goal section plus an
 * overflow section, sometimes topped by an icon.
 */
package velnora.com.tellarix.hidrateandroid.history.chart

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.utils.MPPointF
import velnora.com.design.theme.cardBackgroundColor
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.history.month.HistoryMonthPageItem

/**
 * Minimum chart height in dp; the width always fills the card.
 */
private const val CHART_HEIGHT = 215

@Composable
fun MonthlyChart(
    modifier: Modifier = Modifier,
    historyDayPageItem: HistoryMonthPageItem.DayGraph,
) {
    // The composition's context is captured here and used for colors, strings and drawables in
    // both factory and update, instead of the factory's own context parameter.
    val localContext = LocalContext.current

    // Order matters: the outer padding acts as a margin, clip comes before background so the fill
    // gets rounded corners, and the inner paddings keep the chart off the card edge.
    val wrappedModifier = Modifier
        .padding(horizontal = 16.dp)
        .wrapContentHeight()
        .wrapContentWidth()
        .clip(RoundedCornerShape(CARD_RADIUS.dp))
        .background(cardBackgroundColor)
        .padding(vertical = 16.dp)
        .padding(start = 8.dp, end = 16.dp)

    Box(
        modifier = wrappedModifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // The factory runs once per view, so the formatter's maxValue and the tooltip keep the
        // page item seen at creation, while update reapplies data later. maxOf throws on an empty
        // sipMap, so the map must hold at least one day.
        AndroidView(
            factory = { context: Context ->
                val configuredChart = BarChartConfigurationProvider.provideConfiguredChart(
                    context,
                    BarChartConfigurationProvider.Configuration.Month,
                )
                configuredChart.setRenderer(
                    RoundBarChartRender(
                        configuredChart,
                        configuredChart.animator,
                        configuredChart.viewPortHandler,
                    ).also {
                        // Corner radius for the custom renderer, taken from ROUND_BAR_RADIUS.
                        it.setRadius(ROUND_BAR_RADIUS)
                    }
                )
                configuredChart.axisLeft.valueFormatter = AmountValueFormatter(
                    context = localContext,
                    isMetric = historyDayPageItem.isFluidInMetric,
                    isMonth = true,
                    maxValue = historyDayPageItem.sipMap.maxOf { it.value.amount },
                )
                ChartTooltipUtils.setChartTooltip(configuredChart, historyDayPageItem)
                configuredChart
            },
            modifier = modifier
                .defaultMinSize(minHeight = CHART_HEIGHT.dp)
                .fillMaxWidth(),
            update = { chart: BarChart ->
                val entries = historyDayPageItem.sipMap.map { (key, value) ->
                    // Highest goal of the month, or the monthly average when it is not a valid value
                    val yMax = historyDayPageItem.sipMap.maxOf { it.value.goal }.takeIf { it > 0f }
                        ?: historyDayPageItem.averageConsumedForMonth
                    // A day whose amount equals its goal fails the first test and is drawn as a
                    // reached goal.
                    when {
                        // The two stacks sum to the goal, so the bar's height is the goal: amount
                        // 1500 and goal 2000 give sections of 1500 and 500.
                        value.amount < value.goal -> {
                            // Two-section bar: consumed amount and the rest up to the goal
                            val consumedBar = BarEntry(
                                /* x = */ key.toFloat(),
                                /* yVals = */ floatArrayOf(
                                    value.amount,
                                    value.goal - value.amount
                                )
                            )
                            // Each day gets its own data set so its gradient colors apply to that
                            // bar alone.
                            BarDataSet(listOf(consumedBar), "")
                                .also { dataSet ->
                                    dataSet.gradientColors = mutableListOf(
                                        BarChartConfigurationProvider.getBlueGradient(localContext),
                                        BarChartConfigurationProvider.getGrayColor(localContext),
                                    )
                                    // Value labels are hidden; figures are shown through the
                                    // tooltip instead.
                                    dataSet.setDrawValues(false)
                                }
                        }

                        else -> {
                            // Goal reached: base part up to the goal plus the scaled overflow, with an icon for large overflows
                            val icon: Drawable? = if (value.goal > 0f) {
                                // The icon appears from 1.333 times yMax upward, so yMax 3000
                                // needs an amount of 3999. Days with a positive goal use the awake
                                // icon, and the others use the asleep one. A yMax of 0 (a month
                                // with nothing logged) gives no icon.
                                if (value.amount >= yMax * 1.333f) ContextCompat.getDrawable(localContext,R.drawable.ic_graph_overflow_icon_awake) else null
                            } else {
                                // Here the goal is 0 or less, so yMax may come from the average
                                // and can be 0, which the yMax check excludes.
                                if (yMax > 0f && value.amount >= yMax * 1.333f) ContextCompat.getDrawable(localContext,R.drawable.ic_graph_overflow_icon_asleep) else null
                            }
                            // The lower stack is the goal and the upper stack is the scaledAmount
                            // minus the goal; with a goal of 0 the whole bar is the upper stack.
                            val greenBar = BarEntry(
                                /* x = */ key.toFloat(),
                                /* yVals = */ floatArrayOf(value.goal, value.scaledAmount - value.goal),
                                /* icon = */ icon,
                            )
                            // Green base and overlap colors paint the goal section and the
                            // overflow section of the stack.
                            BarDataSet(listOf(greenBar), "")
                                .also { dataSet ->
                                    dataSet.gradientColors = mutableListOf(
                                        BarChartConfigurationProvider.getGreenBaseColor(localContext),
                                        BarChartConfigurationProvider.getGreenOverlapColor(localContext),
                                    )
                                    // Only entries carrying a non-null icon draw one.
                                    dataSet.setDrawIcons(true)
                                    // A negative y offset of 6.5dp, converted to pixels for the
                                    // screen density, lifts the icon above the bar top.
                                    dataSet.iconsOffset = MPPointF(
                                        0f,
                                        -TypedValue.applyDimension(
                                            TypedValue.COMPLEX_UNIT_DIP,
                                            6.5f,
                                            localContext.resources.displayMetrics
                                        )
                                    )
                                    dataSet.setDrawValues(false)
                                }
                        }
                    }
                }
                // Average line, added to the left axis below
                val averageLimitLine = BarChartConfigurationProvider.provideLimitLine(
                    context = localContext,
                    limitText = localContext.getString(
                        R.string.history_average,
                        "%.1f".format(historyDayPageItem.averageConsumedForMonth)
                    ),
                    limitAmount = historyDayPageItem.averageConsumedForMonth,
                ).also {
                    // Puts the average text under the line on the left side, then shifts it with
                    // yOffset.
                    it.labelPosition = LimitLine.LimitLabelPosition.LEFT_BOTTOM
                    /**
                     * Offset to readjust the label position
                     */
                    it.yOffset = -64.0f
                }
                chart.axisLeft.apply {
                    // Clearing first keeps repeated updates from stacking duplicate average lines.
                    removeAllLimitLines()
                    addLimitLine(averageLimitLine)
                }
                chart.data = BarData(entries.toList()).apply {
                    // Width in x-axis units, so days with consecutive keys leave a 0.2 gap between
                    // bars.
                    barWidth = BAR_WIDTH
                }
                chart.invalidate()
            }
        )
    }
}

/**
 * Card corner radius in dp.
 */
private const val CARD_RADIUS = 20
private const val BAR_WIDTH = 0.8f
private const val ROUND_BAR_RADIUS = 15.0f
