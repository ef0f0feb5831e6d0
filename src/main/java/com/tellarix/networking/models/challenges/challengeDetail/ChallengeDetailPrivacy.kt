/*
 * Maps the privacy strings PUBLIC, PRIVATE, GROUP and UNKNOWN in JSON to enum values.
 */
package com.tellarix.networking.models.challenges.challengeDetail

import com.squareup.moshi.Json

enum class ChallengeDetailPrivacy {
	@Json(name = "PUBLIC") Public,
	@Json(name = "PRIVATE") Private,
	@Json(name = "GROUP") Group,
	@Json(name = "UNKNOWN") Unknown
}
