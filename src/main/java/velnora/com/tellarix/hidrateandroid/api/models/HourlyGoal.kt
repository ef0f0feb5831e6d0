/*
 * One goal entry holding an optional goal and weight, each taken from its same-named JSON key.
 */
package velnora.com.tellarix.hidrateandroid.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HourlyGoal(
        @Json(name = "goal") val goal: Float?,
        @Json(name = "weight") val weight: Float?)
