/*
 * Wraps one required result object, which Moshi reads through LiquidResponseJsonAdapter.
 */
package com.tellarix.networking.models.liquid

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiquidResponse(
    @Json(name = "result")
    val result: LiquidResponseResult
)
