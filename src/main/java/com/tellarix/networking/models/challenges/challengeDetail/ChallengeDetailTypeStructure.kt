/*
 * Lists the challenge structures, each mapped to the JSON string in its @Json annotation.
 */
package com.tellarix.networking.models.challenges.challengeDetail

import com.squareup.moshi.Json

enum class ChallengeDetailTypeStructure {
    @Json(name="COOPERATIVE")
    Cooperative,

    @Json(name="TEAM")
    Team,

    @Json(name="LEADERBOARD")
    Leaderboard,

    @Json(name="UNKNOWN")
    Unknown
}
