/*
 * Holds one water entry, with an optional amount and an optional log identifier read from JSON.
 */
package com.tellarix.networking.models.fitbit

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WaterLog (
    @Json(name = "amount")
    val amount: Float?,

    @Json(name = "logId")
    val logId: Long?,

)
