/*
 * Builds the list sections that the metric and team generators share: the trophy grid and the
 * settings block. Both methods return a new collection that starts with a Header. The trophy block
 * ends with a Spacer and the settings block does not, so callers append their own spacer after
 * settings. Trophy completion is judged from the challenge end date against the current time. The
 * setting rows are chosen from the challenge type and from whether the user can still leave.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.details.generator

import com.tellarix.networking.models.challenges.ChallengeDateExtensions
import com.tellarix.networking.models.challenges.challengeDetail.ChallengeDetailResponse
import com.tellarix.networking.models.challenges.challengeDetail.ChallengeDetailTypeStructure

import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.details.ChallengeDetailAction
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.details.ChallengeDetailListItem

import java.util.Date

object SharedChallengeDetailGenerator {

    fun generateTrophyContent(response: ChallengeDetailResponse): Collection<ChallengeDetailListItem> {
        return mutableListOf<ChallengeDetailListItem>().apply {
            add(ChallengeDetailListItem.Header(R.string.challenge_exclusive_trophies))

            val trophies = response.result.trophies
            if (trophies != null) {
                for (trophy in trophies) {
                    // Every trophy gets the same flag: true only when an end date exists and
                    // isChallengeClosed reports it closed as of now. With no end date, the flag is
                    // false.
                    val endDate = response.result.endDate?.iso
                    val isCompleted = endDate?.let { ChallengeDateExtensions.isChallengeClosed(it, Date()) } ?: false
                    add(ChallengeDetailListItem.TrophyItem(trophy, isCompleted))
                }
            }

            // Pad the trophy grid with empty slots
            if ((response.result.trophies ?: listOf()).size < 3) {
                val emptySlotCount = 3 - (response.result.trophies ?: listOf()).size
                for (x in 0 until emptySlotCount) {
                    add(ChallengeDetailListItem.TrophyItem(null))
                }
            } else if ((response.result.trophies ?: listOf()).size > 3) {
                // Above three, pads up to the next multiple of three: 5 trophies give (3 - 5 % 3)
                // % 3 = 1 empty slot, 6 give 0, and 7 give 2.
                val emptySlotCount = (3 - (response.result.trophies ?: listOf()).size % 3) % 3
                for (x in 0 until emptySlotCount) {
                    add(ChallengeDetailListItem.TrophyItem(null))
                }
            }
            add(ChallengeDetailListItem.Spacer)
        }
    }

    fun generateChallengeSettings(response: ChallengeDetailResponse): Collection<ChallengeDetailListItem> {
        return mutableListOf<ChallengeDetailListItem>().apply {
            // Leaving is offered only to a joined user of an open challenge. The negation of this
            // flag becomes the last argument of the info rows, while the leave row passes true.
            val showLeave = response.result.isUserInChallenge && !response.result.challengeClosed
            add(ChallengeDetailListItem.Header(R.string.challenge_detail_challenge_settings))

            // The metric-bottle and team-based-date checks are independent: a type that matches
            // both gets two info rows. A type that matches neither, with no leave row, gets only
            // the header.
            if (response.result.type.isMetricBottleChallenge()) {
                add(ChallengeDetailListItem.ChallengeSettingItem(ChallengeDetailAction.DisplayMessageInAlertDialog(
                        R.string.challenge_detail_metric_challenge_setting_info,
                        R.string.challenge_detail_metric_calculation_title,
                        R.string.ok),
                        R.string.challenge_detail_point_calculation_title,
                        R.drawable.ic_abacus,
                        !showLeave))
            }

            if (response.result.type.isTeamBasedDateChallenge()) {
                // The Leaderboard structure gets the alternate message string; this is the same
                // structure that ChallengeDetailTeamGenerator ranks by premiumHydrationScore.
                add(ChallengeDetailListItem.ChallengeSettingItem(ChallengeDetailAction.DisplayMessageInAlertDialog(
                        if (response.result.type.structure == ChallengeDetailTypeStructure.Leaderboard) {
                            R.string.challenge_detail_challenge_setting_info_alt
                        } else {
                            R.string.challenge_detail_challenge_setting_info
                        },
                        R.string.challenge_detail_point_calculation_title,
                        R.string.ok),
                        R.string.challenge_detail_point_calculation_title,
                        R.drawable.ic_abacus,
                        !showLeave))
            }

            // Leave challenge if joined
            if (showLeave) {
                // The leave action carries the whole result object, and it is always the last row
                // of the block.
                add(ChallengeDetailListItem.ChallengeSettingItem(
                        ChallengeDetailAction.JoinOrLeaveChallenge(response.result),
                        R.string.challenge_detail_leave_challenge,
                        R.drawable.ic_close,
                        true))
            }
        }
    }
}
