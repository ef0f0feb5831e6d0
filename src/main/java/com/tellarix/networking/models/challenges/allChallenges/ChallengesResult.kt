/*
 * Holds one challenge as read from JSON by the generated adapter: required fields are non-null,
 * optional ones nullable, and teams and participantCount have Kotlin defaults used when their JSON
 * names are absent. The two transient flags hold local state that the adapter never reads or
 * writes and always leaves at false.
 */
package com.tellarix.networking.models.challenges.allChallenges

import com.tellarix.networking.models.challenges.challengeDetail.ChallengeDetailType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChallengesResult(
    @Json(name = "description") val description: String,
    @Json(name = "name") val name: String,
    @Json(name = "teams") val teams: List<ChallengesTeam> = emptyList(),
    @Json(name = "type") val type: ChallengeDetailType,
    @Json(name = "startDate") val startDate: ParseDate,
    @Json(name = "endDate") val endDate: ParseDate?,
    @Json(name = "completedOn") val completedOn: ParseDate?,
    @Json(name = "icon") val icon: String?,
    @Json(name = "id") val id: String,
    @Json(name = "participantCount") val participantCount: Int? = 0,
    @Json(name = "joinCode") val joinCode: String?,
    // Local state, not read from or written to JSON
    @Transient val isUserInChallenge: Boolean = false,
    @Transient val isChallengeJoinable: Boolean = false
) {
    /**
     * Gives the JSON icon when one was sent, or DEFAULT_CHALLENGE_ICON when the field was absent
     * or null.
     */
    fun challengeIcon(): String {
        return icon ?: DEFAULT_CHALLENGE_ICON
    }
}
