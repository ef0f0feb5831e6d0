/*
 * Holds the required "result" object that wraps a firmware download reply in JSON.
 */
package com.tellarix.networking.models.firmware.download

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FirmwareDownloadResponse(
        @Json(name = "result")
        val result: FirmwareDownloadResult
)
