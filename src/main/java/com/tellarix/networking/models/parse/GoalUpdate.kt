/*
 * Carries a goal update: a goal log, hourly goals, a numeric goal and a day id, each optional.
 */
package com.tellarix.networking.models.parse

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import velnora.com.tellarix.hidrateandroid.api.models.GoalLog
import velnora.com.tellarix.hidrateandroid.api.models.HourlyGoals

@JsonClass(generateAdapter = true)
data class GoalUpdate(
	@Json(name = "goalLog") val goalLog: GoalLog?,
	@Json(name = "hourlyGoals") val hourlyGoals: HourlyGoals?,
	@Json(name = "goal") val goal: Float?,
	@Json(name = "dayId") val dayId: String?
)
