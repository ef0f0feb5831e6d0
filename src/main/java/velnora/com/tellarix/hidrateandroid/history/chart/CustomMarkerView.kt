/*
 * Displays a marker for the selected bar of a bar chart, with goal and hydration values and an
 * optional "all drinks" row, for either a day graph or a month graph. Construction inflates the
 * layout into this view, sizes it, and decides from the constructor entry whether the all-drinks
 * row shows. When a bar is selected, refreshContent reads that bar's index from whichever item is
 * non-null (the day item first) and passes the values to setContent. setChartView supplies the
 * chart used for horizontal centering and bottom clamping of the offset.
 */
package velnora.com.tellarix.hidrateandroid.history.chart

import android.content.Context
import android.graphics.Canvas
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.IMarker
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF

import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.history.day.HistoryDayPageItem
import velnora.com.tellarix.hidrateandroid.history.month.HistoryMonthPageItem
import velnora.com.tellarix.hidrateandroid.jvm_extensions.getDisplayStringFromAmountMl
import velnora.com.tellarix.hidrateandroid.jvm_extensions.ozToMl
import velnora.com.tellarix.hidrateandroid.utils.UnitConversionUtils

import java.lang.ref.WeakReference
import java.time.format.TextStyle
import java.util.Locale

// provides marker view for selecting hours in daily/ hydration graph
class CustomMarkerView(context: Context?, layoutResource: Int, entry : Entry, var dayItem: HistoryDayPageItem.DayGraph?, var monthItem : HistoryMonthPageItem.DayGraph?) :
    RelativeLayout(context), IMarker {

    /**
     * Never reassigned here, so getOffset always returns (0,0).
     */
    private var mOffset = MPPointF()
    /**
     * One instance is mutated and returned on every call, so a caller should not keep it across
     * calls.
     */
    private val mOffset2 = MPPointF()
    /**
     * Held weakly so the marker does not keep the chart alive; it stays null until setChartView is
     * called.
     */
    private var mWeakChart: WeakReference<BarChart>? = null

    init{
        // Visibility of the all-drinks row is fixed once here from the constructor entry; later
        // refreshContent calls do not change it.
        val showAllDrinks = showAllDrinks(entry)
        setupLayoutResource(layoutResource, showAllDrinks)
    }

    private fun setupLayoutResource(layoutResource: Int, showAllDrinks:Boolean){

        // With this view as root, the layout is attached and the returned view is this marker
        // itself, so the sizing below applies to the marker.
        val inflated = LayoutInflater.from(context).inflate(layoutResource, this)

        if(showAllDrinks){
            inflated.findViewById<View>(R.id.rl_all_drinks).visibility = View.VISIBLE
            inflated.findViewById<View>(R.id.divider).visibility = View.VISIBLE
        }
        else{
            inflated.findViewById<View>(R.id.rl_all_drinks).visibility = View.GONE
            inflated.findViewById<View>(R.id.divider).visibility = View.GONE
        }


        inflated.layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        // Measuring with UNSPECIFIED lets the content take its natural size, and the layout call
        // then fixes the width and height that draw uses to place the marker.
        inflated.measure(
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        measure(width, height)
        inflated.layout(
            0, 0,
            inflated.measuredWidth,
            inflated.measuredHeight
        )
    }

    override fun getOffset(): MPPointF {
        return mOffset
    }

    fun setChartView(chart: BarChart?) {
        mWeakChart = WeakReference(chart)
    }

    private fun getChartView(): BarChart? {
        return if (mWeakChart == null) null else mWeakChart!!.get()
    }

    override fun getOffsetForDrawingAtPoint(posX: Float, posY: Float): MPPointF {
        val offset = getOffset()

        mOffset2.x = offset.x
        mOffset2.y = offset.y

        val chart : BarChart? = getChartView()

        val height = height.toFloat()

        // center the marker horizontally on the chart
        if(chart != null){
            // Any x offset is replaced by half the chart width.
            mOffset2.x = chart.width / 2f
        }

        // Clamps vertically: with y 0, posY 300, height 80 and chart height 350, 380 exceeds 350,
        // so y becomes -30 and the bottom edge lands at 350.
        if (posY + mOffset2.y < 0) {
            mOffset2.y = -posY
        } else if (chart != null && posY + height + mOffset2.y > chart.height) {
            mOffset2.y = chart.height - posY - height
        }

        return mOffset2
    }

    // fills the marker's labels for the selected bar
    fun setContent(hour : Int, amount:Float, volume:Float, goal:Float, isMetric:Boolean, isMonth:Boolean){

        val fluidString = if(isMetric) "ml" else "oz"

        // Metric values are formatted as ml. Imperial month values go straight to toRoundedOunces,
        // while imperial day values pass through ozToMl first.
        if(isMetric){
            findViewById<TextView>(R.id.tv_goal_value).text = "${goal.getDisplayStringFromAmountMl(isMetric)} $fluidString"
            findViewById<TextView>(R.id.tv_hydration_value).text = "${amount.getDisplayStringFromAmountMl(isMetric)} $fluidString"
            // When volume equals amount, the all-drinks text is left as it was.
            if(volume != amount)
                findViewById<TextView>(R.id.tv_all_drinks).text = "${volume.getDisplayStringFromAmountMl(isMetric)} $fluidString"
        }
        else if(isMonth){
            findViewById<TextView>(R.id.tv_goal_value).text = "${UnitConversionUtils.toRoundedOunces(goal.toInt())} $fluidString"
            findViewById<TextView>(R.id.tv_hydration_value).text = "${UnitConversionUtils.toRoundedOunces(amount.toInt())} $fluidString"
            if(volume != amount)
                findViewById<TextView>(R.id.tv_all_drinks).text = "${UnitConversionUtils.toRoundedOunces(volume.toInt())} $fluidString"
        }
        else{
            findViewById<TextView>(R.id.tv_goal_value).text = "${UnitConversionUtils.toRoundedOunces(goal.ozToMl().toInt())} $fluidString"
            findViewById<TextView>(R.id.tv_hydration_value).text = "${UnitConversionUtils.toRoundedOunces(amount.ozToMl().toInt())} $fluidString"
            if(volume != amount)
                findViewById<TextView>(R.id.tv_all_drinks).text = "${UnitConversionUtils.toRoundedOunces(volume.ozToMl().toInt())} $fluidString"
        }

        if(isMonth){
            // For month graphs, the hour argument is the entry index, shown after the short month
            // name.
            val monthString = monthItem?.month?.month?.getDisplayName(TextStyle.SHORT, Locale.getDefault())
            findViewById<TextView>(R.id.tv_hour_desc).text = "$monthString ${hour}"
        }
        else if(DateFormat.is24HourFormat(context)){
            // Hour 14 shows "Hour 14-15".
            findViewById<TextView>(R.id.tv_hour_desc).text = "Hour $hour-${hour + 1}"
        }
        else{
            // Traces: hour 0 gives "Hour 12-1AM", hour 11 gives "Hour 11-12PM" because AM/PM
            // follows the end hour, and hour 13 gives "Hour 1-2PM".
            val displayHour = hour % 12 // 23 % 12 becomes 11 and 24 % 12 becomes 0 for 12
            val startHourString = when(displayHour) {
                0 -> "12"
                else -> displayHour.toString()
            }
            val toTwelveString = if(displayHour + 1 == 12) "12" else (displayHour + 1).toString()
            val amString = if(hour + 1 < 12) "AM" else "PM"
            findViewById<TextView>(R.id.tv_hour_desc).text = "Hour $startHourString-$toTwelveString$amString"
        }
    }

    // will show 'all drinks' section if full amount doesn't match absolute amount
    private fun showAllDrinks(e : Entry) : Boolean{

        // The month branch runs only when dayItem is null. An index missing from a map counts as
        // 0, so if both values are missing the row is hidden.
        dayItem?.let{
            val index = e.x.toInt()
            val absoluteAmount = dayItem?.absoluteSipMap?.get(index) ?: 0f
            val sipVolume = dayItem?.sipVolumeMap?.get(index) ?: 0f

            if(absoluteAmount != sipVolume)
                return true
        } ?: monthItem?.let{
            val index = e.x.toInt()
            val monthlySipData = monthItem?.sipMap?.get(index)
            val absoluteAmount = monthlySipData?.amount ?: 0f
            val sipVolume = monthlySipData?.volume ?: 0f

            if(absoluteAmount != sipVolume)
                return true
        }

        return false
    }

    override fun refreshContent(e: Entry?, highlight: Highlight?) {

        // A null entry leaves the labels unchanged.
        e?.let { entry ->
            dayItem?.let {
                val index = entry.x.toInt()
                val absoluteAmount = dayItem?.absoluteSipMap?.get(index) ?: 0f
                val sipVolume = dayItem?.sipVolumeMap?.get(index) ?: 0f
                // The goal comes from the map when the index is present, is 0 when the map exists
                // but lacks the index, and is goalPerHourAverage only when the map itself is null.
                val hourlyGoal = dayItem?.hourlyGoalMap?.get(index) ?: if(dayItem?.hourlyGoalMap != null) 0f else dayItem!!.goalPerHourAverage

                setContent(index, absoluteAmount, sipVolume, hourlyGoal, dayItem!!.isFluidInMetric, false)
            } ?: monthItem?.let {
                val index = entry.x.toInt()
                val monthlySipData = monthItem?.sipMap?.get(index)
                val absoluteAmount = monthlySipData?.amount ?: 0f
                val sipVolume = monthlySipData?.volume ?: 0f
                // A missing month entry gives 0 for goal, amount and volume alike.
                val hourlyGoal = monthlySipData?.goal ?: 0f

                setContent(index, absoluteAmount, sipVolume, hourlyGoal, monthItem!!.isFluidInMetric, true)
            }
        }
    }

    override fun draw(canvas: Canvas, posX: Float, posY: Float) {

        // Saving and restoring keeps the translation from affecting anything the chart draws
        // afterwards.
        val saveId = canvas.save()
        // translate to the correct position and draw
        canvas.translate(posX - width / 2, posY - height)
        // This single-argument call is the View's own draw, which renders the inflated children at
        // the translated origin.
        draw(canvas)
        canvas.restoreToCount(saveId)
    }
}
