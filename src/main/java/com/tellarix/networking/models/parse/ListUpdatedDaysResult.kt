/*
 * Carries day records and a moreDays flag; both are nullable, so either may be absent from the
 * JSON.
 */
package com.tellarix.networking.models.parse

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import velnora.com.tellarix.hidrateandroid.api.models.DayResponseMoshiObject

@JsonClass(generateAdapter = true)
data class ListUpdatedDaysResult(
    @Json(name = "days") val days: List<DayResponseMoshiObject>?,
    @Json(name = "moreDays") val moreDays: Boolean?
)
