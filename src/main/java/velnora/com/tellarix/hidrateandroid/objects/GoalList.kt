/*
 * Pairs goal entries with a time string, read through the generated GoalListJsonAdapter.
 */
package velnora.com.tellarix.hidrateandroid.objects

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GoalList (
        val goalLog: List<GoalItem>,
        @Json(name="timeString") val timeString: String
)
