/*
 * Holds one day's record as it arrives in JSON and turns it into the app's TellarixDay model. Moshi
 * fills the constructor fields from the JSON keys named in each @Json annotation. toTellarixDay
 * then copies the hydration, weather and goal values across, keeps only the object ids of the user
 * and location pointers, and parses the lastCalculated date object.
 */
package velnora.com.tellarix.hidrateandroid.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import velnora.com.tellarix.hidrateandroid.parse.TellarixDay
import velnora.com.tellarix.hidrateandroid.utils.DateTimeUtils

/**
 * Moshi generates an adapter for this class at build time. Every field has a default, so a key
 * missing from the JSON leaves the field null, or false for locationUsed, rather than failing.
 */
@JsonClass(generateAdapter = true)
data class DayResponseData(

    @Json(name = "objectId")
    var objectId: String? = null,

    @Json(name = "createdAt")
    var createdAt: String? = null,

    @Json(name = "updatedAt")
    var updatedAt: String? = null,

    @Json(name = "pushesSent")
    var pushesSent: Int? = null,

    @Json(name = "altitude")
    var altitude: Float? = null,

    @Json(name = "steps")
    var steps: Float? = null,

    @Json(name = "user")
    var user: ParsePointerObject? = null,

    @Json(name = "rank")
    var rank: Int? = null,

    @Json(name = "recommendedGoal")
    var recommendedGoal: Float? = null,

    @Json(name = "date")
    var date: String? = null,

    @Json(name = "locationUsed")
    var locationUsed: Boolean = false,

    @Json(name = "humidity")
    var humidity: Float? = null,

    @Json(name = "goal")
    var goal: Float? = null,

    @Json(name = "temperature")
    var temperature: Float? = null,

    @Json(name = "location")
    var location: ParsePointerObject? = null,

    @Json(name = "totalAmount")
    var totalAmount: Float? = null,

    @Json(name = "totalBottleAmount")
    var totalBottleAmount: Float? = null,

    @Json(name = "totalVolumeAmount")
    var totalVolumeAmount: Float? = null,

    @Json(name = "hydrationScore")
    var hydrationScore: HydrationScoreRequestObject? = null,

    @Json(name = "goalLog")
    var goalLog: GoalLog? = null,

    @Json(name = "hourlyGoals")
    var hourlyGoals: HourlyGoals? = null,

    @Json(name = "lastCalculated")
    var lastCalculated : ParseDateObject? = null
) {
    // Builds a new TellarixDay on each call from the current field values; pushesSent, createdAt,
    // updatedAt and locationUsed are not passed on.
    fun toTellarixDay(): TellarixDay {
        // A null user or location pointer gives a null id, and lastCalculated passes only its iso
        // string, which is null when the date object is absent.
        return TellarixDay(
            objectId,
            date,
            user?.objectId,
            goal,
            recommendedGoal,
            totalAmount,
            totalBottleAmount,
            totalVolumeAmount,
            temperature,
            humidity,
            steps,
            location?.objectId,
            altitude,
            rank,
            hydrationScore,
            goalLog,
            hourlyGoals,
            DateTimeUtils.parseParseDateString(lastCalculated?.iso)
        )
    }
}
