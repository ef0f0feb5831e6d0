/*
 * Holds the single "message" field of a JSON reply, read through a Moshi-generated adapter.
 */
package com.tellarix.networking.models.user

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateAccountResponseMessage(
    @Json(name = "message") val message: String
)
