/*
 * Sorts ChallengeDetailTeam items by name in reverse order, so "Z" comes before "A", by comparing
 * o2 against o1.
 */
package velnora.com.tellarix.hidrateandroid.fragments.social.challenges.challengeDetails

import com.tellarix.networking.models.challenges.challengeDetail.ChallengeDetailTeam

class ChallengeDetailsBattleNameComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int
        = compareValues((o2 as ChallengeDetailTeam).name, (o1 as ChallengeDetailTeam).name)
}
