/*
 * Orders wrapped challenges by start date, with the latest start first.
 */
package velnora.com.tellarix.hidrateandroid.fragments.social

import velnora.com.tellarix.hidrateandroid.fragments.social.challenges.ChallengeUtils

import java.util.Calendar

class UpdateChallengeStartDateDescendingComparator : Comparator<ChallengeUtils.Challenge> {
    override fun compare(a: ChallengeUtils.Challenge, b: ChallengeUtils.Challenge): Int {
        // Challenges without a start date are ordered as if they start now
        val bDate = b.challenge?.startDate?.iso ?: Calendar.getInstance().time
        val aDate = a.challenge?.startDate?.iso ?: Calendar.getInstance().time
        // Passing b before a sorts the list in descending order, so an undated challenge, ranked
        // as now, lands after future starts and before past ones.
        return compareValues(bDate, aDate)
    }
    
}
