/*
 * Holds the friend lists grouped by relationship kind, plus trophies and a date. All of these are
 * nullable, while self, an ActiveFriend, is non-null.
 */
package com.tellarix.networking.models.social

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetMyFriendsResult(
  @Json(name = "active") val active: List<ActiveFriend>?,
  @Json(name = "date") val date: String?,
  @Json(name = "incomingPending") val incomingPending: List<PendingFriendRequest>?,
  @Json(name = "trophies") val trophies: List<Trophy>?,
  @Json(name = "outgoingPending") val outgoingPending: List<PendingFriendRequest>?,
  @Json(name = "self") val self: ActiveFriend
)
