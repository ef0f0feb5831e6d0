/*
 * Wraps an optional list of WatchFriendCache entries under the JSON key cache.
 */
package velnora.com.tellarix.hidrateandroid.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WatchFriendCacheList(
        @Json(name= "cache") val cache: List<WatchFriendCache>?
)
