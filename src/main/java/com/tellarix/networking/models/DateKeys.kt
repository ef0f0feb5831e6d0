/*
 * Moshi model for an object carrying a list of string keys under "dateKeys".
 */
package com.tellarix.networking.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DateKeys(
    @Json(name = "dateKeys") val dateKeys: List<String>
)
