/*
 * Holds one activity record read from or written to JSON: two float values and a ParseDate
 * timestamp, all required.
 */
package com.tellarix.networking.models.parse

import com.tellarix.networking.models.challenges.allChallenges.ParseDate
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Activity(@Json(name = "variable") val variable: Float, @Json(name = "timestamp") val timestamp: ParseDate,
                    @Json(name = "change") val change: Float)
