/*
 * Draws the small pill-shaped tags on a challenge card. ChallengeTagRow reads the challenge's
 * status, dates, participant count and membership to decide which tags to show. It hands the
 * drawing to the icon-and-text tag, the status tag and the joined badge. The size constants at the
 * top keep heights, icon sizes and text sizes the same across all tags, and each composable's
 * isCompact flag picks the smaller set. For an active challenge with an end date, the row keeps
 * the remaining time in remembered state and refreshes it from a background timer every second.
 */
package velnora.com.tellarix.hidrateandroid.fragments.social.challenges

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.awaitCancellation

import velnora.com.design.theme.TellarixTheme
import velnora.com.design.theme.TellarixTypography
import velnora.com.design.theme.alertGreen
import velnora.com.design.theme.alertYellow
import velnora.com.design.theme.frost
import velnora.com.design.theme.ink
import velnora.com.design.theme.water

import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.fragments.social.challenges.challengeDetails.getTimeBetweenDates
import velnora.com.tellarix.hidrateandroid.history.calendar.util.toLocalDateTime

import java.util.Calendar
import java.util.Timer
import java.util.TimerTask


/**
 * Used by the status tag and the joined badge. A 20dp radius on a 40dp-tall tag rounds both ends
 * fully into a pill.
 */
val challengeTagShape = RoundedCornerShape(20.dp)
/**
 * These are minimum heights for the status and icon-and-text tags, but the joined badge uses them
 * as its exact width and height.
 */
val challengeTagHeight = 40.dp
val challengeTagCompactHeight = 32.dp
val challengeTagIconSize = 24.dp
val challengeTagCompactIconSize = 20.dp
/**
 * Used by both the status tag and the icon-and-text tag, so text size stays the same across a row.
 */
val challengeTagStatusTextSize = 12.sp
val challengeTagCompactStatusTextSize = 10.sp

/**
 * Tags always appear in this order: participant count, start date or countdown, completion date,
 * then the joined badge. They all sit in one LazyRow item, so the row scrolls sideways as a single
 * block rather than composing tags lazily one by one.
 */
@Composable
internal fun ChallengeTagRow(
    challenge: ChallengeUtils.Challenge,
    isCompact: Boolean = false,
    isInAllPage: Boolean = false,
) {
    LazyRow(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        item {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The count is hidden only when compact and not on the all page. For example,
                // isCompact=true with isInAllPage=false hides it, while isCompact=true with
                // isInAllPage=true shows it. The nested challenge's participantCount is preferred
                // over participants.
                if (!isCompact || isInAllPage) {
                    ChallengeParticipantsTag(
                        R.drawable.ic_users, ChallengeUtils.formatNumber(challenge.challenge?.participantCount ?: challenge.participants), isCompact
                    )
                }

                // Upcoming challenges show their start date text as given, with no formatting
                // here.
                if (challenge.status == ChallengeUtils.ChallengeStatus.UPCOMING && challenge.startDate != null)
                    ChallengeParticipantsTag(R.drawable.ic_date_start, challenge.startDate, isCompact)
                // An active challenge with a nested end date gets a live countdown. An active one
                // without that end date falls back to its start date in the else branch below.
                if (challenge.status == ChallengeUtils.ChallengeStatus.ACTIVE && challenge.challenge?.endDate?.iso != null) {
                    // remember keeps the value across recompositions. Computing it here at once
                    // means the first frame already shows a remaining time before the timer first
                    // fires. The non-null assertions rely on the check in the enclosing if.
                    var timeRemaining by remember {
                        mutableStateOf(
                            getTimeBetweenDates(
                                Calendar.getInstance().time.toLocalDateTime(),
                                challenge.challenge!!.endDate!!.iso.toLocalDateTime()
                            )
                        )
                    }
                    // Refresh the remaining time once per second
                    LaunchedEffect(Unit) {
                        // LaunchedEffect(Unit) runs this block once when the tag enters
                        // composition, not on every recomposition. The timer runs the task with 0
                        // ms delay and then every 1000 ms on its own thread. Each write to the
                        // state-backed timeRemaining triggers recomposition of the tag below.
                        val timer = Timer()
                        timer.scheduleAtFixedRate(
                            object : TimerTask() {
                                override fun run() {
                                    timeRemaining =
                                        getTimeBetweenDates(
                                            Calendar.getInstance().time.toLocalDateTime(),
                                            challenge.challenge!!.endDate!!.iso.toLocalDateTime()
                                        )
                                }
                            }, 0, 1000
                        )
                        try {
                            awaitCancellation()
                        } finally {
                            timer.cancel()
                        }
                    }
                    ChallengeParticipantsTag(R.drawable.ic_timer, timeRemaining, isCompact)
                } else if (challenge.status == ChallengeUtils.ChallengeStatus.ACTIVE && challenge.startDate != null) {
                    // This branch is reached only for active challenges lacking
                    // challenge.challenge?.endDate?.iso.
                    ChallengeParticipantsTag(R.drawable.ic_date_start, challenge.startDate, isCompact)
                }

                // completedOn is preferred. endDate!! is evaluated only when completedOn is null,
                // and the condition then guarantees endDate is non-null.
                if (challenge.status == ChallengeUtils.ChallengeStatus.COMPLETED && (challenge.completedOn != null || challenge.endDate != null))
                    ChallengeParticipantsTag(
                        R.drawable.ic_date_end,
                        challenge.completedOn ?: challenge.endDate!!,
                        isCompact
                    )
                // The joined badge always comes last, after all text tags.
                if (challenge.isUserInChallenge) {
                    ChallengeJoinedTag(isCompact)
                }
            }
        }
    }
}

/**
 * Shows a colored pill whose label and background both depend on the status. Both when expressions
 * cover every status without an else, so adding a status needs a branch in each.
 */
@Composable
fun ChallengeStatusTag(
    status: ChallengeUtils.ChallengeStatus,
    isCompact: Boolean
) {
    val tagStyle = TellarixTypography.normal.copy(
        color = frost,
        fontSize = if (isCompact) challengeTagCompactStatusTextSize else challengeTagStatusTextSize,
        fontWeight = FontWeight.Bold,
        letterSpacing = 1.sp,
        textAlign = TextAlign.Center
    )
    // The resource text is uppercased only when displayed, so the string resources themselves can
    // stay in normal case.
    val tag =
        when (status) {
            ChallengeUtils.ChallengeStatus.ACTIVE -> stringResource(R.string.tag_active)
            ChallengeUtils.ChallengeStatus.UPCOMING -> stringResource(R.string.tag_upcoming)
            ChallengeUtils.ChallengeStatus.COMPLETED, ChallengeUtils.ChallengeStatus.ENDED_COMPLETED -> stringResource(R.string.complete)
        }
    val tagBackgroundColor =
        when (status) {
            ChallengeUtils.ChallengeStatus.ACTIVE -> water
            ChallengeUtils.ChallengeStatus.UPCOMING -> alertYellow
            ChallengeUtils.ChallengeStatus.COMPLETED, ChallengeUtils.ChallengeStatus.ENDED_COMPLETED -> alertGreen
        }

    Surface(
        shape = challengeTagShape,
        color = tagBackgroundColor,
        contentColor = frost,
        elevation = 0.dp,
        modifier = Modifier.heightIn(min = if (isCompact) challengeTagCompactHeight else challengeTagHeight)
    ) {
        Row(
            modifier = Modifier.padding(horizontal = if (isCompact) 10.dp else 12.dp, vertical = 0.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Only active tags get a 4dp ink dot plus a 4dp gap before the label.
            if (status == ChallengeUtils.ChallengeStatus.ACTIVE) {
                Box(
                    modifier = Modifier
                        .size(4.dp)
                        .clip(shape = CircleShape)
                        .background(ink)
                )
                Spacer(modifier = Modifier.width(4.dp))
            }
            Text(
                tag.uppercase(),
                color = ink,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = tagStyle
            )
        }
    }
}

/**
 * A generic icon-plus-text pill. The row uses it for the participant count, start and completion
 * dates, and the countdown, passing the drawable id and already-formatted text.
 */
@Composable
internal fun ChallengeParticipantsTag(icon: Int, text: String, isCompact: Boolean = false) {
    val tagStyle = TellarixTypography.normal.copy(
        color = frost,
        fontSize = if (isCompact) challengeTagCompactStatusTextSize else challengeTagStatusTextSize,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
    )
    // Background and content color share the same translucent white resource; icon and text
    // override it with frost. The 10dp radius on a 32 or 40dp height gives a rounded rectangle
    // rather than the full pill of the status tag.
    Surface(
        shape = RoundedCornerShape(10.dp),
        color = colorResource(id = R.color.white_10),
        contentColor = colorResource(id = R.color.white_10),
        elevation = 0.dp,
        modifier = Modifier
            .padding(horizontal = 0.dp)
            .heightIn(min = if (isCompact) challengeTagCompactHeight else challengeTagHeight)
    ) {
        Row(
            modifier = Modifier.padding(
                horizontal = if (isCompact) 10.dp else 12.dp,
                vertical = 0.dp
            ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(icon),
                contentDescription = stringResource(R.string.participants),
                modifier = Modifier.size(if (isCompact) challengeTagCompactIconSize else challengeTagIconSize),
                tint = frost
            )
            // The gap shrinks from 4dp to 2dp in compact mode to match the smaller icon.
            Spacer(modifier = Modifier.width(if (isCompact) 2.dp else 4.dp))
            Text(
                text,
                color = frost,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = tagStyle
            )
        }
    }
}

/**
 * A square the size of a tag's height, filled green with a check icon. challengeTagShape's 20dp
 * corners make it a circle at 40dp. At the compact 32dp size, the radius is capped at half the
 * side, so it is still a circle.
 */
@Composable
fun ChallengeJoinedTag(isCompact: Boolean) {
    Box(
        modifier = Modifier
            .size(if (isCompact) challengeTagCompactHeight else challengeTagHeight)
            .background(alertGreen, challengeTagShape),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_check_circle),
            contentDescription = stringResource(R.string.joined),
            modifier = Modifier.size(if (isCompact) challengeTagCompactIconSize else challengeTagIconSize),
            tint = ink
        )
    }
}

/**
 * Both previews wrap content in TellarixTheme so the theme colors and typography they reference
 * resolve as in the app.
 */
@Preview(name = "Challenge cards", showBackground = true)
@Composable
fun PreviewChallengeTagRow() {
    TellarixTheme {
        // isInAllPage defaults to false here, so this compact preview omits the participant count
        // tag.
        ChallengeTagRow(challenge = ChallengeUtils.previewChallenge, isCompact = true)
    }
}

@Preview(name = "Challenge cards", showBackground = true)
@Composable
fun PreviewChallengeStatusTag() {
    TellarixTheme {
        ChallengeStatusTag(status = ChallengeUtils.ChallengeStatus.UPCOMING, isCompact = false)
    }
}
