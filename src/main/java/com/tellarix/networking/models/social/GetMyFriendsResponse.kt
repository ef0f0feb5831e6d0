/*
 * Wraps the friends result, which JSON carries under the key result.
 */
package com.tellarix.networking.models.social

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetMyFriendsResponse(
  @Json(name = "result") val getMyFriendsResult: GetMyFriendsResult
)
