/*
 * A named file whose content arrives as a string in "data"; both keys are required.
 */
package com.tellarix.networking.models.firmware.download

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FirmwareDownloadFile(
    @Json(name = "data") val data: String,
    @Json(name = "name") val name: String
)
