/*
 * Pair of hours and minutes, either of which may be null.
 */
package com.tellarix.networking.models.parse

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserTime(
    @Json(name = "hours")
    val hours: Int?,

    @Json(name = "minutes")
    val minutes: Int?
)
