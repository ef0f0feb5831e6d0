/*
 * Holds the fields of one sip request body, each mapped by @Json to its JSON key, with every field
 * nullable and defaulting to null.
 */
package velnora.com.tellarix.hidrateandroid.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The property liquid is read and written under the key "liquidTypeInfo", not under its own name.
 */
@JsonClass(generateAdapter = true)
data class SipRequestObject(
  @Json(name = "start")
  var start: Int? = null,
  @Json(name = "stop")
  var stop: Int? = null,
  @Json(name = "fitbitLogId")
  var fitbitLogId: String? = null,
  @Json(name = "max")
  var max: Int? = null,
  @Json(name = "min")
  var min: Int? = null,
  @Json(name = "user")
  var user: ParsePointerObject? = null,
  @Json(name = "time")
  var time: ParseDateObject? = null,
  @Json(name = "amount")
  var amount: Float? = null,
  @Json(name = "day")
  var day: ParsePointerObject? = null,
  @Json(name = "liquidTypeInfo")
  var liquid: ParsePointerObject? = null,
  @Json(name = "bottleSerialNumber")
  var bottleSerialNumber: String? = null,
  @Json(name = "clientSipId")
  var clientSipId: String? = null,
  @Json(name = "hydrationImpact")
  var hydrationImpact: Float? = null,
  @Json(name = "timeZone")
  var timeZone: String? = null
)
