package com.tellarix.networking.models.parse

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/* An Activity data object */
@JsonClass(generateAdapter = true)
data class LogActivityBody(
  @Json(name = "activity")
  val activity: String?,
  /* Source of the Activity */
  @Json(name = "source")
  val source: String?,
  @Json(name = "variable")
  val variable: Int?,
  /* Activity Date Key */
  @Json(name = "dateKey")
  val dateKey: String?,
  @Json(name = "timestamp")
  val timestamp: String?,
)
