/*
 * Holds one goal-log entry; Moshi builds it through the generated GoalItemJsonAdapter.
 */
package velnora.com.tellarix.hidrateandroid.objects

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GoalItem (
        val change: Int,
        val variable: Int,
        val source: ActivitySource,
        val timestamp: String
)
