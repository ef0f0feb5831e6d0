/*
 * Holds five nullable challenge stat values, read from and written to JSON by the adapter in the
 * next file and passed between Android components as a Parcelable; any key missing from the JSON
 * is left null.
 */
package com.tellarix.networking.models.challenges.challengeDetail

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class ChallengeDetailStatHistory(
    @Json(name = "totalBottlesSaved")
    val totalBottlesSaved: Double?,
    @Json(name = "daysComplete")
    val daysComplete: Int?,
    @Json(name = "totalDays")
    val totalDays: Int?,
    @Json(name = "totalAmount")
    val totalAmount: Double?,
    @Json(name = "totalGoal")
    val totalGoal: Double?
) : Parcelable
