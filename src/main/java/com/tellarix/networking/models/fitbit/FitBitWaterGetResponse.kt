/*
 * Holds the list of water logs that a JSON object carries under "waterLog".
 */
package com.tellarix.networking.models.fitbit

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FitBitWaterGetResponse (
    @Json(name = "waterLog")
    val water: List<WaterLog>?,
)
