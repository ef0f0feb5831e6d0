/*
 * Carries one required infoDate string, which Moshi converts through LiquidBodyJsonAdapter.
 */
package com.tellarix.networking.models.liquid

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiquidBody(
    @Json(name = "infoDate")
    val infoDate: String,
)
