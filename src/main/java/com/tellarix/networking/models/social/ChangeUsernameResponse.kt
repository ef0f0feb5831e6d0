/*
 * Wraps the nullable result object of a username change reply.
 */
package com.tellarix.networking.models.social

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChangeUsernameResponse(
    @Json(name = "result")
    val result: ChangeUsernameResult?
)
