/*
 * Defines the top-level liquid response: a root path for images plus the list of liquid entries.
 */
package com.tellarix.networking.models.liquid

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiquidResponseResult(
    @Json(name = "imageRoot")
    val imageRoot: String,
    @Json(name = "liquids")
    val liquids: List<LiquidResponseLiquid>
)
