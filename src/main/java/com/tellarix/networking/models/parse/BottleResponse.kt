/*
 * Wraps the list of BottleResponseData found under the JSON "results" key; the list itself is
 * required.
 */
package com.tellarix.networking.models.parse

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import velnora.com.tellarix.hidrateandroid.api.models.BottleResponseData

@JsonClass(generateAdapter = true)
data class BottleResponse(
    @Json(name = "results")
    val results: List<BottleResponseData>
)
