/*
 * Holds one sip record from the "results" list that SipResponseJsonAdapter reads. Every property
 * is nullable and defaults to null, so a key missing from the JSON becomes null rather than an
 * error. Moshi generates this class's adapter from the annotation.
 */
package com.tellarix.networking.models.parse

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import velnora.com.tellarix.hidrateandroid.api.models.ParseDateObject
import velnora.com.tellarix.hidrateandroid.api.models.ParsePointerObject

@JsonClass(generateAdapter = true)
data class SipResponseObject(
    @Json(name = "objectId")
    val objectId: String? = null,
    @Json(name = "start")
    val start: Float? = null,
    @Json(name = "stop")
    val stop: Float? = null,
    @Json(name = "fitbitLogId")
    val fitbitLogId: String? = null,
    @Json(name = "clientSipId")
    val clientSipId: String? = null,
    @Json(name = "max")
    val max: Float? = null,
    @Json(name = "min")
    val min: Float? = null,
    @Json(name = "user")
    val user: ParsePointerObject? = null,
    @Json(name = "time")
    val time: ParseDateObject? = null,
    @Json(name = "amount")
    val amount: Float? = null,
    @Json(name = "day")
    val day: ParsePointerObject? = null,
    @Json(name = "liquidTypeInfo")
    val liquidTypeInfo: ParsePointerObject? = null,
    @Json(name = "createdAt")
    val createdAt: String? = null,
    @Json(name = "updatedAt")
    val updatedAt: String? = null,
    @Json(name = "bottleSerialNumber")
    val bottleSerialNumber: String? = null,
    @Json(name = "hydrationImpact")
    val hydrationImpact: Float? = null,
    @Json(name = "timeZone")
    val timeZone: String? = null
)
