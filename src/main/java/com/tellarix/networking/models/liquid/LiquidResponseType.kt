/*
 * Holds one liquid type parsed from JSON; alcohol is the only optional field, and every other
 * field must be present and non-null.
 */
package com.tellarix.networking.models.liquid

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiquidResponseType(
        @Json(name = "id")
        val id: String,
        @Json(name = "infoDate")
        val infoDate: LiquidResponseInfoDate,
        @Json(name = "hydrationImpact")
        val hydrationImpact: Float,
        @Json(name = "alcohol")
        val alcohol: Float?,
        @Json(name = "deprecated")
        val deprecated: Boolean
)
