/*
 * Draws one day of water intake as a bar chart with one bar per hour inside a rounded card, plus a
 * spinner card for use while data loads. DailyChart wraps an MPAndroidChart bar chart in
 * AndroidView. The factory builds and configures the chart. The update block turns the item's
 * hourly sip amounts into one single-entry stacked data set per hour, choosing the stack split,
 * colours and overflow icon from the hour's goal and whether the hour is a waking hour. It then
 * replaces the average limit line with a new one, sets the data and redraws. createEmptyDataSet
 * supplies the zero-height bar for sleeping hours with no intake.
 */
package velnora.com.tellarix.hidrateandroid.history.chart

import android.content.Context
import android.util.TypedValue
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider
import com.github.mikephil.charting.utils.MPPointF
import velnora.com.design.theme.cardBackgroundColor
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.history.day.DAILY_AVERAGE_GOAL_MAX_MULTIPLIER
import velnora.com.tellarix.hidrateandroid.history.day.HistoryDayPageItem

/**
 * Card corner radius and minimum chart height are in dp. Bar width is in x-axis units, where hours
 * sit one unit apart, so 0.8 leaves a 0.2 gap between bars.
 */
private const val CARD_RADIUS = 20
private const val CHART_HEIGHT = 215
private const val BAR_WIDTH = 0.8f

/**
 * Corner radius handed to RoundBarChartRender.setRadius when the chart is created.
 */
private const val ROUND_BAR_RADIUS = 15f

/**
 * Placeholder with the same card styling as DailyChart, showing only a centred spinner in the
 * water colour.
 */
@Composable
fun LoadingChart() {
    Box(
        modifier = Modifier
            .padding()
            .wrapContentHeight()
            .wrapContentWidth()
            .clip(RoundedCornerShape(CARD_RADIUS.dp))
            .background(cardBackgroundColor)
            .padding(vertical = 16.dp)
            .padding(start = 8.dp, end = 16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        CircularProgressIndicator(
            modifier = Modifier
                .align(Alignment.Center),
            color = colorResource(id = R.color.water),
            strokeWidth = 3.dp
        )
    }
}

/**
 * Renders the hourly intake chart for one DayGraph item. The caller's modifier sizes the chart
 * view itself, not the surrounding card.
 */
@Composable
fun DailyChart(modifier: Modifier = Modifier, historyDayPageItem: HistoryDayPageItem.DayGraph) {
    val context = LocalContext.current

    // The chart fills the card width and is at least CHART_HEIGHT dp tall.
    val graphModifier = modifier
        .defaultMinSize(minHeight = CHART_HEIGHT.dp)
        .fillMaxWidth()

    // Rounded card with 16 dp vertical padding and 8 dp start, 16 dp end padding, matching
    // LoadingChart.
    Box(
        modifier = Modifier
            .padding()
            .wrapContentHeight()
            .wrapContentWidth()
            .clip(RoundedCornerShape(CARD_RADIUS.dp))
            .background(cardBackgroundColor)
            .padding(vertical = 16.dp)
            .padding(start = 8.dp, end = 16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // AndroidView calls factory once to build the chart, then calls update, and calls update
        // again on later recompositions. The factory applies the Day configuration and swaps in a
        // renderer that rounds bars. It formats the x axis as hours and the y axis as amounts,
        // scaled against the largest hourly sip value. It also attaches the tooltip. The update
        // block rebuilds every data set from sipMap each time it runs.
        AndroidView(
            factory = { viewContext: Context ->
                val barChart = BarChartConfigurationProvider.provideConfiguredChart(
                    context = viewContext,
                    configuration = BarChartConfigurationProvider.Configuration.Day
                )
                val roundBarRenderer = RoundBarChartRender(
                    barChart as BarDataProvider,
                    barChart.animator,
                    barChart.viewPortHandler
                )
                roundBarRenderer.setRadius(ROUND_BAR_RADIUS)
                barChart.renderer = roundBarRenderer

                val xAxis = barChart.xAxis
                val hourTimeFormatter = HourTimeValueFormatter(context)
                xAxis.valueFormatter = hourTimeFormatter

                val yAxis = barChart.axisLeft
                val isFluidInMetric = historyDayPageItem.isFluidInMetric
                val maxValue = historyDayPageItem.sipMap.values.max()
                val leftAxisFormatter =
                    AmountValueFormatter(
                        context = context,
                        isMetric = isFluidInMetric,
                        isMonth = false,
                        maxValue = maxValue
                    )
                yAxis.valueFormatter = leftAxisFormatter

                ChartTooltipUtils.setChartTooltip(barChart, historyDayPageItem)

                barChart
            },
            modifier = graphModifier,
            update = { barChart ->
                val barEntries = mutableListOf<BarDataSet>()
                val sipHashMap = historyDayPageItem.sipMap
                val dayGraph = historyDayPageItem
                val hourlyGoalHashMap = historyDayPageItem.hourlyGoalMap

                sipHashMap.forEach { (hour, sips) ->
                    val previousGoalPerHour = if (hourlyGoalHashMap != null) {
                        // With an hourly goal map, an hour missing from it counts as goal 0.
                        // Without a map, every hour uses the day's average goal.
                        hourlyGoalHashMap[hour] ?: 0f
                    } else {
                        dayGraph.goalPerHourAverage
                    }

                    // When sleep runs past midnight the awake span wraps. For example, with wake 7
                    // and sleep 1, hour 23 is awake (23 >= 7) and hour 3 is not. Otherwise the
                    // span is inclusive at both ends: with wake 7 and sleep 22, hour 22 is awake
                    // and hour 23 is asleep.
                    val isAwakeTime = if (dayGraph.sleepTimeCrossesNextDay) {
                        hour >= dayGraph.wakeHour || hour <= dayGraph.sleepHour
                    } else {
                        hour >= dayGraph.wakeHour && hour <= dayGraph.sleepHour
                    }

                    // A sleeping hour with under 0.01 intake still gets a zero-height entry, so
                    // its x slot exists. return@forEach only moves on to the next hour.
                    if (!isAwakeTime && sips < 0.01) {
                        barEntries.add(createEmptyDataSet(x = hour.toFloat()))
                        return@forEach
                    } else if (sips < previousGoalPerHour) {
                        // Below goal, an awake hour stacks the intake plus the remaining gap to
                        // the goal. For example, goal 10 and sips 4 give [4, 6], a bar 10 tall. A
                        // sleeping hour stacks [0, sips], so only the intake has height.
                        val barEntry = BarEntry(
                            hour.toFloat(), (
                                    if (!isAwakeTime) floatArrayOf(0f, sips)
                                    else floatArrayOf(sips, previousGoalPerHour - sips)
                                    )
                        )
                        // Each hour gets its own data set, so colours can differ from bar to bar.
                        // A highlight alpha of 0 hides the tap highlight, and value labels are
                        // off.
                        BarDataSet(listOf(barEntry), "").apply {
                            gradientColors = mutableListOf(
                                BarChartConfigurationProvider.getBlueGradient(context),
                                BarChartConfigurationProvider.getGrayColor(context)
                            )
                            highLightAlpha = 0
                            setDrawValues(false)
                            barEntries.add(this)
                        }
                    } else {
                        // Bars at or above this threshold (relative to the largest hourly goal) get an overflow icon
                        val iconOverflow = if (hourlyGoalHashMap != null) {
                            // This is the largest hourly goal, or 0 when the map is empty. The
                            // average is used when that maximum is not positive.
                            val halfMaxGoal = hourlyGoalHashMap.values.maxOrNull() ?: 0f
                            // A non-positive maximum, including the 0 from an empty map, falls
                            // back to the day's average goal.
                            if (halfMaxGoal > 0f) halfMaxGoal else dayGraph.goalPerHourAverage
                        } else {
                            // With no goal map the threshold is 0, so the icon test below passes
                            // for any intake of 0 or more.
                            0f
                        }

                        // The awake icon is used only for awake hours with a positive goal. Every
                        // other bar at or over its goal uses the asleep icon, under the same
                        // threshold test.
                        val icon = if (isAwakeTime && previousGoalPerHour > 0f) {
                            if (sips >= (iconOverflow * DAILY_AVERAGE_GOAL_MAX_MULTIPLIER)) ContextCompat.getDrawable(
                                context,
                                R.drawable.ic_graph_overflow_icon_awake
                            ) else null
                        } else {
                            if (sips >= (iconOverflow * DAILY_AVERAGE_GOAL_MAX_MULTIPLIER)) ContextCompat.getDrawable(
                                context,
                                R.drawable.ic_graph_overflow_icon_asleep
                            ) else null
                        }

                        // At or over goal, an awake hour stacks the goal and then the excess. For
                        // example, goal 10 and sips 14 give [10, 4]. A sleeping hour stacks [0,
                        // sips]. The icon, or null, is attached to the entry.
                        val barEntry = BarEntry(
                            hour.toFloat(), (
                                    if (!isAwakeTime) floatArrayOf(
                                        0f,
                                        sips
                                    )
                                    else floatArrayOf(
                                        previousGoalPerHour,
                                        (sips-previousGoalPerHour)
                                    )
                                    ), icon
                        )
                        // Green base and overlap colours mark an awake hour that met a positive
                        // goal. Other bars in this branch use the blue gradient for both stack
                        // values.
                        BarDataSet(listOf(barEntry), "").also { barDataSet ->
                            if (isAwakeTime && previousGoalPerHour > 0f) {
                                barDataSet.gradientColors = mutableListOf(
                                    BarChartConfigurationProvider.getGreenBaseColor(context),
                                    BarChartConfigurationProvider.getGreenOverlapColor(context)
                                )
                            } else {
                                barDataSet.gradientColors = mutableListOf(
                                    BarChartConfigurationProvider.getBlueGradient(context),
                                    BarChartConfigurationProvider.getBlueGradient(context)
                                )
                            }

                            // Icon drawing is enabled for the whole data set; an entry with a null
                            // icon shows none.
                            barDataSet.setDrawIcons(true)

                            val valueTextSize = 6.5f
                            // Converts 6.5 dp to pixels for this display. The negative y offset
                            // that follows lifts the icon above the top of the bar.
                            val valueOffset = TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                valueTextSize,
                                context.resources.displayMetrics
                            )

                            barDataSet.iconsOffset = MPPointF(0f, -valueOffset)
                            barDataSet.highLightAlpha = 0
                            barDataSet.setDrawValues(false)

                            barEntries.add(barDataSet)
                        }
                    }
                }

                val limitLine = BarChartConfigurationProvider.provideLimitLine(
                    context = context,
                    limitText = "",
                    limitAmount = dayGraph.averageConsumedPerScaled
                )
                limitLine.labelPosition = LimitLine.LimitLabelPosition.LEFT_BOTTOM
                limitLine.yOffset = -64f

                barChart.axisLeft.removeAllLimitLines()
                barChart.axisLeft.addLimitLine(limitLine)

                val chartData = BarData(barEntries)
                chartData.barWidth = BAR_WIDTH
                barChart.data = chartData

                barChart.invalidate()
            }
        )
    }
}

/**
 * Builds a zero-height stacked entry at x with value labels off. The two zeros match the two-value
 * stacks used for the other hours.
 */
private fun createEmptyDataSet(x: Float): BarDataSet {
    val dummyEntry = BarEntry(x, floatArrayOf(0f, 0f))
    return BarDataSet(listOf(dummyEntry), "").apply {
        setDrawValues(false)
    }
}
