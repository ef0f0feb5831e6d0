/*
 * Wraps the "results" JSON array, which must be present and non-null, of DayResponseData entries.
 */
package com.tellarix.networking.models.parse

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import velnora.com.tellarix.hidrateandroid.api.models.DayResponseData

@JsonClass(generateAdapter = true)
data class DayResponse(
    @Json(name = "results") val results: List<DayResponseData>
)
