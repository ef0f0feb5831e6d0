/*
 * Wraps a nullable list of QuickAddPreferencesObject under the JSON key "prefs"; since it has no
 * default, every caller must pass a value, even null.
 */
package velnora.com.tellarix.hidrateandroid.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QuickAddPreferencesRequestObject(
        @Json(name = "prefs")
        var prefs: List<QuickAddPreferencesObject>?
)
