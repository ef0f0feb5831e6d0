/*
 * Holds six nullable values read from JSON by StatsJsonAdapter; none has a default, so an omitted
 * key becomes null.
 */
package com.tellarix.networking.models.parse

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Stats(
    @Json(name = "totalAmount")
    val totalAmount: Float?,
    @Json(name = "totalBottleAmount")
    val totalBottleAmount: Float?,
    @Json(name = "premiumHydrationScore")
    val premiumHydrationScore: Float?,
    @Json(name = "goal")
    val goal: Float?,
    @Json(name = "dayId")
    val dayId: String?,
    @Json(name = "streak")
    val streak: Float?
)
