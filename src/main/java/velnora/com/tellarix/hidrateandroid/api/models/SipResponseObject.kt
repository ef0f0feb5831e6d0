/*
 * Models one sip record exchanged as JSON. Every property is nullable with a null default, so a
 * record can be built from any subset of keys. Numeric fields are typed as Number, so their
 * concrete type depends on the Number adapter Moshi supplies.
 */
package velnora.com.tellarix.hidrateandroid.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SipResponseObject (
        @Json(name = "objectId") val objectId: String? = null,
        @Json(name = "start") val start: Number? = null,
        @Json(name = "stop") val stop: Number? = null,
        @Json(name = "fitbitLogId") val fitbitLogId: String? = null,
        @Json(name = "clientSipId") val clientSipId: String? = null,
        @Json(name = "max") val max: Number? = null,
        @Json(name = "min") val min: Number? = null,
        @Json(name = "user") val user: ParsePointerObject? = null,
        @Json(name = "time") val time: ParseDateObject? = null,
        @Json(name = "amount") val amount: Number? = null,
        @Json(name = "day") val day: ParsePointerObject? = null,
        @Json(name = "liquidTypeInfo") val liquidTypeInfo: ParsePointerObject? = null,
        @Json(name = "createdAt") val createdAt: String? = null,
        @Json(name = "updatedAt") val updatedAt: String? = null,
        @Json(name = "bottleSerialNumber") val bottleSerialNumber: String? = null,
        @Json(name = "hydrationImpact") val hydrationImpact: Float? = null,
        @Json(name = "timeZone") val timeZone: String? = null)
