/*
 * Builds the ordered detail-screen item list for a team challenge from one
 * ChallengeDetailResponse. generateContent opens with a point-style information item and a spacer.
 * It then appends the leaderboard, stats, trophy and settings sections in that order, each gated
 * on response.result, and takes the trophy and settings blocks from
 * SharedChallengeDetailGenerator. The leaderboard ranks teams by a descending sort. The stats
 * block sums the stats of every team into one ChallengeDetailStats and takes only the premium
 * score from the user's own stats.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.details.generator

import com.tellarix.networking.models.challenges.challengeDetail.ChallengeDetailResponse
import com.tellarix.networking.models.challenges.challengeDetail.ChallengeDetailStats
import com.tellarix.networking.models.challenges.challengeDetail.ChallengeDetailTypeStructure

import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.details.ChallengeDetailListItem
import velnora.com.tellarix.hidrateandroid.parse.User

object ChallengeDetailTeamGenerator {

    fun generateContent(response: ChallengeDetailResponse): List<ChallengeDetailListItem> {
        val list: MutableList<ChallengeDetailListItem> = mutableListOf()

        // Top title item
        list.add(ChallengeDetailListItem.ChallengeInformationPoint(response.result))
        list.add(ChallengeDetailListItem.Spacer)

        // Leaderboard
        if (response.result.isUserInChallenge &&
            response.result.teams?.isNotEmpty() == true) {
            // Requires a joined user and a non-empty teams list; this check is what lets
            // generateLeaderboardContent use teams!!.
            list.addAll(generateLeaderboardContent(response))
        }

        // Stat content if needed
        if (response.result.isUserInChallenge &&
            response.result.individualStats != null) {
            list.addAll(generateTeamChallengeStatsContent(response))
        }

        // Challenge trophies
        if (response.result.trophies?.isNotEmpty() == true) {
            list.addAll(SharedChallengeDetailGenerator.generateTrophyContent(response))
        }

        // Settings if needed
        if (response.result.isUserInChallenge) {
            list.addAll(SharedChallengeDetailGenerator.generateChallengeSettings(response))
            list.add(ChallengeDetailListItem.Spacer)
        }

        return list
    }

    /**
     * No header is added to this block; every row is followed by its own Spacer.
     */
    private fun generateLeaderboardContent(response: ChallengeDetailResponse): Collection<ChallengeDetailListItem> {
        return mutableListOf<ChallengeDetailListItem>().apply {
            // Leaderboard structure ranks by premium hydration score, others by hydration score
            if (response.result.type.structure == ChallengeDetailTypeStructure.Leaderboard) {
                // Ranks are 1-based positions after the descending sort, so scores 40, 90 and 65
                // become rank 1 (90), rank 2 (65) and rank 3 (40). sortedByDescending is stable,
                // so tied teams keep their incoming order.
                response.result.teams!!
                        .sortedByDescending { it.stats.premiumHydrationScore }
                        .forEachIndexed { i, t ->
                            val isCurrentUser = User.getCurrentUser()?.name == t.name
                            add(ChallengeDetailListItem.SingleLeaderboardItem(i + 1, t, isCurrentUser))
                            add(ChallengeDetailListItem.Spacer)
                        }
            } else {
                // Other structures rank by hydrationScore and show team rows. Every row gets the
                // same maxTeamScore, which is maxHydrationScore truncated to Int, or 0 if absent.
                // selected is always false here, and the user's team is matched by id against
                // userChallengeTeam.
                response.result.teams!!
                        .sortedByDescending { it.stats.hydrationScore }
                        .forEachIndexed { i, t ->
                            add(ChallengeDetailListItem.TeamLeaderboardItem(
                                    rank = i+1,
                                    team = t,
                                    maxTeamScore = response.result.maxHydrationScore?.toInt() ?: 0,
                                    selected = false,
                                    isUserOnTeam = response.result.userChallengeTeam?.id == t.id))
                            add(ChallengeDetailListItem.Spacer)
                        }
            }
        }
    }

    private fun generateTeamChallengeStatsContent(response: ChallengeDetailResponse): Collection<ChallengeDetailListItem> {
        return mutableListOf<ChallengeDetailListItem>().apply {
            add(ChallengeDetailListItem.Header(R.string.challenge_detail_challenge_stats))
            // The totals start at zero and accumulate over all teams; a null field adds 0, and a
            // null teams list leaves every total at zero. For example, bottlesSaved values of 2.5
            // and null sum to 2.5.
            var bottlesSaved = 0.0
            var daysComplete = 0
            var hydrationScore = 0.0
            var totalAmount = 0.0
            var totalDays = 0
            var totalGoal = 0.0
            for (team in response.result.teams ?: listOf()) {
                bottlesSaved += team.stats.bottlesSaved ?: 0.0
                daysComplete += team.stats.daysComplete ?: 0
                hydrationScore += team.stats.hydrationScore ?: 0.0
                totalAmount += team.stats.totalAmount ?: 0.0
                totalDays += team.stats.totalDays ?: 0
                totalGoal += team.stats.totalGoal ?: 0.0
            }
            // Every field except premiumHydrationScore is a sum over the teams;
            // premiumHydrationScore is the user's own value.
            val stats = ChallengeDetailStats(
                    bottlesSaved = bottlesSaved,
                    daysComplete = daysComplete,
                    hydrationScore = hydrationScore,
                    premiumHydrationScore = response.result.individualStats?.premiumHydrationScore ?: 0.0,
                    totalAmount = totalAmount,
                    totalDays = totalDays,
                    totalGoal = totalGoal)
            // The !! relies on generateContent adding this block only when individualStats is
            // non-null.
            add(ChallengeDetailListItem.ChallengeStats(stats, response.result.individualStats!!))
            add(ChallengeDetailListItem.Spacer)
        }
    }
}
