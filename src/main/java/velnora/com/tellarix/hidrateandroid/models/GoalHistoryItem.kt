/*
 * Holds one goal change with its description and a time string.
 */
package velnora.com.tellarix.hidrateandroid.models

data class GoalHistoryItem(
    val activityDescription: String,
    val time: String,
    val goalChange: Float
)
