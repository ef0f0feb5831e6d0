/*
 * Response body of a challenge action: one required "result" object holding the outcome.
 */
package com.tellarix.networking.models.challenges.toggleChallenge

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChallengeActionResponse(
    @Json(name = "result") val result: ChallengeActionResult
)
