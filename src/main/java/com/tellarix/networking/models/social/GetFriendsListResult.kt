/*
 * Holds the FriendsListResponse found under a JSON "result" key, and is null when that key is
 * missing or null.
 */
package com.tellarix.networking.models.social

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetFriendsListResult(

    @Json(name = "result")
    val result: FriendsListResponse?,
)
