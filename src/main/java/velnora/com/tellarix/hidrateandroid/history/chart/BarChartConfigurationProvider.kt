/*
 * Builds the styled `BarChart` used by the day and month history pages and supplies its supporting
 * pieces. `provideConfiguredChart` returns a new chart with no data, where touch highlighting is
 * off, the right axis is hidden, and the legend is a fixed custom one. `provideLimitLine` and the
 * four `GradientColor` getters are called separately to add the goal line and the bar colors. The
 * legend colors repeat the getters' colors, so the two must be changed together.
 */
package velnora.com.tellarix.hidrateandroid.history.chart

import android.content.Context

import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.LegendEntry
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.model.GradientColor

import velnora.com.tellarix.hidrateandroid.R

object BarChartConfigurationProvider {

    /**
     * This size is also used for the left and bottom axis labels and the legend text, not only the
     * limit line.
     */
    private const val LIMIT_LINE_TEXT_SIZE = 10f

    enum class Configuration {
        Day, Month
    }

    /**
     * Each call builds a new chart; the caller must still add data, value formatters and limit
     * lines.
     */
    fun provideConfiguredChart(
        context: Context,
        configuration: Configuration
    ): BarChart {
        return BarChart(context).apply barChart@{
            description.isEnabled = false
            isHighlightFullBarEnabled = false
            isHighlightPerDragEnabled = false
            // Built-in highlighting is off on every gesture; `ChartTooltipUtils` draws its own
            // tooltip on touch.
            isHighlightPerTapEnabled = false
            setPinchZoom(false)
            setScaleEnabled(false)
            setDrawGridBackground(false)
            setDrawBarShadow(false)
            setDrawGridBackground(false)
            setDrawValueAboveBar(false)

            // The grid lines are drawn dashed, 4 px on and 8 px off with no phase, and sit behind
            // the bars.
            xAxis.run {
                setDrawGridLines(true)
                gridLineWidth = 1f
                setDrawGridLinesBehindData(true)
                gridColor = ContextCompat.getColor(context, R.color.text_color_50_perc)
                enableGridDashedLine(4f, 8f, 0f)
            }

            axisLeft.run {
                gridLineWidth = 1f
                setDrawGridLinesBehindData(true)
                gridColor = ContextCompat.getColor(context, R.color.text_color_50_perc)
                enableGridDashedLine(4f, 8f, 0f)
            }

            // Only the left axis shows values, so any axis settings must target `axisLeft`.
            axisRight.run {
                setDrawGridLines(false)
                isEnabled = false
            }

            // `xAxis` and `axisLeft` are each set up in more than one block. Each block sets
            // different properties, so the blocks can be reordered safely.
            xAxis.run {
                axisLineWidth = 1f
                axisLineColor = context.textColor()
            }

            axisLeft.run {
                axisLineColor = context.textColor()
                axisLineWidth = 1f
                // Fixing the minimum at 0 keeps the bars anchored at zero even when every value is
                // large.
                axisMinimum = 0f
                // With 3 labels the left axis shows about three value ticks, while the x-axis
                // below asks for 5.
                labelCount = 3
                xOffset = 4f
                yOffset = 0f
                textSize = LIMIT_LINE_TEXT_SIZE
                textColor = context.getColor(R.color.text_color_50_perc)
                setDrawLabels(true)
            }

            xAxis.run {
                position = XAxis.XAxisPosition.BOTTOM
                typeface = context.semiboldTypeface()
                textColor = context.secondaryTextColor()
                yOffset = 4f
                labelCount = 5
                textSize = LIMIT_LINE_TEXT_SIZE
            }

            // The 16-unit top offset leaves room above the plot for the legend, which is aligned
            // to the top.
            setExtraOffsets(0f, 16f, 0f, 0f)

            legend.run {
                setWordWrapEnabled(true)
                textColor = context.getColor(R.color.text_color_secondary)
                textSize = LIMIT_LINE_TEXT_SIZE
                formSize = 8f
                // At 100 percent the legend may use the full chart size before it wraps or is
                // clipped.
                maxSizePercent = 100f
                // `Dp.value` gives the bare number 2f with no density scaling, so this spacing is
                // 2 chart units.
                formToTextSpace = 2.dp.value
                typeface = context.typeface()
                form = Legend.LegendForm.CIRCLE
                formToTextSpace
                horizontalAlignment = Legend.LegendHorizontalAlignment.CENTER
                verticalAlignment = Legend.LegendVerticalAlignment.TOP
                xEntrySpace = 12.dp.value
                // Four entries are shown: liquid, goal achieved, goal surpassed and goal. Their
                // colors match `getBlueGradient`, `getGreenBaseColor`, `getGreenOverlapColor` and
                // `getGrayColor`.
                val legendEntries = arrayOf(
                    createLegendEntry(
                        context.getString(R.string.liquid),
                        context.getColor(R.color.water)
                    ),
                    createLegendEntry(
                        context.getString(R.string.goal_achieved),
                        context.getColor(R.color.historyGreenBase)
                    ),
                    createLegendEntry(
                        context.getString(R.string.goal_surpassed),
                        context.getColor(R.color.historyGreenOverlap)
                    ),
                    createLegendEntry(
                        context.getString(
                            when(configuration) {
                                // Day charts label the gray bar as an hourly goal, and month
                                // charts label it as a daily goal.
                                Configuration.Day -> R.string.hourly_goal
                                Configuration.Month -> R.string.daily_goal
                            }
                        ),
                        context.getColor(R.color.ring_progress_background)
                    )
                )
                // `setCustom` fixes the legend to these entries whatever data sets are added
                // later.
                setCustom(legendEntries)
            }
        }
    }

    /**
     * Creates a horizontal line at `limitAmount` on the value axis, with its label placed at the
     * top left. It uses a very short dash pattern of 0.75 on and 1 off.
     */
    fun provideLimitLine(context: Context, limitText: String, limitAmount: Float) = LimitLine(limitAmount, limitText).apply {
        lineColor = context.secondaryTextColor()
        lineWidth = 1f
        textColor = context.secondaryTextColor()
        textSize = LIMIT_LINE_TEXT_SIZE
        typeface = context.semiboldTypeface()
        labelPosition = LimitLine.LimitLabelPosition.LEFT_TOP
        enableDashedLine(0.75f, 1f, 0f)
    }

    /**
     * The start and end colors are the same, so the bar is painted as a flat color. It is still
     * wrapped as a `GradientColor` for data sets that expect gradients.
     */
    fun getBlueGradient(context: Context) = GradientColor(
        ContextCompat.getColor(context, R.color.water),
        ContextCompat.getColor(context, R.color.water)
    )

    fun getGrayColor(context: Context) = GradientColor(
        ContextCompat.getColor(context, R.color.ring_progress_background),
        ContextCompat.getColor(context, R.color.ring_progress_background)
    )

    fun getGreenBaseColor(context: Context) = GradientColor(
        ContextCompat.getColor(context, R.color.historyGreenBase),
        ContextCompat.getColor(context, R.color.historyGreenBase)
    )

    fun getGreenOverlapColor(context: Context) = GradientColor(
        ContextCompat.getColor(context, R.color.historyGreenOverlap),
        ContextCompat.getColor(context, R.color.historyGreenOverlap)
    )

    /**
     * Full-strength text color, used only for the axis lines.
     */
    private fun Context.textColor() =
        ContextCompat.getColor(this, R.color.text_color)

    private fun Context.secondaryTextColor() =
        ContextCompat.getColor(this, R.color.text_color_50_perc)

    private fun Context.typeface() =
        ResourcesCompat.getFont(this, R.font.nunito_sans_regular)

    private fun Context.semiboldTypeface() =
        ResourcesCompat.getFont(this, R.font.nunito_sans_semi_bold)

    /**
     * Builds a legend entry with just a label and a color; the shape comes from the legend's
     * `CIRCLE` form.
     */
    private fun createLegendEntry(name: String, color: Int) =
        LegendEntry().apply {
            label = name
            formColor = color
        }
}
