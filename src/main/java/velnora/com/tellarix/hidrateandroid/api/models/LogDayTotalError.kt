/*
 * Holds two non-null totals, serverTotal and localTotal, mapped to JSON keys of the same names.
 */
package velnora.com.tellarix.hidrateandroid.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LogDayTotalError(
  @Json(name = "serverTotal") var serverTotal: Float,
  @Json(name = "localTotal") var localTotal: Float
)
