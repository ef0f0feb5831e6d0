/*
 * One settings record: an id and two timestamps kept as raw strings, plus nested liquid and
 * quick-add preferences. Every field is required and non-null.
 */
package com.tellarix.networking.models.settings

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import velnora.com.tellarix.hidrateandroid.api.models.LiquidPreferencesRequestObject

@JsonClass(generateAdapter = true)
data class UserSettingsResponseResult(
  @Json(name = "objectId")
  val objectId: String,
  @Json(name = "createdAt")
  val createdAt: String,
  @Json(name = "updatedAt")
  val updatedAt: String,
  @Json(name = "liquidPreferences")
  val liquidPreferences: LiquidPreferencesRequestObject,
  @Json(name = "quickAddPreferences")
  val quickAddPreferences: QuickAddPreferenceResponse
)
