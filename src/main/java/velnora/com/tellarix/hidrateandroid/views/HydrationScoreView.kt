/*
 * Shows a hydration score from 0 to 100 as a half-ring pie chart, with the score as text, colored
 * by score band. The score comes either from the layout's styleable attribute during construction
 * or from setScore. Each setScore call restyles the chart, rebuilds its two-slice data and then
 * gives the chart a large negative bottom margin. Tapping the info icon opens an explanatory
 * dialog. hideBackground and setMonthMode only adjust the inflated layout.
 */
package velnora.com.tellarix.hidrateandroid.views

import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.PercentFormatter

import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.databinding.ViewHydrationScoreWidgetBinding
import velnora.com.tellarix.hidrateandroid.extensions.createAlertDialog
import velnora.com.tellarix.hidrateandroid.fragments.HydrationScoreRenderer

class HydrationScoreView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0,
        defStyleRes: Int = 0
) : RelativeLayout(context, attrs, defStyle, defStyleRes) {

    /**
     * The layout is inflated and attached as this view's child before chart and the init block
     * run, so both depend on this declaration order.
     */
    val binding: ViewHydrationScoreWidgetBinding =
            ViewHydrationScoreWidgetBinding.inflate(LayoutInflater.from(context), this, true)

    val chart: PieChart = binding.pcHydrationScore

    init {
        setAttributes(attrs)
    }

    private fun setAttributes(attributeSet: AttributeSet?) {

        attributeSet?.let {
            context.theme.obtainStyledAttributes(it, R.styleable.HydrationScoreView, 0, 0).apply {
                // Reads the first attribute of the HydrationScoreView styleable, defaulting to 0,
                // so a layout without the attribute still draws a score of 0. Only a negative
                // value skips setScore.
                val score = this.getInt(0, 0)
                if (score >= 0) {
                    setScore(score)
                }
                recycle()
            }
        }

        binding.ivInfo.setOnClickListener {
            // The dialog's positive action does nothing beyond closing it.
            context.createAlertDialog(
                    R.string.what_is_a_hydration_score,
                    R.string.hydration_score_info,
                    null,
                    R.string.got_it,
                    null,
                    false,
                    positiveAction = {}
            ).show()
        }

    }

    fun setScore(score: Int) {
        // Values above 100 clamp to 100, while zero and negatives pass through to setChartData
        // unchanged.
        val displayScore = if (score > 100) {
            100
        } else {
            score
        }

        // Style is applied before data on every call, and each call installs a fresh
        // HydrationScoreRenderer on the chart.
        setChartStyle()
        setChartData(displayScore)
        moveOffScreen()
    }

    fun hideBackground() {
        binding.root.setPadding(0, 0, 0, 0)
        binding.root.background = null
    }

    fun setMonthMode() {
        binding.tvWidgetTitle.text = context.getString(R.string.month_avg)
    }

    private fun setChartStyle() {
        with(chart) {
            holeRadius = 85f
            transparentCircleRadius = 85f
            // A 180 degree maximum angle starting at 180 degrees turns the pie into an upper
            // half-ring gauge.
            maxAngle = 180f
            rotationAngle = 180f
            legend.isEnabled = false
            setDrawEntryLabels(false)
            setTouchEnabled(false)
            description = null
            renderer = HydrationScoreRenderer(this, chart.animator, chart.viewPortHandler)
        }
    }

    private fun setChartData(score: Int) {
        val values = ArrayList<PieEntry>()

        // The filled slice is the score and the second slice is the remainder, e.g. 60 gives
        // slices of 60 and 40. A score of 0 or below still draws a 1 to 99 split, while the text
        // shows the real value.
        val entryValue = when (score) {
            in 1..100 -> score
            else -> 1
        }.toFloat()

        values.add(PieEntry(entryValue))
        values.add(PieEntry(100 - entryValue))
        val dataSet = PieDataSet(values, "")

        chart.context.run {
            // Bands are 75 and up green, 50 to 74 yellow, 25 to 49 orange and 0 to 24 red. A
            // negative score matches no branch and keeps the data set's default colors. Both
            // gradient ends use the same color, which gives a flat fill.
            when {
                score >= 75 -> {
                    dataSet.setGradientColor(ContextCompat.getColor(this, R.color.progress_green), ContextCompat.getColor(this, R.color.progress_green))
                }

                score >= 50 -> {
                    dataSet.setGradientColor(ContextCompat.getColor(this, R.color.progress_yellow), ContextCompat.getColor(this, R.color.progress_yellow))
                }

                score >= 25 -> {
                    dataSet.setGradientColor(ContextCompat.getColor(this, R.color.progress_orange), ContextCompat.getColor(this, R.color.progress_orange))
                }

                score >= 0 -> {
                    dataSet.setGradientColor(ContextCompat.getColor(this, R.color.progress_red), ContextCompat.getColor(this, R.color.progress_red))
                }
            }

        }

        chart.data = PieData(dataSet).apply {
            setValueFormatter(PercentFormatter())
            setDrawValues(false)
        }

        // Forces a redraw with the new data and renderer.
        chart.invalidate()

        binding.tvWidgetScore.text = "$score"
    }

    private fun moveOffScreen() {
        val displayMetrics = DisplayMetrics()
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        val height = displayMetrics.heightPixels
        // Uses 65 percent of the display height, applied as a negative bottom margin; e.g. a 2000
        // px display gives a margin of -1300 px.
        val padPixels = ((height * 0.65).toInt())

        // The cast requires the chart's parent in the layout to be a FrameLayout, otherwise it
        // throws ClassCastException.
        val params = chart.layoutParams as FrameLayout.LayoutParams
        params.setMargins(0,0,0, padPixels * -1)
        chart.layoutParams = params
    }
}
