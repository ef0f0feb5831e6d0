/*
 * Moshi model of one challenge team, whose id and name are both required non-null strings.
 */
package com.tellarix.networking.models.challenges.allChallenges

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChallengesTeam(
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String
)
