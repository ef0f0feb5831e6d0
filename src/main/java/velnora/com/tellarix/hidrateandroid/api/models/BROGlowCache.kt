/*
 * Holds one cached glow entry: a required name plus start and end integers, mapped to JSON keys of
 * the same names.
 */
package velnora.com.tellarix.hidrateandroid.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BROGlowCache(
        @Json(name = "name")
        var name: String,
        @Json(name = "start")
        var start: Int,
        @Json(name = "end")
        var end: Int
)
