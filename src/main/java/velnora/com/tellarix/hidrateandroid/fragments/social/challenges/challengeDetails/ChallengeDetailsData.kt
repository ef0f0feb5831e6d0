/*
 * Maps each challenge type to the string resource, icon and tint used to show it. The when is the
 * return value and has no else branch, so every ChallengeType value needs its own branch here.
 */
package velnora.com.tellarix.hidrateandroid.fragments.social.challenges.challengeDetails

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color

import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.fragments.social.challenges.ChallengeUtils

object ChallengeDetailsData {
    fun getChallengeTypeInfo(type: ChallengeUtils.ChallengeType) = when (type) {
        // Each call parses the hex color again and wraps the result as a Compose Color.
        ChallengeUtils.ChallengeType.BATTLE -> ChallengeDetailsType(
            name = R.string.battle,
            icon = R.drawable.ic_battle,
            tint = Color(android.graphics.Color.parseColor("#FF5C00"))
        )
        ChallengeUtils.ChallengeType.ECO, ChallengeUtils.ChallengeType.STOP_WITH_ECO -> ChallengeDetailsType(
            name = R.string.sustainability,
            icon = R.drawable.ic_sustainability,
            tint = Color(android.graphics.Color.parseColor("#93DA00"))
        )
        ChallengeUtils.ChallengeType.LEADERBOARD -> ChallengeDetailsType(
            name = R.string.leaderboard,
            icon = R.drawable.ic_leaderboard,
            tint = Color(android.graphics.Color.parseColor("#1FADFF"))
        )
    }

    /**
     * Holds resource ids, not resolved text or images. The annotations let lint flag ids of the
     * wrong resource kind.
     */
    data class ChallengeDetailsType(
        @StringRes val name: Int,
        @DrawableRes val icon: Int,
        val tint: Color
    )
}
