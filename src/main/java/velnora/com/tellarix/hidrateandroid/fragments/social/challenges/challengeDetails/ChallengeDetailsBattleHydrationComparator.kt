/*
 * Sorts ChallengeDetailTeam items by stats.hydrationScore from highest to lowest, because o2 is
 * compared against o1; any other element type fails its cast.
 */
package velnora.com.tellarix.hidrateandroid.fragments.social.challenges.challengeDetails

import com.tellarix.networking.models.challenges.challengeDetail.ChallengeDetailTeam

class ChallengeDetailsBattleHydrationComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int = compareValues((o2 as ChallengeDetailTeam).stats.hydrationScore, (o1 as ChallengeDetailTeam).stats.hydrationScore)
}
