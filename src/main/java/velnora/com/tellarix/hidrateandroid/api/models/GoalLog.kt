/*
 * Holds six optional lists of Activity entries, each read from the JSON key with the same
 * upper-case name; @JsonClass(generateAdapter = true) makes Moshi use GoalLogJsonAdapter for it.
 */
package velnora.com.tellarix.hidrateandroid.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GoalLog (
    @Json(name = "ACTIVITY_STEPS")
    val ACTIVITY_STEPS: List<Activity>?,
    @Json(name = "BREASTFEEDING")
    val BREASTFEEDING: List<Activity>?,
    @Json(name = "ELEVATION_INCREASE")
    val ELEVATION_INCREASE: List<Activity>?,
    @Json(name = "HUMIDITY_CHANGE")
    val HUMIDITY_CHANGE: List<Activity>?,
    @Json(name = "PREGNANT")
    val PREGNANT: List<Activity>?,
    @Json(name = "TEMP_INCREASE")
    val TEMP_INCREASE: List<Activity>?
)
