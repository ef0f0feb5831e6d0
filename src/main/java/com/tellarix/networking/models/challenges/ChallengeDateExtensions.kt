package com.tellarix.networking.models.challenges

import java.util.Date

/**
 * Date rules of a challenge, used as extensions inside `with(ChallengeDateExtensions)` or called
 * directly.
 */
object ChallengeDateExtensions {

    /** A challenge is closed once its end date has passed; one with no end date never closes. */
    fun Date?.isChallengeClosed(rightNow: Date): Boolean = this != null && before(rightNow)

    /** A challenge is upcoming while its start date is still ahead. */
    fun Date.isChallengeUpcoming(rightNow: Date): Boolean = after(rightNow)

    @JvmName("isEndDateClosed")
    fun isChallengeClosed(endDate: Date, rightNow: Date): Boolean = endDate.isChallengeClosed(rightNow)
}
