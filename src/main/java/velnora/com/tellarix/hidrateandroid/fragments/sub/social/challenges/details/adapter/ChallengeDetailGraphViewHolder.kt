/*
 * Draws a challenge's bottles-saved history as a filled line chart under a goal line. bind()
 * fetches the StatHistory item by adapter position. setupChart then styles the chart and axes and
 * restarts the animations, and setData either builds a new data set or swaps the points of the one
 * already present. Colors, font and both fill drawables are loaded once when the holder is created
 * and reused on every bind. The choice of fill drawable shows whether the last point reached the
 * goal threshold.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.details.adapter

import android.graphics.Color

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet

import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.databinding.ChallengeDetailGraphItemBinding
import velnora.com.tellarix.hidrateandroid.extensions.toShortDisplay
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.details.ChallengeDetailAction
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.details.ChallengeDetailListItem

/**
 * Shared by the X and Y animations, which both start on every bind.
 */
private const val ANIMATION_DURATION_MILLISECONDS = 1500

class ChallengeDetailGraphViewHolder(private val binding: ChallengeDetailGraphItemBinding,
                                     private val actionHandler: (event: ChallengeDetailAction) -> Unit,
                                     private val elements: List<ChallengeDetailListItem>) : RecyclerView.ViewHolder(binding.root) {

    private val typeFace = ResourcesCompat.getFont(binding.root.context, R.font.nunito_sans_regular)
    private val backgroundColor = ContextCompat.getColor(binding.root.context, R.color.transparent_background)
    private val lineLimitColor = ContextCompat.getColor(binding.root.context, R.color.goal)
    private val fillGradientCompleted = ContextCompat.getDrawable(binding.root.context, R.drawable.challenge_detail_chart_gradient_fill)
    private val fillGradientNotCompleted = ContextCompat.getDrawable(binding.root.context, R.drawable.challenge_detail_chart_gradient_not_completed)
    /**
     * Colors the legend, the axis labels and the data line.
     */
    val textColor = ContextCompat.getColor(binding.root.context, R.color.text_color)

    /**
     * Call only while the holder has a valid adapter position whose element is a StatHistory; any
     * other item type makes the cast throw.
     */
    fun element() = elements[adapterPosition] as ChallengeDetailListItem.StatHistory

    fun bind() {
        val statHistory = element()
        binding.challengeDetailChart.also {
            setupChart(it, statHistory)
            setData(it, statHistory)
        }
    }

    private fun setupChart(lineChart: LineChart, statHistory: ChallengeDetailListItem.StatHistory) {
        lineChart.description.isEnabled = false
        lineChart.legend.isEnabled = true
        lineChart.legend.textColor = textColor
        lineChart.isDragEnabled = false
        lineChart.setScaleEnabled(false)
        lineChart.setDrawGridBackground(false)
        lineChart.setPinchZoom(false)
        lineChart.setBackgroundColor(backgroundColor)
        lineChart.axisRight.isEnabled = false
        // setupChart runs from bind, so each rebind replays both animations from the start.
        lineChart.animateX(ANIMATION_DURATION_MILLISECONDS, Easing.EaseInQuad)
        lineChart.animateY(ANIMATION_DURATION_MILLISECONDS, Easing.EaseInQuad)


        // Adds room below the chart content for the X labels drawn at the bottom.
        lineChart.extraBottomOffset = 8f

        lineChart.xAxis.also {
            it.position = XAxis.XAxisPosition.BOTTOM
            it.typeface = typeFace
            it.textSize = 11f
            it.textColor = textColor
            it.setDrawGridLines(false)
            it.setDrawAxisLine(false)
            it.labelCount = 6
        }

        lineChart.axisLeft.also {
            it.typeface = typeFace
            it.textColor = textColor
            // The Y range runs from 0 up to the goal, so the goal line sits at the top of the
            // plot.
            it.axisMaximum = statHistory.thresholdValue.toFloat()
            it.axisMinimum = 0f
            it.setDrawGridLines(false)
            it.setDrawAxisLine(false)
            it.isGranularityEnabled = true
            // Y labels are hidden, which leaves the goal label on the limit line as the only
            // vertical marker.
            it.setDrawLabels(false)

            val limitLabel = "Goal ${statHistory.thresholdValue.toInt().toShortDisplay()}"
            val line75 = LimitLine(statHistory.thresholdValue.toFloat(), limitLabel).also { limitLine ->
                limitLine.lineWidth = 2f
                limitLine.textSize = 10f
                limitLine.textColor = lineLimitColor
                limitLine.lineColor = lineLimitColor
                limitLine.typeface = typeFace
                limitLine.labelPosition = LimitLine.LimitLabelPosition.LEFT_BOTTOM
            }
            // Clearing first stops a rebind from stacking a new goal line on top of the old one.
            it.removeAllLimitLines()
            it.addLimitLine(line75)
        }
    }

    private fun setData(lineChart: LineChart, statHistory: ChallengeDetailListItem.StatHistory) {
        val values = mutableListOf<Entry>()
        var index = 0
        // The leading (0,0) point anchors the curve at the origin and keeps values from being
        // empty, so last() below cannot fail. For bottles 3, null, 7 the entries are (0,0), (1,3),
        // (2,0), (3,7).
        values.add(Entry(0f, 0f))
        statHistory.statHistory.forEach {
            index += 1
            values.add(Entry(index.toFloat(), it.totalBottlesSaved?.toFloat() ?: 0f))
        }

        // On a chart that already holds data only the points and fill gradient are swapped; the
        // styling picked when the set was created stays as it was.
        if (lineChart.data != null && lineChart.data.dataSetCount > 0) {
            val existingSet = lineChart.data.getDataSetByIndex(0) as LineDataSet
            existingSet.values = values
            // The last point decides the fill, not the peak: ending at or above the threshold
            // selects the completed gradient.
            existingSet.fillDrawable = if (values.last().y >= statHistory.thresholdValue) fillGradientCompleted else fillGradientNotCompleted
            // The data is notified first so it recomputes its bounds, and then the chart
            // recalculates from that data.
            lineChart.data.notifyDataChanged()
            lineChart.notifyDataSetChanged()
        } else {
            val set = LineDataSet(values, "Days").also { set ->
                set.axisDependency = YAxis.AxisDependency.LEFT
                set.color = textColor
                set.setDrawCircles(false)
                set.lineWidth = 1f
                set.setDrawCircleHole(false)
                // Smoothed line with no circles or value labels, so only the line and its fill are
                // drawn.
                set.mode = LineDataSet.Mode.HORIZONTAL_BEZIER
                set.setDrawValues(false)

                set.setDrawFilled(true)
                if (values.last().y >= statHistory.thresholdValue) {
                    set.fillDrawable = fillGradientCompleted
                } else {
                    set.fillDrawable = fillGradientNotCompleted
                }
            }

            val data = LineData(set)
            data.setValueTextColor(Color.WHITE)
            data.setValueTextSize(9f)
            // Touch highlighting is off, in line with the drag, scale and pinch zoom turned off in
            // setupChart.
            data.isHighlightEnabled = false
            lineChart.data = data
        }
    }
}
