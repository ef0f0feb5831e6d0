/*
 * Keeps a step-count baseline with its source and timestamp, reports steps beyond that baseline,
 * and checks whether the timestamp is today.
 */
package velnora.com.tellarix.hidrateandroid.objects

import android.text.format.DateUtils
import com.squareup.moshi.JsonClass
import velnora.com.tellarix.hidrateandroid.utils.DateTimeUtils
import kotlin.math.max

@JsonClass(
    generateAdapter = true
)
data class StepsCache(
    val variable: Int,
    val source: ActivitySource,
    val timestamp: String
) {

    /**
     * Clamped at zero: variable 500 and currentSteps 420 give 0.
     */
    fun getAdditionalSteps(currentSteps: Int): Int {
        // if we have had deductions
        return max(0, currentSteps - variable)
    }

    fun checkIfIsToday(): Boolean {
        val ts = DateTimeUtils.parseParseDateString(timestamp)
        return ts?.let { DateUtils.isToday(it.time) } ?: false
    }
}
