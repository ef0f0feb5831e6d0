/*
 * Wraps a CalculateDayTotal read from the JSON key named result.
 */
package com.tellarix.networking.models.parse

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CalculateDayTotalResponse(@Json(name = "result") val results: CalculateDayTotal)
