/*
 * Holds an hourly goal value and its weight, both optional floats parsed from JSON.
 */
package com.tellarix.networking.models.parse

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HourlyGoal(
    @Json(name="goal") val goal: Float?,
    @Json(name="weight") val weight: Float?
)
