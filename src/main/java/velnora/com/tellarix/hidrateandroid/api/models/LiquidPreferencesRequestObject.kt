/*
 * Holds a nullable list of liquid preferences and a nullable hideAlcohol flag, neither with a
 * default.
 */
package velnora.com.tellarix.hidrateandroid.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiquidPreferencesRequestObject(
  @Json(name = "prefs")  var prefs: List<LiquidPreferencesObject>?,
  @Json(name = "hideAlcohol") var hideAlcohol: Boolean?
)
