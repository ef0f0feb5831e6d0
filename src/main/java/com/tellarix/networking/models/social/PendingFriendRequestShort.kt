/*
 * Holds a short, all-nullable JSON form of a pending friend request and turns it into a full
 * PendingFriendRequest.
 */
package com.tellarix.networking.models.social

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PendingFriendRequestShort(
    @Json(name = "objectId") val objectId: String?,
    @Json(name = "friendId") val friendId: String?,
    @Json(name = "username") val username: String?,
    @Json(name = "name") val name: String?,
    @Json(name = "profileImageUrl") val profileImageUrl: String?
) {
    /**
     * A null objectId or username becomes an empty string, and friendId is not passed on.
     */
    fun toPendingFriendRequest() = PendingFriendRequest(
        null,
        null,
        "",
        name,
        objectId ?: "",
        profileImageUrl,
        username ?: "",
        false
    )
}
