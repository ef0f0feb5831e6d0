/*
 * Wraps the top-level response; result is nullable and may be absent.
 */
package com.tellarix.networking.models.parse

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ListUpdatedDaysResponse(
    @Json(name = "result") val result: ListUpdatedDaysResult?
)
