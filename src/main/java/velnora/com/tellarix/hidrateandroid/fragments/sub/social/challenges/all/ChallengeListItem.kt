/*
 * Models the all-challenges list rows as a closed set: a joinable challenge with display flags, a
 * header holding a string resource id, and a spacer.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.all

import com.tellarix.networking.models.challenges.allChallenges.ChallengesResult

sealed class ChallengeListItem {
    data class JoinableChallenge(
        val challengeResult: ChallengesResult,
        val isChallengeUpcoming: Boolean,
        val shouldDisplayRoundedBottomCorner: Boolean
    ) : ChallengeListItem()

    data class Header(val message: Int) : ChallengeListItem()

    object Spacer : ChallengeListItem()
}
