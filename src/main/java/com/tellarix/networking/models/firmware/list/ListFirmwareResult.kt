/*
 * Holds one list entry with two integer versions and a file identifier, all required when
 * decoding.
 */
package com.tellarix.networking.models.firmware.list

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ListFirmwareResult(
    @Json(name = "bootloaderVersion") val bootloaderVersion: Int,
    @Json(name = "fileId") val fileId: String,
    @Json(name = "minorVersion") val minorVersion: Int
)
