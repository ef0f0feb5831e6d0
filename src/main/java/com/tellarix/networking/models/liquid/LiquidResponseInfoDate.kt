/*
 * Holds two required strings, iso and type, where type maps to the JSON key __type.
 */
package com.tellarix.networking.models.liquid

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiquidResponseInfoDate(
    @Json(name = "iso")
    val iso: String,
    @Json(name = "__type")
    val type: String
)
