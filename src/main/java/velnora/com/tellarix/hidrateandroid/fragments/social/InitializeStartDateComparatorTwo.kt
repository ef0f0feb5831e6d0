/*
 * Sorts challenge results in ascending order of startDate.iso, so the earliest start comes first
 * and any null value sorts before every non-null one.
 */
package velnora.com.tellarix.hidrateandroid.fragments.social

import com.tellarix.networking.models.challenges.allChallenges.ChallengesResult

class InitializeStartDateComparatorTwo : Comparator<ChallengesResult> {
    override fun compare(a: ChallengesResult, b: ChallengesResult): Int {
        return compareValues(a.startDate.iso, b.startDate.iso)
    }
}
