/*
 * Holds the required SipResponseObject list found under the JSON key "results".
 */
package com.tellarix.networking.models.parse

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SipResponse(
    @Json(name = "results")
    val results: List<SipResponseObject>
)
