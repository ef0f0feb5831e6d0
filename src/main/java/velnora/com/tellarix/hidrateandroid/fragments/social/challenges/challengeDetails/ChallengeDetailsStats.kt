/*
 * Renders the statistics section of a challenge's detail screen in Jetpack Compose.
 * ChallengeDetailStats reads a ChallengeUtils.Challenge and can show two cards. The collective
 * card appears only for non-leaderboard challenges that have challengeStats, and the personal card
 * appears whenever individualStats exists. Each card is a row of three ChallengeDetailsStat cells
 * that split the row width equally. Volumes are formatted with getShortDisplayStringFromAmountMl,
 * using the current user's metric setting, or fall back to a zero string in ml or oz.
 */
package velnora.com.tellarix.hidrateandroid.fragments.social.challenges.challengeDetails

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import velnora.com.design.theme.TellarixTheme
import velnora.com.design.theme.cardBackgroundColor
import velnora.com.design.theme.ink
import velnora.com.design.theme.textColor
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.fragments.social.challenges.ChallengeUtils
import velnora.com.tellarix.hidrateandroid.history.log.GenericHeader
import velnora.com.tellarix.hidrateandroid.jvm_extensions.getShortDisplayStringFromAmountMl
import velnora.com.tellarix.hidrateandroid.parse.User

@Composable
fun ChallengeDetailStats(challenge: ChallengeUtils.Challenge) {

    // Both cards share this modifier, so they get the same full-width rounded background. Because
    // background is applied before padding, the colour also fills the 20dp inner padding.
    val modifier = Modifier
        .fillMaxWidth()
        .background(cardBackgroundColor, RoundedCornerShape(20.dp))
        .padding(20.dp)

    // Leaderboard challenges never show the collective card, even when challengeStats is present.
    // The personal card below does not depend on this check.
    if (challenge.type != ChallengeUtils.ChallengeType.LEADERBOARD) {
        if (challenge.details?.challengeStats != null) {
            GenericHeader(stringResource(R.string.collective_stats), true) {}

            Row(
                modifier = modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The formatted amount is split at its first space into the value and the unit.
                // For example, the fallback "0 oz" becomes ["0", "oz"], so the cell shows "0" with
                // the unit in parentheses after the label. Limit 2 keeps any later spaces inside
                // the unit part. If the string has no space, first() and last() return the same
                // element.
                val volume = (challenge.details?.challengeStats?.totalAmount?.let {
                    it.toFloat().getShortDisplayStringFromAmountMl(
                        User.getCurrentUser()?.isFluidInMetric() ?: false, false
                    )
                } ?: if (User.getCurrentUser()?.isFluidInMetric() == true) "0 ml" else "0 oz")
                    .split(" ", limit = 2)

                ChallengeDetailsStat(
                    R.drawable.ic_hydration_goal,
                    volume.first(),
                    stringResource(R.string.liquid_volume) + " (" + volume.last() + ")"
                )

                // A missing bottle count shows as zero. ChallengeUtils.formatNumber formats the
                // count after it is truncated to Int.
                ChallengeDetailsStat(
                    R.drawable.ic_plastic_bottle_in_water,
                    "${ChallengeUtils.formatNumber(
                        challenge.details?.challengeStats?.totalBottlesSaved?.toInt() ?: 0
                    )}",
                    stringResource(R.string.bottles_saved)
                )

                // Missing counts default to 0. The zero check on totalDays stops the float
                // division from producing NaN or Infinity.
                val totalDays = challenge.details?.challengeStats?.totalDays ?: 0
                val daysComplete = challenge.details?.challengeStats?.daysComplete ?: 0
                // The percentage is rounded to a whole number by "%.0f". For example, 3 of 7 days
                // gives 42.857, which is shown as "43%".
                ChallengeDetailsStat(
                    R.drawable.ic_goal_met,
                    if (totalDays != 0)
                        "%.0f%%".format((daysComplete.toFloat() / totalDays) * 100)
                    else
                        "0%",
                    subtext = stringResource(R.string.avg_daily_goals_met)
                )

            }
            // The gap between the collective card and the personal header is emitted only when the
            // collective card is shown.
            Spacer(modifier = Modifier.height(20.dp))
        }
    }

    // Personal Stats
    if (challenge.details?.individualStats != null) {
        GenericHeader(stringResource(R.string.personal_stats), true) {}

        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The non-null assertions rely on the enclosing individualStats null check. The volume
            // handling matches the collective card.
            val volume = (challenge.details!!.individualStats!!.totalAmount?.let {
                it.toFloat().getShortDisplayStringFromAmountMl(
                    User.getCurrentUser()?.isFluidInMetric() ?: false,
                    false
                )
            } ?: if (User.getCurrentUser()?.isFluidInMetric() == true) "0 ml" else "0 oz")
                .split(" ", limit = 2)

            ChallengeDetailsStat(
                R.drawable.ic_hydration_goal,
                volume.first(),
                stringResource(R.string.liquid_volume) + " (" + volume.last() + ")"
            )

            ChallengeDetailsStat(
                R.drawable.ic_plastic_bottle_in_water,
                "${
                    ChallengeUtils.formatNumber(
                        challenge.details!!.individualStats!!.bottlesSaved?.toInt() ?: 0
                    )
                }",
                stringResource(R.string.bottles_saved)
            )

            // Personal progress is shown as raw counts in the form "daysComplete/totalDays", for
            // example "3/7". The collective card shows a percentage instead.
            ChallengeDetailsStat(
                R.drawable.ic_goal_met,
                "${challenge.details!!.individualStats!!.daysComplete}/${challenge.details!!.individualStats!!.totalDays}",
                stringResource(R.string.daily_goals_met)
            )
        }
    }

}


/**
 * Declared on RowScope so it can use weight(1f), which gives every cell in a card an equal share
 * of the width. The highlighted flag switches the icon and both texts from textColor to ink.
 */
@Composable
fun RowScope.ChallengeDetailsStat(
    @DrawableRes icon: Int,
    text: String,
    subtext: String,
    highlighted: Boolean = false,
) {
    Column(
        modifier = Modifier
            .weight(1f)
            .padding(horizontal = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon has no content description, so accessibility services skip it and only the
            // texts are read.
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier.size(28.dp),
                tint = if (highlighted) ink else textColor
            )
            Spacer(modifier = Modifier.width(4.dp))
            // The main value stays on one line and is ellipsized when the cell is too narrow.
            Text(
                text = text,
                color = if (highlighted) ink else textColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
            )
        }

        Spacer(modifier = Modifier.height(8.dp))

        // With softWrap off, the subtext breaks only at explicit newlines, up to three lines, and
        // overflow is ellipsized.
        Text(
            text = subtext,
            color = if (highlighted) ink else textColor,
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            textAlign = TextAlign.Center,
            maxLines = 3,
        )
    }
}

/**
 * The preview uses a leaderboard challenge, so the collective card is always skipped there.
 */
@Preview
@Composable
private fun PreviewChallengeDetailsStats() {
    TellarixTheme {
        ChallengeDetailStats(ChallengeUtils.Challenge(name = "", participants = 0, isUserInChallenge = false, image = R.drawable.ic_leaderboard, type = ChallengeUtils.ChallengeType.LEADERBOARD))
    }
}
