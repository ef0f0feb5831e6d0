/*
 * Defines the closed set of row kinds that a challenge detail list can hold, and each kind carries
 * the networking model data for that row. Because the class is sealed, a when over an item can
 * cover every kind without an else branch. Data classes compare by field values, so two items
 * built from equal fields are equal.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.details

import com.tellarix.networking.models.challenges.challengeDetail.ChallengeDetailResult
import com.tellarix.networking.models.challenges.challengeDetail.ChallengeDetailStatHistory
import com.tellarix.networking.models.challenges.challengeDetail.ChallengeDetailStats
import com.tellarix.networking.models.challenges.challengeDetail.ChallengeDetailTeam
import com.tellarix.networking.models.challenges.challengeDetail.ChallengeTrophy

sealed class ChallengeDetailListItem {
    data class ChallengeInformationPoint(val challengeDetail: ChallengeDetailResult): ChallengeDetailListItem()
    data class ChallengeInformationMetric(val challengeDetail: ChallengeDetailResult): ChallengeDetailListItem()
    data class ChallengeStats(val aggregateTeamStats: ChallengeDetailStats, val individualTeamStats: ChallengeDetailStats) : ChallengeDetailListItem()
    data class Header(val message: Int) : ChallengeDetailListItem()
    data class StatHistory(val statHistory: List<ChallengeDetailStatHistory>, val thresholdValue: Double) : ChallengeDetailListItem()
    data class ChallengeSettingItem(val action: ChallengeDetailAction, val title: Int, val drawable: Int, val shouldDisplayRoundedCorners: Boolean): ChallengeDetailListItem()
    /**
     * selected and isUserOnTeam are independent flags, so a row can have either one set without
     * the other.
     */
    data class TeamLeaderboardItem(val rank: Int, val team: ChallengeDetailTeam, val maxTeamScore: Int, val selected: Boolean, val isUserOnTeam: Boolean) : ChallengeDetailListItem()
    data class SingleLeaderboardItem(val rank: Int, val team: ChallengeDetailTeam, val isUser: Boolean) : ChallengeDetailListItem()
    data class TeamLeaderboardOverflowItem(val team: ChallengeDetailTeam, val isUserOnTeam: Boolean) : ChallengeDetailListItem()
    /**
     * trophy may be null, and challengeClosed defaults to true, so callers must pass false
     * explicitly for an open challenge.
     */
    data class TrophyItem(val trophy: ChallengeTrophy?, val challengeClosed: Boolean = true) : ChallengeDetailListItem()
    /**
     * A single shared instance with no fields, so every Spacer equals every other.
     */
    object Spacer : ChallengeDetailListItem()
}
