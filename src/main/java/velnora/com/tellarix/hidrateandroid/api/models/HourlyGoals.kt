/*
 * Groups a time zone, wake and sleep values, a list of HourlyGoal entries and two hour counts, all
 * nullable; the first four stay mutable after parsing.
 */
package velnora.com.tellarix.hidrateandroid.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HourlyGoals(
        @Json(name = "timeZone") var timeZone: String?,
        @Json(name = "wake") var wake: Float?,
        @Json(name = "sleep") var sleep: Float?,
        @Json(name = "goals") var goals: List<HourlyGoal>?,
        @Json(name = "hourCount") val hourCount: Float?,
        @Json(name = "hourMetCount") val hourMetCount: Float?)
