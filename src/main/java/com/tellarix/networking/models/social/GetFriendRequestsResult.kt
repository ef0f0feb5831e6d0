/*
 * Holds the incoming and outgoing pending friend request lists. Each list is optional on its own
 * and becomes null when its key is absent or null.
 */
package com.tellarix.networking.models.social

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetFriendRequestsResult(

    @Json(name = "incomingPending")
    val incomingPending: List<PendingFriendRequestShort>?,

    @Json(name = "outgoingPending")
    val outgoingPending: List<PendingFriendRequestShort>?,
)
