/*
 * Request body with eleven nullable profile fields, written as one JSON object by a generated
 * Moshi adapter; wakeUp and goToSleep nest UserTime objects.
 */
package com.tellarix.networking.models.parse

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * All fields are nullable with no defaults, so callers must pass each one, using null where it is
 * unset.
 */
@JsonClass(generateAdapter = true)
data class ParameterUpdateBody(
    @Json(name = "activityLevel")
    val activityLevel: Int?,
    @Json(name = "breastfeeding")
    val breastfeeding: Boolean?,
    @Json(name = "gender")
    val gender: String?,
    @Json(name = "goal")
    val goal: Double?,
    @Json(name = "height")
    val height: Double?,
    @Json(name = "pregnancyDueDate")
    val pregnancyDueDate: String?,
    @Json(name = "isPregnant")
    val isPregnant: Boolean?,
    @Json(name = "timeZone")
    val timeZone: String?,
    @Json(name = "weight")
    val weight: Double?,
    @Json(name = "wakeUp")
    val wakeUp: UserTime?,
    @Json(name = "goToSleep")
    val goToSleep: UserTime?
)
