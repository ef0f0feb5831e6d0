/*
 * Top-level helpers for ChallengesResult: the fallback icon address, plus checks comparing the
 * challenge dates with a given current time through ChallengeDateExtensions.
 */
@file:JvmName("ChallengesResultKt")

package com.tellarix.networking.models.challenges.allChallenges

import com.tellarix.networking.models.challenges.ChallengeDateExtensions
import java.util.Date

const val DEFAULT_CHALLENGE_ICON = "https://cdn.example/challengeIcons/appLogo.png"

fun ChallengesResult.isChallengeClosed(rightNow: Date): Boolean {
    // A missing endDate sends null to the extension.
    return with(ChallengeDateExtensions) { this@isChallengeClosed.endDate?.iso.isChallengeClosed(rightNow) }
}

fun ChallengesResult.isChallengeUpcoming(rightNow: Date): Boolean {
    return with(ChallengeDateExtensions) { this@isChallengeUpcoming.startDate.iso.isChallengeUpcoming(rightNow) }
}
