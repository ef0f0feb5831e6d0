/*
 * An immutable friend-request record read from JSON, in which kind, objectId, username and
 * youAreWatching must be non-null.
 */
package com.tellarix.networking.models.social

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PendingFriendRequest(
  @Json(name = "email")
  val email: String?,
  @Json(name = "facebookId")
  val facebookId: String?,
  @Json(name = "kind")
  val kind: String,
  @Json(name = "name")
  val name: String?,
  @Json(name = "objectId")
  val objectId: String,
  @Json(name = "profileImageUrl")
  val profileImageUrl: String?,
  @Json(name = "username")
  val username: String,
  @Json(name = "youAreWatching")
  val youAreWatching: Boolean
)
