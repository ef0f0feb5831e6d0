/*
 * Request body carrying one required user string under the key user.
 */
package velnora.com.tellarix.hidrateandroid.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WatchFriendBody (
    @Json(name = "user")
    var user: String
)
