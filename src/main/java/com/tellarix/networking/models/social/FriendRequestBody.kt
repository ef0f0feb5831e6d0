/*
 * Request body that names a user and carries a boolean friend flag.
 */
package com.tellarix.networking.models.social

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FriendRequestBody(
  val user: String,
  val friend: Boolean
)
