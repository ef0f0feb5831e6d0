package com.tellarix.networking.models.parse

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A Log Error Response Object
 */

@JsonClass(generateAdapter = true)
data class LogErrorResponse(
  @Json(name = "result")
  val result: Boolean?,
  @Json(name = "code")
  val code: Int?,
  @Json(name = "error")
  val error: String?,
)
