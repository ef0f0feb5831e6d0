/*
 * Click actions emitted by the team list, carrying the team id.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.details.team

sealed class ChallengeDetailTeamAction {
    data class TeamClicked(val teamId: String): ChallengeDetailTeamAction()
}
