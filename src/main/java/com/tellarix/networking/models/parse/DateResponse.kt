/*
 * Holds DayResponseData items read from the JSON key "result", exposed under the property name
 * results.
 */
package com.tellarix.networking.models.parse

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import velnora.com.tellarix.hidrateandroid.api.models.DayResponseData

@JsonClass(generateAdapter = true)
data class DateResponse(
    @Json(name = "result")
    val results: List<DayResponseData>
)
