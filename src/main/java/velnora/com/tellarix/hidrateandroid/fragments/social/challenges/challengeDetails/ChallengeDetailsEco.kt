/*
 * Renders the detail view of an eco challenge, where progress is the number of bottles saved
 * measured against a threshold. ChallengeDetailsEco wraps its body in ChallengeScaffold, reads
 * stats from challenge.details and passes the bottle counts to ChallengeProgress, which draws a
 * ring with a percentage or achieved label in its centre. For users not yet in the challenge, it
 * adds a join button only when the challenge is joinable and not closed at the current time.
 * Tapping that button sends a JoinChallenge action through the supplied handler. CountdownColumn
 * shows the time left until the start date and recomputes it once a second from a timer.
 */
package velnora.com.tellarix.hidrateandroid.fragments.social.challenges.challengeDetails

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.tellarix.networking.models.challenges.allChallenges.isChallengeClosed

import velnora.com.design.theme.TellarixTheme
import velnora.com.design.theme.alertGreen
import velnora.com.design.theme.cardBackgroundColor
import velnora.com.design.theme.lightDividerColor
import velnora.com.design.theme.textColor
import velnora.com.design.theme.water
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.components.AutoSizeText
import velnora.com.tellarix.hidrateandroid.fragments.social.SocialViewModel
import velnora.com.tellarix.hidrateandroid.fragments.social.challenges.ChallengeUtils
import velnora.com.tellarix.hidrateandroid.history.calendar.util.toLocalDateTime
import velnora.com.tellarix.hidrateandroid.ui.compose.ButtonSolid

import java.util.Calendar

import kotlin.concurrent.fixedRateTimer
import kotlin.math.min

/**
 * Draws a 272dp progress ring with a percentage or achieved label and a bottle count in its
 * centre. Progress and goal arrive as raw counts, so the fraction is derived here rather than
 * passed in.
 */
@Composable
fun ChallengeProgress(
    progress: Int,
    goal: Int,
    isJoined: Boolean = false,
    isUpcoming: Boolean = true,
) {
    // Sixty-sp style for the percentage. Once the goal is met it is swapped for the thirty-two-sp
    // style, so the longer achieved text fits inside the ring.
    val strongSixty = TextStyle(
        color = textColor,
        fontSize = 60.sp,
        fontWeight = FontWeight.Bold,
        letterSpacing = 0.sp,
        lineHeight = 60.sp,
    )
    val threeTwo = TextStyle(
        color = textColor,
        fontSize = 32.sp,
        fontWeight = FontWeight.Bold,
        letterSpacing = 0.sp,
    )
    val normalTwenty = TextStyle(
        color = textColor,
        fontSize = 20.sp,
        fontWeight = FontWeight.Normal,
        letterSpacing = 0.sp,
        lineHeight = 26.sp,
    )

    // A goal of zero or less yields 0 instead of dividing by zero, so the ring stays empty and the
    // label reads 0%. For example, 45 of 60 bottles gives 0.75.
    val progressFraction = if (goal > 0) {
        progress / goal.toFloat()
    } else 0f

    Box(
        modifier = Modifier.size(272.dp),
        contentAlignment = Alignment.Center,
    ) {
        // The ring turns alertGreen at a fraction of 1 or more. The fraction is passed on
        // unclamped, so 90 of 60 arrives here as 1.5.
        CircularProgressIndicator(
            progress = progressFraction,
            modifier = Modifier.fillMaxSize(),
            color = if (progressFraction >= 1f) alertGreen else water,
            strokeWidth = 20.dp,
            backgroundColor = cardBackgroundColor,
            strokeCap = StrokeCap.Round,
        )

        // Progress percentage and bottle count
        Column(
            modifier = Modifier.padding(32.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Both counts are formatted by ChallengeUtils.formatNumber before they are put into
            // the label below.
            val goalText = ChallengeUtils.formatNumber(goal)
            val progressText = ChallengeUtils.formatNumber(progress)

            // Percentage is hidden until the challenge has started
            if (!isUpcoming) {
                // At or above the goal the label is the achieved string. Otherwise the percentage
                // is capped at 100 and truncated toward zero, so a fraction of 0.756 shows as 75%.
                val displayProgress =
                    if (progressFraction >= 1f) stringResource(R.string.achieved)
                    else "${min(100F, progressFraction * 100).toInt()}%"
                AutoSizeText(
                    text = displayProgress,
                    textStyle = if (progressFraction >= 1f) threeTwo else strongSixty,
                    maxLines = 1,
                )
            }

            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_plastic_bottle_in_water),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = textColor
                )

                Spacer(modifier = Modifier.width(4.dp))
                // Once the goal is reached only the goal count is shown, for example 60. Before
                // that the text reads progress over goal, such as 45/60.
                if (progressFraction >= 1f) {
                    Text(
                        text = goalText,
                        style = normalTwenty,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                } else {
                    Text(
                        text = "$progressText/$goalText",
                        style = normalTwenty,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
            }
        }
    }
}

/**
 * Shows the time remaining until the challenge start date, framed by 20dp spacers above and below.
 * It reads the start date from challenge.challenge both at first composition and on every timer
 * tick.
 */
@Composable
fun CountdownColumn(
    challenge: ChallengeUtils.Challenge,
) {
    Spacer(modifier = Modifier.height(20.dp))
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.challenge_starts_in),
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 4.dp),
            style = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal, textAlign = TextAlign.Center),
            color = textColor
        )

        // Create a state variable that we'll update every second
        var timeLeft by remember { mutableStateOf(getTimeTilStart(Calendar.getInstance().time.toLocalDateTime(), challenge.challenge!!.startDate.iso.toLocalDateTime())) }

        // Because the effect is keyed on Unit, it runs once per entry into composition, so only
        // one timer is started. Each tick recomputes the text from the current clock and writes it
        // to timeLeft, which recomposes the Text below.
        DisposableEffect(key1 = Unit) {
            // Run immediately, then every 1000ms (1 second)
            val timer = fixedRateTimer(period = 1000) {
                timeLeft =
                    getTimeTilStart(Calendar.getInstance().time.toLocalDateTime(), challenge.challenge!!.startDate.iso.toLocalDateTime())
            }
            onDispose { timer.cancel() }
        }

        Text(
            text = timeLeft,
            modifier = Modifier.fillMaxWidth(),
            style = TextStyle(fontSize = 26.sp, fontWeight = FontWeight.Normal, textAlign = TextAlign.Center),
            color = textColor
        )
    }
    Spacer(modifier = Modifier.height(20.dp))
}

/**
 * Builds the eco challenge body inside ChallengeScaffold. Progress is totalBottlesSaved against
 * thresholdValue, both converted to Int and defaulting to 0 when details or stats are null;
 * ChallengeProgress shows that case as 0%.
 */
@Composable
fun ChallengeDetailsEco(
    challenge: ChallengeUtils.Challenge,
    actionHandler: (SocialViewModel.SocialAction) -> Unit,
) {
    ChallengeScaffold(
        challenge,
        actionHandler
                     ) {
        Spacer(modifier = Modifier.height(20.dp))
        // Non-members get the progress ring plus, when joining is allowed, a join button. Members
        // see only the ring.
        val isUserInChallenge = challenge.isUserInChallenge
        if (isUserInChallenge.not()) {
            // isUpcoming is true only while the status is UPCOMING, and it hides the percentage
            // until then.
            ChallengeProgress(
                challenge.details?.challengeStats?.totalBottlesSaved?.toInt() ?: 0,
                challenge.details?.thresholdValue?.toInt() ?: 0,
                isJoined = false,
                isUpcoming = challenge.status == ChallengeUtils.ChallengeStatus.UPCOMING
                             )
            Spacer(modifier = Modifier.height(20.dp))

            // The button needs two things: the inner challenge's own joinable check must be true,
            // and isChallengeClosed must be false at this moment. A null inner challenge makes the
            // first test fail, so no button is shown.
            if (
                challenge.challenge?.isChallengeJoinable == true
                && challenge.challenge.isChallengeClosed(
                    Calendar.getInstance().time
                                    ).not()
            ) {
                Divider(color = lightDividerColor, thickness = 1.dp)
                Spacer(modifier = Modifier.height(20.dp))
                Box(modifier = Modifier.fillMaxWidth().height(60.dp).padding(horizontal = 20.dp), contentAlignment = Alignment.TopStart) {
                    val buttonText = stringResource(id = R.string.join_challenge)
                    ButtonSolid(
                        buttonText, true,
                        height = 60.dp
                               ) {
                        // The tap only forwards a JoinChallenge action with a null argument to
                        // actionHandler. Nothing in this function changes state in response.
                        actionHandler(SocialViewModel.SocialAction.JoinChallenge(null))
                    }
                }
            }
        } else {
            ChallengeProgress(
                challenge.details?.challengeStats?.totalBottlesSaved?.toInt() ?: 0,
                challenge.details?.thresholdValue?.toInt() ?: 0,
                isJoined = true, isUpcoming = challenge.status == ChallengeUtils.ChallengeStatus.UPCOMING
                             )
        }
        Spacer(modifier = Modifier.height(20.dp))

    }
}

/**
 * The preview builds a challenge with no inner challenge or details, typed STOP_WITH_ECO
 * with status ENDED_COMPLETED. It renders that challenge through ChallengeDetailsEco inside
 * TellarixTheme.
 */
@Preview
@Composable
fun PreviewChallengeDetailsEco() {
    TellarixTheme {
        ChallengeDetailsEco(
            ChallengeUtils.Challenge(
                challenge = null,
                details = null,
                name = "", participants = 0, isUserInChallenge = false, image = R.drawable.ic_sustainability,
                type = ChallengeUtils.ChallengeType.STOP_WITH_ECO,
                status = ChallengeUtils.ChallengeStatus.ENDED_COMPLETED
                                    ),
            {})
    }
}
