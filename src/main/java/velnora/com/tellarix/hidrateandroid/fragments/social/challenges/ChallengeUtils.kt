/*
 * Defines the challenge model used by the social challenge screens, along with a locale-aware
 * compact number formatter and hard-coded sample challenges. Challenge bundles display fields with
 * optional networking results in details and challenge. Most of its fields have defaults, so the
 * sample entries only set name, image, participants and membership, plus type and status in some
 * cases. ChallengeType and ChallengeStatus are plain enums with no behavior, and any mapping into
 * them happens elsewhere. The functions keep no state and can be called in any order, while
 * previewChallenge is built once when the object is first accessed.
 */
package velnora.com.tellarix.hidrateandroid.fragments.social.challenges

import android.icu.text.CompactDecimalFormat
import androidx.annotation.DrawableRes
import com.tellarix.networking.models.challenges.allChallenges.ChallengesResult
import com.tellarix.networking.models.challenges.challengeDetail.ChallengeDetailResult
import velnora.com.tellarix.hidrateandroid.R
import java.util.Locale

/**
 * A stateless holder. When not passed, Challenge's id defaults to an empty string and startDate to
 * "1/1/1970", and the other optional strings default to empty rather than null. desc, endDate,
 * completedOn, imageUrl and isPrivate still accept an explicit null.
 */
object ChallengeUtils {
    // Data class representing a challenge
    data class Challenge(
        val id: String = "",
        val name: String,
        val desc: String? = "",
        val startDate: String? = "1/1/1970",
        val endDate: String? = "",
        val completedOn: String? = "",
        val type: ChallengeType = ChallengeType.BATTLE,
        val status: ChallengeStatus = ChallengeStatus.UPCOMING,
        val participants: Int,
        val isUserInChallenge: Boolean,
        @DrawableRes val image: Int,
        val imageUrl: String? = "",
        val details: ChallengeDetailResult? = null,
        val challenge: ChallengesResult? = null,
        val isPrivate: Boolean? = false)

    // Enum representing the type of a challenge
    enum class ChallengeType { 
        /**
         * Constant order fixes ordinal and compareTo results. A Challenge built without a type is
         * BATTLE.
         */
        ECO, BATTLE, LEADERBOARD, STOP_WITH_ECO
    }

    // Enum representing the status of a challenge
    enum class ChallengeStatus { 
        /**
         * A Challenge built without a status is UPCOMING.
         */
        ACTIVE, UPCOMING, COMPLETED, ENDED_COMPLETED
    }

    /**
     * Shortens a count with ICU compact notation in the device's default locale. In an English
     * locale, 2000 becomes "2K", 1800 becomes "1.8K" and 2000024 becomes "2M", while counts under
     * 1000, such as 900, print unchanged.
     */
    fun formatNumber(count: Int): String {
        // A new formatter is built on every call, so a change of default locale shows up on the
        // next call. SHORT style gives abbreviations such as K instead of spelled-out words.
        val formatter =
                CompactDecimalFormat.getInstance(
                        Locale.getDefault(),
                        CompactDecimalFormat.CompactStyle.SHORT
                )
        // The formatter rounds to a few significant digits, so the text is for display only and
        // cannot be turned back into the exact count.
        return formatter.format(count)
    }

    // Generates a list of previewed challenges for the UI.
    fun getChallengesPreview(): List<Challenge> {
        // Returns a new list on each call, holding ten fixed entries in descending participant
        // order. Entries without an explicit type fall back to BATTLE, and every entry leaves id,
        // dates, description, imageUrl and networking data at their defaults.
        return listOf(
                Challenge(
                        name = "February Challenge------------------------",
                        status = ChallengeStatus.ACTIVE,
                        image = R.drawable.ic_challenge_preview_1,
                        participants = 2000024,
                        isUserInChallenge = true
                ),
                Challenge(
                        name = "March Challenge",
                        type = ChallengeType.BATTLE,
                        status = ChallengeStatus.UPCOMING,
                        image = R.drawable.ic_challenge_preview_2,
                        participants = 2000,
                        isUserInChallenge = true
                ),
                Challenge(
                        name = "April Challenge",
                        type = ChallengeType.LEADERBOARD,
                        status = ChallengeStatus.UPCOMING,
                        image = R.drawable.ic_challenge_preview_3,
                        participants = 1800,
                        isUserInChallenge = true
                ),
                Challenge(
                        name = "May Challenge",
                        type = ChallengeType.ECO,
                        status = ChallengeStatus.UPCOMING,
                        image = R.drawable.ic_challenge_preview_4,
                        participants = 1500,
                        isUserInChallenge = false
                ),
                Challenge(
                        name = "January Challenge",
                        type = ChallengeType.LEADERBOARD,
                        status = ChallengeStatus.COMPLETED,
                        image = R.drawable.ic_challenge_preview_5,
                        participants = 1200,
                        isUserInChallenge = false
                ),
                Challenge(
                        name = "December Challenge",
                        type = ChallengeType.ECO,
                        status = ChallengeStatus.COMPLETED,
                        image = R.drawable.ic_challenge_preview_6,
                        participants = 900,
                        isUserInChallenge = false
                ),
                Challenge(
                        name = "November Challenge",
                        status = ChallengeStatus.COMPLETED,
                        image = R.drawable.ic_challenge_preview_7,
                        participants = 600,
                        isUserInChallenge = false
                ),
                Challenge(
                        name = "October Challenge",
                        status = ChallengeStatus.COMPLETED,
                        image = R.drawable.ic_challenge_preview_8,
                        participants = 300,
                        isUserInChallenge = false
                ),
                Challenge(
                        name = "August Challenge",
                        status = ChallengeStatus.COMPLETED,
                        image = R.drawable.ic_challenge_preview_9,
                        participants = 200,
                        isUserInChallenge = false
                ),
                Challenge(
                        name = "September Challenge",
                        status = ChallengeStatus.COMPLETED,
                        image = R.drawable.ic_challenge_preview_10,
                        participants = 100,
                        isUserInChallenge = true
                )
        )
    }

    /**
     * A single sample, built once on first access of ChallengeUtils. Unlike the list entries, it
     * sets a description and start and end strings. Its 2024 participants show as "2K" through
     * formatNumber in an English locale.
     */
    val previewChallenge =
            Challenge(
                    name = "Challenge",
                    desc =
                            "Short description of the challenge and what it\u2019s all about. Probably only a few sentences to keep it brief and concise. Nothing more than this, or else it gets too long.",
                    startDate = "1/1/24",
                    endDate = "0:00:00",
                    status = ChallengeStatus.ACTIVE,
                    image = R.drawable.ic_challenge_preview_1,
                    participants = 2024,
                    isUserInChallenge = true
            )
}
