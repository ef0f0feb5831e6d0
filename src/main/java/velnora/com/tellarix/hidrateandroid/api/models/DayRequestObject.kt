/*
 * Holds one day's record as a Moshi-mapped data class: altitude, steps, weather, goals, intake
 * totals, hydration score, and pointers to the user and location. Each property is bound to a JSON
 * key of the same name through @Json. Every field is a mutable var that defaults to null, except
 * isLocationUsed, which defaults to false, so an instance can be built empty and filled in step by
 * step.
 */
package velnora.com.tellarix.hidrateandroid.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter set to true, Moshi's code generator builds the JSON adapter for this class
 * at compile time, so Moshi does not need reflection to read or write it.
 */
@JsonClass(generateAdapter = true)
data class DayRequestObject (
        @Json(name = "altitude") var altitude: Int? = null,
        @Json(name = "steps") var steps: Int? = null,
        @Json(name = "user") var user: ParsePointerObject? = null,
        @Json(name = "rank") var rank: Int? = null,
        @Json(name = "recommendedGoal") var recommendedGoal: Float? = null,
        @Json(name = "date") var date: String? = null,
        @Json(name = "isLocationUsed") var isLocationUsed: Boolean = false,
        @Json(name = "humidity") var humidity: Int? = null,
        @Json(name = "goal") var goal: Float? = null,
        @Json(name = "temperature") var temperature: Float? = null,
        @Json(name = "location") var location: ParsePointerObject? = null,
        @Json(name = "totalAmount") var totalAmount: Int? = null,
        @Json(name = "totalBottleAmount") var totalBottleAmount: Int? = null,
        @Json(name = "totalVolumeAmount")var totalVolumeAmount: Int? = null,
        @Json(name = "hydrationScore") var hydrationScore: HydrationScoreRequestObject? = null,
        @Json(name = "goalLog") var goalLog: GoalLog? = null,
        @Json(name = "hourlyGoals") var hourlyGoals: HourlyGoals? = null,
        @Json(name = "lastCalculated") var lastCalculated: ParseDateObject? = null
)
