/*
 * Pairs the required file and fileInfo objects of a firmware download result, read from the JSON
 * keys "file" and "fileInfo".
 */
package com.tellarix.networking.models.firmware.download

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FirmwareDownloadResult(

        @Json(name = "file")
        val firmwareDownloadFile: FirmwareDownloadFile,

        @Json(name = "fileInfo")
        val fileInfo: FirmwareDownloadFileInfo
)
