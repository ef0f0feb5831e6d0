/*
 * Draws the top header of a challenge's detail screen in Jetpack Compose. It is a fixed-height
 * card with rounded top corners, backed by the challenge's remote image or a bundled drawable and
 * darkened by a scrim, with a back/share bar at the top and the type, name and tag chips pinned to
 * the bottom. ChallengeDetailsHeader stacks the other composables inside one Box. Every click goes
 * out to the caller's actionHandler as a SocialAction instead of being handled here. The tag row
 * chooses its chips by challenge status; for an active challenge it holds a countdown string in
 * remembered state, which a once-per-second timer recomputes through getTimeBetweenDates.
 */
package velnora.com.tellarix.hidrateandroid.fragments.social.challenges.challengeDetails

import android.icu.text.MeasureFormat
import android.icu.util.Measure
import android.icu.util.MeasureUnit

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage

import velnora.com.design.theme.TellarixTheme
import velnora.com.design.theme.frost
import velnora.com.design.theme.ink
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.fragments.social.SocialViewModel.SocialAction
import velnora.com.tellarix.hidrateandroid.fragments.social.challenges.ChallengeUtils
import velnora.com.tellarix.hidrateandroid.fragments.social.challenges.ChallengeUtils.Challenge
import velnora.com.tellarix.hidrateandroid.fragments.social.challenges.ChallengeUtils.ChallengeStatus
import velnora.com.tellarix.hidrateandroid.fragments.social.challenges.ChallengeUtils.ChallengeType
import velnora.com.tellarix.hidrateandroid.history.calendar.util.toLocalDateTime

import java.time.Duration
import java.time.LocalDateTime
import java.util.Calendar
import java.util.Locale

import kotlin.concurrent.fixedRateTimer
import kotlinx.coroutines.awaitCancellation

/**
 * Box children draw in the order written, so each later one sits on top: background image, black
 * overlay, top bar, then the bottom-aligned text column.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun ChallengeDetailsHeader(
    challenge: Challenge,
    actionHandler: (SocialAction) -> Unit
) {
    val height = 306.dp
    val shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
    val padding = 20.dp
    val spacing = 10.dp
    val style =
        TextStyle( color = frost, fontSize = 20.sp, fontWeight = FontWeight.Bold )

    // heightIn with equal min and max fixes the header at 306dp whatever the content measures. The
    // background takes the rounded shape, and clip crops the full-size image to the same top
    // corners.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = height, max = height)
            .height(IntrinsicSize.Min)
            .background(ink, shape)
            .clip(shape),
        contentAlignment = Alignment.TopStart
    ) {
        // A null or empty imageUrl falls back to the drawable id in challenge.image. Crop fills
        // the whole box and cuts off any overflow instead of letterboxing.
        if(!challenge.imageUrl.isNullOrEmpty()){
            GlideImage(
                model = challenge.imageUrl,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop

            )
        } else {
            Image(
                painter = painterResource(id = challenge.image),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }

        // Black at 20% alpha, drawn over whichever image was chosen and under the frost-coloured
        // text and icons.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.2f))
        )
        // Composed after the overlay, so the icons draw above it and are not dimmed. The join code
        // only decides whether the share icon appears.
        ChallengeDetailsTopBar(challenge.challenge?.joinCode, actionHandler)
        // Arrangement.Bottom pushes the inner column against the bottom edge of the fixed-height
        // box, inset by the 20dp padding.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.Start
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(spacing),
                horizontalAlignment = Alignment.Start
            ) {
                ChallengeDetailsType(ChallengeDetailsData.getChallengeTypeInfo(challenge.type))

                // Long names wrap to a second line and then end in an ellipsis instead of growing
                // the column.
                Text(
                    challenge.name,
                    style = style,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
                ChallengeDetailsTags(challenge)
            }
        }
    }
}

/**
 * Places the back icon at the left and, only when a join code exists, the share icon at the far
 * right. Both only emit a SocialAction; navigation and sharing happen in whoever handles it.
 */
@Composable
fun ChallengeDetailsTopBar(joinCode: String?, actionHandler: (SocialAction) -> Unit) {
    val padding = 20.dp
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(padding),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The unbounded ripple with a 24dp radius spreads around the icon instead of being clipped
        // to its 24dp square. remember(actionHandler) keeps one lambda instance until the handler
        // itself changes.
        Icon(
            painterResource(R.drawable.ic_arrow_left),
            contentDescription = stringResource(R.string.back),
            modifier = Modifier
                .size(24.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(bounded = false, radius = 24.dp),
                    onClick = remember(actionHandler) {
                        {
                            actionHandler(SocialAction.Back)
                        }
                    }
                ),
            tint = frost
        )
        // The weighted spacer takes all leftover width, which is what moves the share icon to the
        // right end.
        Spacer(modifier = Modifier.weight(1f))
        // Only the presence of the code matters here; ShareChallenge carries no data, so the code
        // is not forwarded.
        joinCode?.let {
            Icon(
                painterResource(R.drawable.ic_baseline_share_24),
                contentDescription = stringResource(R.string.share),
                modifier = Modifier
                    .size(24.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(bounded = false, radius = 24.dp),
                        onClick = remember(actionHandler) {
                            {
                                actionHandler(SocialAction.ShareChallenge)
                            }
                        }
                    ),
                tint = frost
            )
        }
    }
}

/**
 * Shows the type icon tinted with type.tint, followed by the type's label.
 */
@Composable
fun ChallengeDetailsType(type: ChallengeDetailsData.ChallengeDetailsType) {
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = type.icon),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            colorFilter = ColorFilter.tint(type.tint)
        )
        // The label is read from the string resource and then uppercased with the default locale's
        // rules.
        Text(
            text = stringResource(type.name).uppercase(),
            modifier = Modifier.padding(start = 4.dp),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyle(
                color = frost,
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold,
                letterSpacing = 1.2.sp
            )
        )
    }
}

/**
 * One pill-shaped chip: a 24dp frost icon plus single-line text, on the white_10 colour with 10dp
 * corners. The row of tags is built from these.
 */
@Composable
fun ChallengeDetailsTag(iconRes: Int, text: String) {
    Row(
        modifier = Modifier
            .background(
                colorResource(id = R.color.white_10),
                shape = RoundedCornerShape(10.dp)
            )
            .padding(start = 8.dp, end = 8.dp, top = 4.dp, bottom = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painterResource(id = iconRes),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = frost
        )
        Text(
            text,
            color = frost,
            modifier = Modifier.padding(start = 4.dp),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyle(
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                letterSpacing = 0.sp
            )
        )
    }
}

/**
 * The "joined" chip shown in the tag row when the user is in the challenge.
 */
@Composable
private fun ChallengeHeaderTagJoined() {
    ChallengeDetailsTag(R.drawable.ic_check_circle, stringResource(R.string.joined))
}

@Composable
fun ChallengeDetailsTags(challenge: Challenge) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Takes the first non-null count: details, then the nested challenge, then
        // challenge.participants. For example, with details null and a nested count of 42, the
        // chip shows 42 whatever participants holds.
        val participants: Int = challenge.details?.participantCount ?: (challenge.challenge?.participantCount ?:  challenge.participants)
        ChallengeDetailsTag(R.drawable.ic_users, ChallengeUtils.formatNumber(participants))

        // Upcoming shows dates, active shows a live countdown, and completed shows a finish date.
        // Any other status adds no chip here, leaving only the participant and joined chips.
        when(challenge.status) {
            ChallengeStatus.UPCOMING -> {
                 // ECO challenges show only the start date while upcoming. Other types also show
                 // the end date when it is not blank. Dates go through string templates, so they
                 // appear as their toString text.
                 if(challenge.type == ChallengeType.ECO) {
                    challenge.startDate?.let { ChallengeDetailsTag(R.drawable.ic_date_start, "${it}") }
                } else {
                    challenge.startDate?.let { ChallengeDetailsTag(R.drawable.ic_date_start, "${it}") }
                    if(!challenge.endDate.isNullOrBlank()) {
                        ChallengeDetailsTag(R.drawable.ic_date_end, "${challenge.endDate}")
                    }
                }
            }
            ChallengeStatus.ACTIVE -> {
                // The countdown chip exists only when the nested challenge has an end date with an
                // iso value. Otherwise this branch adds nothing.
                challenge.challenge?.endDate?.iso?.let { iso ->
                    var timeRemaining by remember {
                        mutableStateOf(
                            getTimeBetweenDates(
                                Calendar.getInstance().time.toLocalDateTime(),
                                iso.toLocalDateTime()
                            )
                        )
                    }

                    // LaunchedEffect(Unit) runs once each time this branch enters composition, so
                    // recompositions do not start extra timers. The fixedRateTimer fires
                    // immediately and then every 1000ms on its own thread.
                    LaunchedEffect(Unit) {
                        // Using Kotlin's Timer to update every second
                        val timer = fixedRateTimer(initialDelay = 0, period = 1000) {
                            // The result has minute resolution, so most ticks produce an equal
                            // string. mutableStateOf's default structural-equality policy then
                            // skips recomposition, and the chip visibly changes about once a
                            // minute.
                            timeRemaining =
                                getTimeBetweenDates(
                                    Calendar.getInstance().time.toLocalDateTime(),
                                    challenge.challenge!!.endDate!!.iso!!.toLocalDateTime()
                                )
                        }
                        try {
                            awaitCancellation()
                        } finally {
                            timer.cancel()
                        }
                    }
                    ChallengeDetailsTag(R.drawable.ic_timer, timeRemaining)
                }
            }
            // Both type branches pick the text the same way: a non-blank completedOn when present,
            // otherwise a non-blank endDate, and no chip when both are blank.
            ChallengeStatus.COMPLETED, ChallengeStatus.ENDED_COMPLETED -> {
                if (challenge.type == ChallengeType.ECO) {
                    if(challenge.completedOn.isNullOrBlank()) {
                        if (!challenge.endDate.isNullOrBlank()) {
                            ChallengeDetailsTag(R.drawable.ic_date_end, (challenge.completedOn ?: (challenge.endDate).toString()))
                        }
                    } else {
                        // completedOn is non-blank here, so the elvis always yields it and endDate
                        // is never read.
                        ChallengeDetailsTag(R.drawable.ic_date_end, (challenge.completedOn ?: (challenge.endDate).toString()))
                    }
                } else {
                    if(challenge.completedOn.isNullOrBlank()) {
                        if (!challenge.endDate.isNullOrBlank()) {
                            ChallengeDetailsTag(R.drawable.ic_date_end, (challenge.completedOn ?: (challenge.endDate).toString()))
                        }
                    } else {
                        ChallengeDetailsTag(R.drawable.ic_date_end, (challenge.completedOn ?: (challenge.endDate).toString()))
                    }
                }
            }
            else -> {}
        }

        // The joined chip fades in with the default spec and out over 200ms whenever
        // isUserInChallenge changes between recompositions.
        AnimatedVisibility(
            visible = challenge.isUserInChallenge,
            enter = fadeIn(),
            exit = fadeOut(animationSpec = tween(200))
        ) {
            ChallengeHeaderTagJoined()
        }
    }
}

/**
 * Formats the time left as zero-padded days, hours and minutes; seconds are dropped. Hours and
 * minutes are remainders of the totals. For example, 93,784s gives toDays 1, 26 % 24 = 2 and 1563
 * % 60 = 3, which prints "01d:02h:03m". A past end date returns the all-zero string instead of
 * negative fields, and %02d is only a minimum width, so 100+ days print three digits.
 */
fun getTimeBetweenDates(startDate: LocalDateTime, endDate: LocalDateTime): String {
    val duration = Duration.between(startDate, endDate)
    if (duration.isNegative) {
        return "00d:00h:00m"
    }
    val days = duration.toDays()
    val hours = duration.toHours() % 24
    val minutes = duration.toMinutes() % 60
    val seconds = duration.seconds % 60

    return String.format("%02dd:%02dh:%02dm", days, hours, minutes)
}

/**
 * An end before the start returns a fixed zero string that includes seconds. Any other span is
 * handed to formatCountdownICU with the device's default locale, so the result is localized ICU
 * text rather than the fixed pattern.
 */
fun getTimeTilStart(startDate: LocalDateTime, endDate: LocalDateTime): String {
    val duration = Duration.between(startDate, endDate)
    if (duration.isNegative) {
        return "00d:00h:00m:00s"
    }
    val days = duration.toDays()
    val hours = duration.toHours() % 24
    val minutes = duration.toMinutes() % 60
    val seconds = duration.seconds % 60

    val locale = Locale.getDefault()
    return formatCountdownICU(
        start = startDate,
        end = endDate,
        locale = locale
    )
}

/**
 * Splits the span into days, hours, minutes and seconds with the same remainder arithmetic as
 * getTimeBetweenDates and formats all four with ICU. A negative span returns an empty string. A
 * zero span is not negative, so it formats four zero measures.
 */
fun formatCountdownICU(
    start: LocalDateTime,
    end: LocalDateTime,
    locale: Locale
): String {
    val duration = Duration.between(start, end)

    if (duration.isNegative) {
        return ""
    }

    val days = duration.toDays()
    val hours = duration.toHours() % 24
    val minutes = duration.toMinutes() % 60
    val seconds = duration.seconds % 60

    val measures = arrayOf(
        Measure(days.toDouble(), MeasureUnit.DAY),
        Measure(hours.toDouble(), MeasureUnit.HOUR),
        Measure(minutes.toDouble(), MeasureUnit.MINUTE),
        Measure(seconds.toDouble(), MeasureUnit.SECOND)
    )

    // SHORT width uses the locale's abbreviated unit names. formatMeasures joins every measure,
    // zeros included, with the locale's list separators, so the exact wording depends on the ICU
    // data.
    val format = MeasureFormat.getInstance(locale, MeasureFormat.FormatWidth.SHORT)
    return format.formatMeasures(*measures)
}

@Composable
@Preview
fun PreviewChallengeDetailsHeader() {
    TellarixTheme {

    }
}
