/*
 * Holds a JSON response's optional result string, null when the key is absent.
 */
package velnora.com.tellarix.hidrateandroid.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WatchResponse(
        @Json(name = "result") val result: String?
)
