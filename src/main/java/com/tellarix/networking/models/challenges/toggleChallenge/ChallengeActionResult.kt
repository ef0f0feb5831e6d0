/*
 * Outcome of a challenge action; teamJoinFailureCode may be absent or null.
 */
package com.tellarix.networking.models.challenges.toggleChallenge

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChallengeActionResult(
    @Json(name = "teamJoinFailureCode") val teamJoinFailureCode: Int?
)
