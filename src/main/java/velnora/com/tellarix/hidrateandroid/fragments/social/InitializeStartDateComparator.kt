/*
 * Orders challenge results earliest start first by comparing startDate.iso, and compareValues
 * ranks a null ahead of any value.
 */
package velnora.com.tellarix.hidrateandroid.fragments.social

import com.tellarix.networking.models.challenges.allChallenges.ChallengesResult

class InitializeStartDateComparator : Comparator<ChallengesResult> {
    override fun compare(a: ChallengesResult, b: ChallengesResult): Int {
        return compareValues(a.startDate.iso, b.startDate.iso)
    }
}
