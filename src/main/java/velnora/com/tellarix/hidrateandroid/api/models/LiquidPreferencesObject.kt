/*
 * Holds one liquid's type, visibility and hydration impact, all nullable and defaulting to null
 * when omitted.
 */
package velnora.com.tellarix.hidrateandroid.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiquidPreferencesObject(
  @Json(name = "type")  var type: String? = null,
  @Json(name = "visible") var visible: Boolean? = null,
  @Json(name = "hydrationImpact") var hydrationImpact: Float? = null
) {

}
