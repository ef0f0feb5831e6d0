package com.tellarix.networking.models.social

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Wraps the friends array of a friends-list reply; it is null when the key is missing.
 */
@JsonClass(generateAdapter = true)
data class FriendsListResponse(
    @Json(name = "friends") val friends: List<ActiveFriendShort>?
)
