/*
 * Defines every one-off command the challenge detail screen can receive, each as a subclass of one
 * sealed type. Data-carrying variants hold what the handler needs, such as the challenge, its
 * teams, an id, or integer message values, while data-free variants are single objects. Only
 * TrophyClicked adds behaviour, building a TellarixAward from its trophy.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.details

import com.tellarix.networking.models.challenges.challengeDetail.ChallengeDetailResult
import com.tellarix.networking.models.challenges.challengeDetail.ChallengeDetailTeam
import com.tellarix.networking.models.challenges.challengeDetail.ChallengeTrophy

import velnora.com.tellarix.hidrateandroid.objects.TellarixAward

/**
 * Because the class is sealed, every exhaustive when over it must be updated whenever a new
 * variant is added.
 */
sealed class ChallengeDetailAction {
    data class JoinOrLeaveChallenge(val challengeDetail: ChallengeDetailResult) : ChallengeDetailAction()
    data class DisplayError(val message: Int) : ChallengeDetailAction()
    object RefreshList : ChallengeDetailAction()
    data class LaunchTeamSelectionBottomSheet(val teams: List<ChallengeDetailTeam>) : ChallengeDetailAction()
    data class DisplayLeaveChallengeConfirmation(val challengeId: String, val isTeamChallenge: Boolean) : ChallengeDetailAction()
    object ScrollToTop: ChallengeDetailAction()
    data class DisplayMessageInAlertDialog(
        val message: Int,
        val title: Int,
        val positiveButtonText: Int
    ): ChallengeDetailAction()
    data class LeaderboardItemClicked(val id: String): ChallengeDetailAction()
    /**
     * Each call creates a new TellarixAward from the held trophy and leaves the trophy itself
     * unchanged.
     */
    data class TrophyClicked(val trophy: ChallengeTrophy): ChallengeDetailAction() {
        /**
         * Arguments are passed by position, so their order must match the TellarixAward
         * constructor's parameters; reordering either side can silently swap values of the same
         * type.
         */
        fun challengeTrophyToTellarixAward(): TellarixAward {
            return TellarixAward(
                trophy.trophyId,
                trophy.name,
                trophy.criteriaDescription,
                trophy.image,
                trophy.weight,
                trophy.progress
            )
        }
    }
}
