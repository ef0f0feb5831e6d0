/*
 * Defines LiquidResponseLiquid, a JSON-mapped liquid entry: two colors, an image, a type, a types
 * list, visibility and locale names, all required, plus a hot flag that defaults to false when
 * absent.
 */
package com.tellarix.networking.models.liquid

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiquidResponseLiquid(
    @Json(name = "color1")
    val color1: String,
    @Json(name = "color2")
    val color2: String,
    @Json(name = "image")
    val image: String,
    @Json(name = "type")
    val type: String,
    @Json(name = "types")
    val types: List<LiquidResponseType>,
    @Json(name = "visibility")
    val visibility: String,
    @Json(name = "localeNames")
    val localeNames: Map<String, String>,
    @Json(name = "hot")
    val hot: Boolean = false
)
