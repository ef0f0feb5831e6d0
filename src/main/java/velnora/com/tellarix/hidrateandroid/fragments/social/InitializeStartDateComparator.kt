/*
 * Orders challenge results earliest start first by comparing startDate.iso, and compareValues
 * ranks a null ahead of any value.
 */
package velnora.com.tellarix.hidrateandroid.fragments.social

import com.tellarix.networking.models.challenges.allChallenges.ChallengesResult

class InitializeStartDateComparator : Comparator<ChallengesResult> {
    override fun compare(p0: ChallengesResult, p1: ChallengesResult): Int {
        return compareValues(p0.startDate.iso, p1.startDate.iso)
    }
}
