/*
 * Pairs a createdAt string with an objectId; both are required and use JSON keys of the same
 * names.
 */
package com.tellarix.networking.models.parse

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BatchSipResponse(
    @Json(name = "createdAt") val createdAt: String,
    @Json(name = "objectId")  val objectId: String
)
