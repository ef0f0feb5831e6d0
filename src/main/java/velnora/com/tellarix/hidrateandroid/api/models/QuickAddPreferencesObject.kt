/*
 * Holds a quick-add preference as an optional type string and an optional float size, both null by
 * default.
 */
package velnora.com.tellarix.hidrateandroid.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QuickAddPreferencesObject(
        @Json(name = "type")
        var type: String? = null,
        @Json(name = "size")
        var size: Float? = null
)
