/*
 * Holds the list of quick-add entries read from the JSON key prefs.
 */
package com.tellarix.networking.models.settings

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QuickAddPreferenceResponse(
  @Json(name = "prefs")
  val prefs: List<QuickAddPreferenceResponseObject>
)
