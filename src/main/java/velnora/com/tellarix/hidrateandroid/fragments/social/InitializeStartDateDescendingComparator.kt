/*
 * Sorts wrapped challenges so that the latest start date comes first.
 */
package velnora.com.tellarix.hidrateandroid.fragments.social

import velnora.com.tellarix.hidrateandroid.fragments.social.challenges.ChallengeUtils

import java.util.Calendar

class InitializeStartDateDescendingComparator : Comparator<ChallengeUtils.Challenge> {
    override fun compare(p0: ChallengeUtils.Challenge, p1: ChallengeUtils.Challenge): Int {
        // Challenges without a start date are ordered as if they start now
        val p1Date = p1.challenge?.startDate?.iso ?: Calendar.getInstance().time
        val p0Date = p0.challenge?.startDate?.iso ?: Calendar.getInstance().time
        // Swapping the arguments reverses the order: if p0 starts on day 5 and p1 on day 3, the
        // result is negative, so p0 comes first.
        return compareValues(p1Date, p0Date)
    }

}
