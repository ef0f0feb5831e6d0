/*
 * Carries the required list of Summary entries under the JSON key "result".
 */
package com.tellarix.networking.models.parse

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DateSummaryResponse(
    @Json(name = "result") val result: List<Summary>
)
