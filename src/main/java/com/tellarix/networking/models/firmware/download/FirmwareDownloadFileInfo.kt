/*
 * Identifies a firmware file by fileId along with its bootloaderVersion and minorVersion; all
 * three keys are required.
 */
package com.tellarix.networking.models.firmware.download

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FirmwareDownloadFileInfo(
    @Json(name = "bootloaderVersion") val bootloaderVersion: Int,
    @Json(name = "fileId") val fileId: String,
    @Json(name = "minorVersion") val minorVersion: Int
)
