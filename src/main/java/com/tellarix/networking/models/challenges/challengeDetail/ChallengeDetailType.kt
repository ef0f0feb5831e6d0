/*
 * Describes a challenge's goal, metric, privacy and structure, and decides from them which
 * combinations of these the rest of the code can handle.
 */
package com.tellarix.networking.models.challenges.challengeDetail

import com.tellarix.exhaustive
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChallengeDetailType(
    @Json(name="goal") val goal: ChallengeDetailGoal,
    @Json(name="metric") val metric: ChallengeDetailTypeMetric,
    @Json(name="privacy") val privacy: ChallengeDetailPrivacy,
    @Json(name="structure") val structure: ChallengeDetailTypeStructure
) {
    /**
     * Accepts exactly two shapes: Cooperative with Bottle and Threshold, or Team or Leaderboard
     * with Point and Date; privacy is not checked. The result is true exactly when
     * isMetricBottleChallenge or isTeamBasedDateChallenge is true.
     */
    fun isChallengeParsable(): Boolean = when(structure) {
        ChallengeDetailTypeStructure.Cooperative -> metric == ChallengeDetailTypeMetric.Bottle && goal == ChallengeDetailGoal.Threshold
        ChallengeDetailTypeStructure.Team -> metric == ChallengeDetailTypeMetric.Point && goal == ChallengeDetailGoal.Date
        ChallengeDetailTypeStructure.Leaderboard -> metric == ChallengeDetailTypeMetric.Point && goal == ChallengeDetailGoal.Date
        ChallengeDetailTypeStructure.Unknown -> false
    }.exhaustive

    fun isMetricBottleChallenge(): Boolean =
        structure == ChallengeDetailTypeStructure.Cooperative &&
                metric == ChallengeDetailTypeMetric.Bottle &&
                goal == ChallengeDetailGoal.Threshold

    /**
     * Example: structure Leaderboard, metric Point and goal Date give true; the same values with
     * metric Bottle give false.
     */
    fun isTeamBasedDateChallenge(): Boolean =
        (structure == ChallengeDetailTypeStructure.Team ||
                structure == ChallengeDetailTypeStructure.Leaderboard) &&
                metric == ChallengeDetailTypeMetric.Point &&
                goal == ChallengeDetailGoal.Date
}
