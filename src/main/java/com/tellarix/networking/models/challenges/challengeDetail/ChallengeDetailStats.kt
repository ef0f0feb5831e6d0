/*
 * Holds seven nullable challenge stat values whose JSON keys match the property names. Moshi
 * generates the adapter, and Parcelable lets instances be passed between Android components. A
 * missing key leaves its field null, because no field has a default.
 */
package com.tellarix.networking.models.challenges.challengeDetail

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class ChallengeDetailStats(
    @Json(name = "bottlesSaved")
    val bottlesSaved: Double?,
    @Json(name = "daysComplete")
    val daysComplete: Int?,
    @Json(name = "hydrationScore")
    val hydrationScore: Double?,
    @Json(name = "premiumHydrationScore")
    val premiumHydrationScore: Double?,
    @Json(name = "totalAmount")
    val totalAmount: Double?,
    @Json(name = "totalDays")
    val totalDays: Int?,
    @Json(name = "totalGoal")
    val totalGoal: Double?
) : Parcelable
