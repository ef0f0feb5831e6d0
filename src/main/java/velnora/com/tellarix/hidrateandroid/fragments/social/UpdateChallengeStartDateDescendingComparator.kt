/*
 * Orders wrapped challenges by start date, with the latest start first.
 */
package velnora.com.tellarix.hidrateandroid.fragments.social

import velnora.com.tellarix.hidrateandroid.fragments.social.challenges.ChallengeUtils

import java.util.Calendar

class UpdateChallengeStartDateDescendingComparator : Comparator<ChallengeUtils.Challenge> {
    override fun compare(p0: ChallengeUtils.Challenge, p1: ChallengeUtils.Challenge): Int {
        // Challenges without a start date are ordered as if they start now
        val p1Date = p1.challenge?.startDate?.iso ?: Calendar.getInstance().time
        val p0Date = p0.challenge?.startDate?.iso ?: Calendar.getInstance().time
        // Passing p1 before p0 sorts the list in descending order, so an undated challenge, ranked
        // as now, lands after future starts and before past ones.
        return compareValues(p1Date, p0Date)
    }
    
}
