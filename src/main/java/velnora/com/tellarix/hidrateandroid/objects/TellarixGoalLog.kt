/*
 * Holds per-activity goal entries keyed by activity-type name, plus a time string that is carried
 * into each GoalList.
 */
package velnora.com.tellarix.hidrateandroid.objects

import com.google.gson.Gson
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import timber.log.Timber

@JsonClass(generateAdapter = true)
data class TellarixGoalLog(
    @Json(name = "goalLog") val goalLog: MutableMap<String, GoalItem>,
    @Json(name = "timeString") val timeString: String
) {

    fun getGoalItems(type: ActivityType): GoalList {
        var goalList = GoalList(emptyList(), timeString)
        try {
            // A missing key or a value that is not a list throws, which yields an empty GoalList;
            // the elements are converted to GoalItem through a Gson JSON tree.
            val list = goalLog[type.name] as ArrayList<*>
            val asJsonArray = Gson().toJsonTree(list).asJsonArray
            goalList = GoalList(asJsonArray.map { Gson().fromJson(it, GoalItem::class.java) }, timeString)
        } catch (e: Exception) {
            Timber.e(e)
        }
        return goalList
    }
}
