/*
 * One quick-add entry: a type string and a size read from the key size.
 */
package com.tellarix.networking.models.settings

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QuickAddPreferenceResponseObject(
  @Json(name = "type")
  val type: String,
  @Json(name = "size")
  val sizeMl: Float
)
