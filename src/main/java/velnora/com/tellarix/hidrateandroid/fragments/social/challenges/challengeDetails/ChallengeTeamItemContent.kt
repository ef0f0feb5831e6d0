/*
 * Draws the expanded body of a team card in a challenge's details: a divider and then one row of
 * three stats for team members, bottles saved and a goal percentage. The class holds one team's
 * values. Its invoke is an extension on AnimatedContentScope, so it can only be called inside an
 * AnimatedContent block, with the current opened flag passed in. Each stat goes through
 * ChallengeDetailsStat with the same highlight flag, so all three stats are styled alike.
 */
package velnora.com.tellarix.hidrateandroid.fragments.social.challenges.challengeDetails

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.tellarix.networking.models.challenges.challengeDetail.ChallengeDetailStats
import velnora.com.design.theme.lightDividerColor
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.fragments.social.challenges.ChallengeUtils

/**
 * Built once per team; participants arrives as text and is parsed only when the card is opened.
 */
internal class ChallengeTeamItemContent(
    private val participants: String,
    private val isHighlighted: Boolean,
    private val stats: ChallengeDetailStats
) {

    @Composable
    operator fun AnimatedContentScope.invoke(isOpened: Boolean) {
        // When the card is closed this emits nothing, so the collapsed card shows no gap where the
        // stats would be.
        if (isOpened) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The spacers put 10dp above the divider and 20dp between the divider and the
                // stats row.
                Spacer(modifier = Modifier.height(10.dp))
                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 0.dp)
                        .clip(RoundedCornerShape(20.dp)),
                    color = lightDividerColor
                )
                Spacer(modifier = Modifier.height(20.dp))

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    // participants must be a plain whole-number string such as "12", because toInt
                    // throws on "" or "12.5".
                    ChallengeDetailsStat(
                        icon = R.drawable.ic_social,
                        text = ChallengeUtils.formatNumber(participants.toInt()),
                        subtext = stringResource(R.string.team_members),
                        highlighted = isHighlighted
                    )

                    // A null bottlesSaved is shown as the formatted value of 0 and never hides the
                    // stat.
                    ChallengeDetailsStat(
                        icon = R.drawable.ic_plastic_bottle_in_water,
                        text = ChallengeUtils.formatNumber(stats.bottlesSaved?.toInt() ?: 0),
                        subtext = stringResource(R.string.bottles_saved),
                        highlighted = isHighlighted
                    )

                    // Percentage of total goal relative to total amount; "0%" when nothing was recorded
                    val calculatedGoal = if ((stats.totalAmount ?: 0.0) == 0.0) {
                        "0%"
                    } else {
                        // For example, totalGoal 1.5 and totalAmount 2.0 give 75.0, shown as
                        // "75%". "%.0f" rounds, so 66.67 becomes "67%". A null totalGoal gives
                        // "0%". The format uses the device's default locale.
                        String.format("%.0f%%", stats.totalGoal?.let { it / (stats.totalAmount ?: 0.0) * 100 } ?: 0.0)
                    }

                    // The label reads as daily goals met, but the value shown is the ratio
                    // computed above.
                    ChallengeDetailsStat(
                        icon = R.drawable.ic_goal_met,
                        text = calculatedGoal,
                        subtext = stringResource(R.string.avg_daily_goals_met),
                        highlighted = isHighlighted
                    )
                }

                // Leaves 4dp under the stats row before the end of the card.
                Spacer(modifier = Modifier.height(4.dp))
            }
        }
    }
}
