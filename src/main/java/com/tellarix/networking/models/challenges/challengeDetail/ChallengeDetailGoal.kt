/*
 * Maps the goal strings DATE, THRESHOLD and UNKNOWN in JSON to enum values.
 */
package com.tellarix.networking.models.challenges.challengeDetail

import com.squareup.moshi.Json

enum class ChallengeDetailGoal {
	@Json(name = "DATE") Date,
	@Json(name = "THRESHOLD") Threshold,
	@Json(name = "UNKNOWN") Unknown
}
