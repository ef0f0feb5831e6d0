/*
 * Wraps one ChallengeDetailResult that the JSON carries under the key result.
 */
package com.tellarix.networking.models.challenges.challengeDetail

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChallengeDetailResponse(
    @Json(name = "result")
    val result: ChallengeDetailResult
)
