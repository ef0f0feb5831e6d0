/*
 * Maps the JSON "result" object onto getMyFriendsResult. The property is non-null, so its adapter
 * rejects any document that lacks a usable value.
 */
package com.tellarix.networking.models.social

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetFriendRequestsResponse(

    @Json(name = "result")
    val getMyFriendsResult: GetFriendRequestsResult,
)
