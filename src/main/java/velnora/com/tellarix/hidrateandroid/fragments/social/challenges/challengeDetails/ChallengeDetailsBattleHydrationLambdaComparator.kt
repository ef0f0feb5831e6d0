/*
 * Sorts ChallengeDetailTeam items by stats.hydrationScore from highest to lowest, with an inferred
 * Int return type, giving the same order as the plain hydration comparator.
 */
package velnora.com.tellarix.hidrateandroid.fragments.social.challenges.challengeDetails

import com.tellarix.networking.models.challenges.challengeDetail.ChallengeDetailTeam

class ChallengeDetailsBattleHydrationLambdaComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T) =
        compareValues((o2 as ChallengeDetailTeam).stats.hydrationScore, (o1 as ChallengeDetailTeam).stats.hydrationScore)
}
