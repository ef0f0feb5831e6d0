/*
 * Holds the friend details found under a JSON "result" key. The value may be absent or null, which
 * leaves result null.
 */
package com.tellarix.networking.models.social

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetFriendDetailsResult(

    @Json(name = "result")
    val result: GetFriendDetailsResponse?,
)
