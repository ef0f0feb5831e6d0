/*
 * Wraps a nullable list of ListFirmwareResult read from the JSON key "result".
 */
package com.tellarix.networking.models.firmware.list

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ListFirmwareResponse(
    @Json(name = "result") val result: List<ListFirmwareResult>?
)
