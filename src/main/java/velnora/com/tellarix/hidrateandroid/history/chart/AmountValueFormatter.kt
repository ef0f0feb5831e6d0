/*
 * Turns raw chart axis values into short amount labels for the history charts. The
 * `getShortDisplayStringFromAmountMl` flag is set by comparing the chart's `maxValue` with a
 * threshold constant, so every label on one chart uses the same unit scale.
 */
package velnora.com.tellarix.hidrateandroid.history.chart

import android.content.Context

import com.github.mikephil.charting.formatter.ValueFormatter

import velnora.com.tellarix.hidrateandroid.jvm_extensions.MIN_THRESHOLD_DISPLAY_GALLONS
import velnora.com.tellarix.hidrateandroid.jvm_extensions.MIN_THRESHOLD_DISPLAY_LITERS
import velnora.com.tellarix.hidrateandroid.jvm_extensions.getShortDisplayStringFromAmountMl
import velnora.com.tellarix.hidrateandroid.jvm_extensions.ozToMl

class AmountValueFormatter(
    context: Context,
    val isMetric: Boolean,
    private val isMonth: Boolean,
    private val maxValue: Float
) : ValueFormatter() {

    override fun getFormattedValue(value: Float): String {
        // 29573.5 ml is 1000 fl oz
        return when {
            // For imperial month charts, `value` and `maxValue` are passed through unchanged and
            // compared with the gallon threshold.
            !isMetric && isMonth -> value.getShortDisplayStringFromAmountMl(
                isMetric = false,
                maxValue >= MIN_THRESHOLD_DISPLAY_GALLONS
            )
            isMetric -> value.getShortDisplayStringFromAmountMl(
                isMetric = true,
                maxValue >= MIN_THRESHOLD_DISPLAY_LITERS
            )
            else -> value.ozToMl().getShortDisplayStringFromAmountMl(
                isMetric = false,
                maxValue.ozToMl() >= MIN_THRESHOLD_DISPLAY_GALLONS
            )
        }
    }
}
