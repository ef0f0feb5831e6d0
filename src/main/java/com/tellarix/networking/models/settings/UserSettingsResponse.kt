/*
 * Wraps the list of settings records found under the JSON key results.
 */
package com.tellarix.networking.models.settings

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserSettingsResponse(
  @Json(name = "results")
  val results: List<UserSettingsResponseResult>
)
