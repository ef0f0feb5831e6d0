/*
 * Holds one day's totals as carried in a JSON payload, with Moshi generating its adapter from the
 * field annotations. dayTotal, dayVolumeAmount and dayId must be present and non-null when read;
 * every other field may be null.
 */
package com.tellarix.networking.models.parse

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import velnora.com.tellarix.hidrateandroid.api.models.GoalLog
import velnora.com.tellarix.hidrateandroid.api.models.HourlyGoals
import velnora.com.tellarix.hidrateandroid.api.models.HydrationScoreRequestObject
import velnora.com.tellarix.hidrateandroid.api.models.ParseDateObject

/**
 * lastCalculated is the only field with a default and the only var, so it can be set after
 * construction.
 */
@JsonClass(generateAdapter = true)
data class CalculateDayTotal(@Json(name = "dayTotal") val dayTotal: Float,
                             @Json(name = "dayVolumeAmount") val dayVolumeAmount: Float,
                             @Json(name = "dayTotalBottleAmount") val dayTotalBottleAmount: Float?,
                             @Json(name = "dayId") val dayId: String,
                             @Json(name = "hydrationScore") val hydrationScore: HydrationScoreRequestObject?,
                             @Json(name = "goalLog") val goalLog: GoalLog?,
                             @Json(name = "hourlyGoals") val hourlyGoals: HourlyGoals?,
                             @Json(name = "lastCalculated") var lastCalculated: ParseDateObject? = null
)
