/*
 * Sorts wrapped challenges so that the latest start date comes first.
 */
package velnora.com.tellarix.hidrateandroid.fragments.social

import velnora.com.tellarix.hidrateandroid.fragments.social.challenges.ChallengeUtils

import java.util.Calendar

class InitializeStartDateDescendingComparator : Comparator<ChallengeUtils.Challenge> {
    override fun compare(a: ChallengeUtils.Challenge, b: ChallengeUtils.Challenge): Int {
        // Challenges without a start date are ordered as if they start now
        val bDate = b.challenge?.startDate?.iso ?: Calendar.getInstance().time
        val aDate = a.challenge?.startDate?.iso ?: Calendar.getInstance().time
        // Swapping the arguments reverses the order: if a starts on day 5 and b on day 3, the
        // result is negative, so a comes first.
        return compareValues(bDate, aDate)
    }

}
