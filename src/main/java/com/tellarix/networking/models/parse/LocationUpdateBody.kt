/*
 * Holds one location report as seven nullable fields, each mapped to the JSON key of the same
 * name.
 */
package com.tellarix.networking.models.parse

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter set, Moshi reads and writes this class through
 * LocationUpdateBodyJsonAdapter.
 */
@JsonClass(generateAdapter = true)
data class LocationUpdateBody(
  /* Latitude */
  @Json(name = "latitude")
  val latitude: Float?,
  /* Longitude */
  @Json(name = "longitude")
  val longitude: Float?,
  /* Altitude */
  @Json(name = "altitude")
  val altitude: Float?,
  @Json(name = "variable")
  val variable: Float?,
  @Json(name = "dateKey")
  val dateKey: String?,
  @Json(name = "timestamp")
  val timestamp: String?,
  @Json(name = "timeZone")
  val timeZone: String?,
)
