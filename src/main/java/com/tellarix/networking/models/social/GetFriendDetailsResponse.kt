package com.tellarix.networking.models.social

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Pairs an ActiveFriendShort with a list of Trophy values; both fields are nullable, so either may
 * be missing from the reply.
 */
@JsonClass(generateAdapter = true)
data class GetFriendDetailsResponse(
    @Json(name = "friend")
    val friend: ActiveFriendShort?,
    @Json(name = "trophies")
    val trophies: List<Trophy>?
)
