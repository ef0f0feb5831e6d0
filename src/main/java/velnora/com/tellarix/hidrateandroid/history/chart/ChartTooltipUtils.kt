/*
 * Shows a hydration tooltip and a pointer arrow over the touched bar of a history bar chart.
 * `setChartTooltip` installs a touch listener that builds a new marker and arrow on every event.
 * On press and drag it calls `moveTooltip`; on any other action it removes all child views.
 * `moveTooltip` finds the entry under the finger, asks the page item whether that x index has a
 * tooltip, and keeps the marker inside the chart's bounds. Day and month charts have parallel
 * overloads that differ only in which item type they attach to the marker.
 */
package velnora.com.tellarix.hidrateandroid.history.chart

import android.view.MotionEvent
import android.view.View

import com.github.mikephil.charting.charts.BarChart

import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.history.day.HistoryDayPageItem
import velnora.com.tellarix.hidrateandroid.history.month.HistoryMonthPageItem

import kotlin.math.abs

object ChartTooltipUtils {

    /**
     * Day-chart placement: the marker is centered above the bar top and the arrow's bottom edge
     * sits on the bar top.
     */
    private fun moveTooltip(
        marker: CustomMarkerView,
        arrow: View,
        chart: BarChart,
        historyDayPageItem: HistoryDayPageItem.DayGraph?,
        motionEvent: MotionEvent
    ) {
        val highlight = chart.getEntryByTouchPoint(motionEvent.x, motionEvent.y)
        // Converts the entry's data coordinates into pixel coordinates on the chart, using the
        // left axis scale.
        val pos = chart.getPixelForValues(highlight.x, highlight.y, chart.axisLeft.axisDependency)

        // The x value is cut to an integer index. A null item, or a false answer, leaves any
        // existing tooltip as it is.
        if (historyDayPageItem?.shouldShowTooltip(highlight.x.toInt()) == true) {
            marker.setChartView(chart)
            marker.dayItem = historyDayPageItem
            var newX = pos.x.toFloat() - marker.width / 2

            val newY = pos.y.toFloat() - marker.height
            var extraY = 0f
            // The marker is clamped to the left edge. For example, with `pos.x` 20 and width 100,
            // `newX` is -30 and becomes 0.
            if (newX <= 0) {
                newX += abs(newX)
            } else if (chart.width <= pos.x.toFloat() + (marker.width / 2)) {
                newX -= (pos.x.toFloat() + (marker.width / 2) - chart.width)
            }

            // If the marker would stick out above the chart, the marker and arrow move down
            // together by that overflow.
            if (newY <= 0) {
                extraY = abs(newY)
            }

            // Clearing the chart first stops markers from earlier touch events from piling up.
            chart.removeAllViews()
            chart.addView(marker)
            chart.addView(arrow)
            val arrowX = pos.x.toFloat() - arrow.width / 2
            val arrowY = pos.y.toFloat() - arrow.height
            arrow.translationX = arrowX
            arrow.translationY = arrowY + extraY

            marker.translationX = newX
            marker.translationY = newY + extraY
            // Fills the tooltip content for the touched entry.
            marker.refreshContent(highlight, null)
        }
    }

    /**
     * Attaches the day tooltip behavior to `chart`, replacing any earlier touch listener.
     */
    fun setChartTooltip(chart: BarChart, historyDayPageItem: HistoryDayPageItem.DayGraph?) {
        val context = chart.context

        chart.setOnTouchListener { _, motionEvent ->
            val highlight = chart.getEntryByTouchPoint(motionEvent.x, motionEvent.y)
            // The day item goes in the first item slot and the month slot stays null.
            val marker = CustomMarkerView(
                context,
                R.layout.hydration_info_tooltip,
                highlight,
                historyDayPageItem,
                null
            )

            val arrow = ChartMarkerArrowView(context)

            // `ACTION_DOWN` and `ACTION_MOVE` reposition the tooltip; up, cancel and all other
            // actions hide it.
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> moveTooltip(
                    marker,
                    arrow,
                    chart,
                    historyDayPageItem,
                    motionEvent
                )
                MotionEvent.ACTION_MOVE -> moveTooltip(
                    marker,
                    arrow,
                    chart,
                    historyDayPageItem,
                    motionEvent
                )
                else -> chart.removeAllViews()
            }
            // Returning false leaves the event unconsumed, so the chart's own touch handling still
            // runs.
            false
        }
    }

    /**
     * Month-chart counterpart with the same clamping math, but it stores the item in `monthItem`.
     */
    private fun moveTooltip(
        marker: CustomMarkerView,
        arrow: View,
        chart: BarChart,
        historyMonthPageItem: HistoryMonthPageItem.DayGraph?,
        motionEvent: MotionEvent
    ) {
        val highlight = chart.getEntryByTouchPoint(motionEvent.x, motionEvent.y)
        val pos = chart.getPixelForValues(highlight.x, highlight.y, chart.axisLeft.axisDependency)

        if (historyMonthPageItem?.shouldShowTooltip(highlight.x.toInt()) == true) {
            marker.setChartView(chart)
            marker.monthItem = historyMonthPageItem
            var newX = pos.x.toFloat() - marker.width / 2

            val newY = pos.y.toFloat() - marker.height
            var extraY = 0f
            if (newX <= 0) {
                newX += abs(newX)
            } else if (chart.width <= pos.x.toFloat() + (marker.width / 2)) {
                newX -= (pos.x.toFloat() + (marker.width / 2) - chart.width)
            }

            if (newY <= 0) {
                extraY = abs(newY)
            }

            chart.removeAllViews()
            chart.addView(marker)
            chart.addView(arrow)
            val arrowX = pos.x.toFloat() - arrow.width / 2
            val arrowY = pos.y.toFloat() - arrow.height
            arrow.translationX = arrowX
            arrow.translationY = arrowY + extraY

            marker.translationX = newX
            marker.translationY = newY + extraY
            marker.refreshContent(highlight, null)
        }
    }

    /**
     * Attaches the month tooltip behavior to `chart`, replacing any earlier touch listener.
     */
    fun setChartTooltip(chart: BarChart, historyMonthPageItem: HistoryMonthPageItem.DayGraph?) {
        val context = chart.context

        chart.setOnTouchListener { _, motionEvent ->
            val highlight = chart.getEntryByTouchPoint(motionEvent.x, motionEvent.y)
            val marker = CustomMarkerView(
                context,
                R.layout.hydration_info_tooltip,
                highlight,
                null,
                historyMonthPageItem
            ).apply {
                // `monthItem` is set here as well as passed to the constructor, and `moveTooltip`
                // sets it again.
                monthItem = historyMonthPageItem
            }

            val arrow = ChartMarkerArrowView(context)

            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> moveTooltip(
                    marker,
                    arrow,
                    chart,
                    historyMonthPageItem,
                    motionEvent
                )
                MotionEvent.ACTION_MOVE -> moveTooltip(
                    marker,
                    arrow,
                    chart,
                    historyMonthPageItem,
                    motionEvent
                )
                else -> chart.removeAllViews()
            }
            // Like the day listener, it never consumes the event.
            false
        }
    }
}
