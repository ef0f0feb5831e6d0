/*
 * Wraps the one water log that a JSON object carries under "waterLog".
 */
package com.tellarix.networking.models.fitbit

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FitBitWaterAddResponse(
    @Json(name = "waterLog")
    val waterLog: WaterLog?
)
