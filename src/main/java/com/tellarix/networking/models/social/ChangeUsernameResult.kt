package com.tellarix.networking.models.social

import com.squareup.moshi.Json

/**
 * Holds the username from a username change result; it is null when the key is absent.
 */
data class ChangeUsernameResult(
    @Json(name = "username")
    val username: String?
)
