/*
 * Maps a JSON object with className, objectId and "__type" keys; "__type" becomes the Kotlin
 * property type.
 */
package com.tellarix.networking.models.parse

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DayUser(
    @Json(name = "className") val className: String,
    @Json(name = "objectId") val objectId: String,
    @Json(name = "__type") val type: String
)
