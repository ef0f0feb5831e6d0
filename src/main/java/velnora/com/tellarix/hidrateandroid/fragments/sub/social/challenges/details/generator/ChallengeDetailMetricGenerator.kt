/*
 * Builds the ordered list of detail-screen items for a metric challenge from one
 * ChallengeDetailResponse. generateContent always opens with the information item and a spacer. It
 * then appends the graph, stats, trophy and settings sections in a fixed order, each gated on
 * fields of response.result, mostly isUserInChallenge. The private helpers return header-led
 * blocks that end in a Spacer, while the trophy and settings blocks come from
 * SharedChallengeDetailGenerator. Each call builds a new list, and nothing is kept between calls.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.details.generator

import com.tellarix.networking.models.challenges.challengeDetail.ChallengeDetailResponse
import com.tellarix.networking.models.challenges.challengeDetail.ChallengeDetailStatHistory
import com.tellarix.networking.models.challenges.challengeDetail.ChallengeDetailStats

import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.details.ChallengeDetailListItem

object ChallengeDetailMetricGenerator {

    fun generateContent(response: ChallengeDetailResponse): List<ChallengeDetailListItem> {
        val list: MutableList<ChallengeDetailListItem> = mutableListOf()

        // Top metric title item
        list.add(ChallengeDetailListItem.ChallengeInformationMetric(response.result))
        list.add(ChallengeDetailListItem.Spacer)

        // Graph if needed
        response.result.also {
            val statHistory = response.result.challengeStatHistory
            val isUserInChallenge = response.result.isUserInChallenge
            // The graph needs a joined user and at least one history entry; a null or empty
            // history skips the whole section, header included. A missing threshold is passed on
            // as 0.0.
            if (isUserInChallenge && statHistory != null && statHistory.isNotEmpty()) {
                list.addAll(generateGraph(statHistory, response.result.thresholdValue?.toDouble() ?: 0.0))
            }
        }

        // Stat content if needed
        if (response.result.isUserInChallenge &&
            response.result.individualStats != null) {
            // Added only when individualStats is non-null, which the !! inside
            // generateMetricChallengeStatsContent depends on.
            list.addAll(generateMetricChallengeStatsContent(response))
        }

        // Challenge trophies
        if (response.result.trophies?.isNotEmpty() == true) {
            list.addAll(SharedChallengeDetailGenerator.generateTrophyContent(response))
        }

        // Settings if needed
        if (response.result.isUserInChallenge) {
            // Settings are for participants only; the spacer is added here because
            // generateChallengeSettings ends its block without one.
            list.addAll(SharedChallengeDetailGenerator.generateChallengeSettings(response))
            list.add(ChallengeDetailListItem.Spacer)
        }

        return list
    }

    private fun generateGraph(statHistory: List<ChallengeDetailStatHistory>,
                              thresholdValue: Double): Collection<ChallengeDetailListItem> {
        return mutableListOf<ChallengeDetailListItem>().apply {
            add(ChallengeDetailListItem.Header(R.string.challenge_detail_challenge_summary))

            // Graph item
            add(ChallengeDetailListItem.StatHistory(statHistory, thresholdValue))

            add(ChallengeDetailListItem.Spacer)
        }
    }

    private fun generateMetricChallengeStatsContent(response: ChallengeDetailResponse): Collection<ChallengeDetailListItem> {
        return mutableListOf<ChallengeDetailListItem>().apply {
            add(ChallengeDetailListItem.Header(R.string.challenge_detail_challenge_stats))
            // Each aggregate is read from challengeStats and defaults to 0 or 0.0 when
            // challengeStats is absent; premiumHydrationScore alone comes from individualStats.
            // Both hydrationScore and totalAmount are filled from totalAmount.
            val stats = ChallengeDetailStats(
                    bottlesSaved = response.result.challengeStats?.totalBottlesSaved ?: 0.0,
                    daysComplete = response.result.challengeStats?.daysComplete ?: 0,
                    hydrationScore = response.result.challengeStats?.totalAmount ?: 0.0,
                    premiumHydrationScore = response.result.individualStats?.premiumHydrationScore ?: 0.0,
                    totalAmount = response.result.challengeStats?.totalAmount ?: 0.0,
                    totalDays = response.result.challengeStats?.totalDays ?: 0,
                    totalGoal = response.result.challengeStats?.totalGoal ?: 0.0)
            // The !! holds because generateContent calls this method only after checking
            // individualStats for null.
            add(ChallengeDetailListItem.ChallengeStats(stats, response.result.individualStats!!))
            add(ChallengeDetailListItem.Spacer)
        }
    }
}
