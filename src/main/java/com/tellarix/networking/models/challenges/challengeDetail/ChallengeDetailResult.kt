/*
 * Holds the detail of one challenge as parsed from JSON, with helpers that supply a fallback icon
 * and compare a given moment with the challenge's start and end dates.
 */
package com.tellarix.networking.models.challenges.challengeDetail

import com.tellarix.networking.models.challenges.allChallenges.ParseDate
import com.tellarix.networking.models.challenges.allChallenges.UserChallengeTeam
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class ChallengeDetailResult(
    @Json(name = "description")
    val description: String?,
    @Json(name = "endDate")
    val endDate: ParseDate?,
    @Json(name = "icon")
    val icon: String?,
    @Json(name = "id")
    val id: String,
    @Json(name = "name")
    val name: String?,
    @Json(name = "startDate")
    val startDate: ParseDate,
    @Json(name = "teams")
    val teams: List<ChallengeDetailTeam>?,
    @Json(name = "type")
    val type: ChallengeDetailType,
    @Json(name = "trophies")
    val trophies: List<ChallengeTrophy>?,
    @Json(name = "participantCount")
    val participantCount: Int = 0,
    @Json(name = "isUserInChallenge")
    val isUserInChallenge: Boolean,
    @Json(name = "completedOn")
    val completedOn: ParseDate?,
    @Json(name = "completed")
    val completed: Boolean?,
    @Json(name = "challengeClosed")
    val challengeClosed: Boolean,
    @Json(name = "maxHydrationScore")
    val maxHydrationScore: Double?,
    @Json(name = "thresholdValue")
    val thresholdValue: Double?,
    @Json(name = "userChallengeTeam")
    val userChallengeTeam: UserChallengeTeam?,
    @Json(name = "individualStats")
    val individualStats: ChallengeDetailStats?,
    @Json(name = "challengeStatHistory")
    val challengeStatHistory: List<ChallengeDetailStatHistory>?,
    @Json(name = "challengeStats")
    val challengeStats: ChallengeDetailStatHistory?
) {
    /**
     * Returns the icon the server sent, or a fixed default image address when icon is null.
     */
    fun challengeIcon(): String {
        if (icon == null) {
            return "https://challenge-images.example/challengeIcons/defaultLogo.png"
        }
        return icon
    }

    /**
     * True only when the start is strictly after rightNow, so a rightNow equal to the start gives
     * false.
     */
    fun isBeforeStartDate(rightNow: Date): Boolean {
        return startDate.iso.after(rightNow)
    }

    fun isBeforeEndDate(rightNow: Date): Boolean {
        // With no end date this returns false, so a challenge without an end never counts as
        // before its end.
        val _endDate = endDate ?: return false

        // Strict comparison, so a rightNow exactly at the end date counts as not before it.
        return rightNow.before(_endDate.iso)
    }
}
