/*
 * Holds one day record; createdAt, goal and objectId are required and non-null, while date and
 * both totals may be null.
 */
package com.tellarix.networking.models.parse

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Day(
    @Json(name = "createdAt") val createdAt: String,
    @Json(name = "date") val date: String?,
    @Json(name = "goal") val goal: Double,
    @Json(name = "objectId") val objectId: String,
    @Json(name = "totalAmount") val totalAmount: Int?,
    @Json(name = "totalVolumeAmount") val totalVolumeAmount: Int?
)
