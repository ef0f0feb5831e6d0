/*
 * Moshi model pairing a user string with an isWatching flag and a Long time, all three required.
 */
package velnora.com.tellarix.hidrateandroid.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WatchFriendCache(
    @Json(name = "user")
    val user: String,
    @Json(name = "isWatching")
    val isWatching: Boolean,
    @Json(name = "time")
    val time: Long
)
