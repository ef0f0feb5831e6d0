/*
 * Holds three required strings; the JSON key __type is read into the property named type.
 */
package com.tellarix.networking.models.parse

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Location(
    @Json(name = "className") val className: String,
    @Json(name = "objectId") val objectId: String,
    @Json(name = "__type") val type: String
)
