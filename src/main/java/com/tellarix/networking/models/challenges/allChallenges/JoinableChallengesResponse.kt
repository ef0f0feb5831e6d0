package com.tellarix.networking.models.challenges.allChallenges

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The challenges a challenge list function returns under "result".
 */
@JsonClass(generateAdapter = true)
data class JoinableChallengesResponse(
    @Json(name = "result") val result: List<ChallengesResult>
)
