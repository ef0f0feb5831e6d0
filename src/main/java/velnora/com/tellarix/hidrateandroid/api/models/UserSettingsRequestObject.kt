/*
 * Moshi model for a user settings request body: an optional user pointer, which defaults to null,
 * and required liquid and quick-add preference objects.
 */
package velnora.com.tellarix.hidrateandroid.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserSettingsRequestObject(
    @Json(name = "user")
    var user: ParsePointerObject? = null,
    @Json(name = "liquidPreferences")
    var liquidPreferences: LiquidPreferencesRequestObject,
    @Json(name = "quickAddPreferences")
    var quickAddPreferences: QuickAddPreferencesRequestObject,
)
