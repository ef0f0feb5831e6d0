/*
 * Formats chart axis values as hour labels, choosing 24-hour or 12-hour style from the device
 * setting each time a label is drawn.
 */
package velnora.com.tellarix.hidrateandroid.history.chart

import android.content.Context
import android.text.format.DateFormat
import com.github.mikephil.charting.formatter.ValueFormatter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class HourTimeValueFormatter(private val context: Context) : ValueFormatter() {
    private val time12HourFormat = SimpleDateFormat("ha", Locale.getDefault())
    private val time24HourFormat = SimpleDateFormat("H", Locale.getDefault())

    /**
     * Sets today's calendar to the given hour at minute 0 so the formatter prints only that hour.
     */
    private fun getHour(hour: Int): String {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = System.currentTimeMillis()
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        calendar.set(Calendar.MINUTE, 0)
        return if (DateFormat.is24HourFormat(context)) {
            time24HourFormat.format(calendar.time)
        } else {
            time12HourFormat.format(calendar.time).uppercase(Locale.getDefault())
        }
    }

    /**
     * Values up to 0.5 give an empty label; others truncate, so 13.7 shows as "13" or "1PM".
     */
    override fun getFormattedValue(value: Float) = if (value <= 0.5) "" else getHour(value.toInt())
}
