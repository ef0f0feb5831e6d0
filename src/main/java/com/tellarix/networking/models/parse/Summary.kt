/*
 * Groups an optional Stats with two optional strings, read from JSON by SummaryJsonAdapter.
 */
package com.tellarix.networking.models.parse

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Summary(
    @Json(name = "stats")
    val stats: Stats?,
    @Json(name = "level")
    val level: String?,
    @Json(name = "dateKey")
    val dateKey: String?
)
