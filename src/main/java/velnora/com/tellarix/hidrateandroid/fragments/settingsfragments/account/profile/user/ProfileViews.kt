/*
 * The profile header pieces shared by the profile, account and friend screens: the round avatar
 * (picture or initials) inside its progress ring, the highlight boxes, and the wake/sleep rows.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.user

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import velnora.com.design.theme.TellarixTypography
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.components.AutoSizeText
import velnora.com.tellarix.hidrateandroid.utils.Util
import kotlin.math.abs

/**
 * A colour for a name: the same name always gets the same colour, different names spread over
 * the hue circle.
 */
fun getRandomColor(name: String): Int =
    android.graphics.Color.HSVToColor(floatArrayOf((abs(name.hashCode()) % 360).toFloat(), 0.45f, 0.85f))

/**
 * Passes the current progress, so the ring fills with the day's progress.
 */
@Composable
fun Profile(state: ProfileViewModel.ProfileState.Content, width: Dp = 170.dp, ringWidth: Dp = 8.dp) {
    ProfileAvatar(state.profileImage, state.name, state.currentProgress, width, ringWidth)
}

/**
 * The account header always passes progress 0, so only the grey track is drawn.
 */
@Composable
fun Profile(state: AccountViewModel.AccountState.Content, width: Dp = 170.dp, ringWidth: Dp = 8.dp) {
    ProfileAvatar(state.profileImage, state.name, 0f, width, ringWidth)
}

/**
 * The avatar with the user's name under it; given a handler, a tap on the avatar asks for a new
 * picture (without one the header is read-only).
 */
@Composable
fun ProfileImage(
    state: ProfileViewModel.ProfileState.Content,
    actionHandler: ((ProfileViewModel.ProfileAction) -> Unit)?
) {
    Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        Box(
            modifier = if (actionHandler != null) {
                Modifier.clip(CircleShape).clickable { actionHandler(ProfileViewModel.ProfileAction.UpdateProfileImage) }
            } else Modifier
        ) {
            // Uses the default 170dp size and 8dp ring.
            Profile(state)
        }
        Spacer(Modifier.height(12.dp))
        Text(
            text = state.name,
            style = TellarixTypography.title,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Draws a square box of the given width. The ring is drawn on a canvas, and the picture or
 * initials sit inside it, inset by twice the ring width.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun ProfileAvatar(profileImage: String?, name: String, progress: Float, width: Dp, ringWidth: Dp) {
    val ringColor = colorResource(id = R.color.water)
    val trackColor = colorResource(id = R.color.divider)
    Box(modifier = Modifier.size(width), contentAlignment = Alignment.Center) {
        // The ring shows the day's progress: the track all round, the filled arc from the top.
        Canvas(modifier = Modifier.fillMaxSize()) {
            // The arc is inset by half the stroke so the stroke stays inside the canvas. At 170dp
            // with an 8dp ring, the arc is a 162dp square at (4dp, 4dp), converted to pixels.
            val stroke = Stroke(width = ringWidth.toPx(), cap = StrokeCap.Round)
            val inset = ringWidth.toPx() / 2
            val arcSize = androidx.compose.ui.geometry.Size(size.width - 2 * inset, size.height - 2 * inset)
            val topLeft = androidx.compose.ui.geometry.Offset(inset, inset)
            drawArc(trackColor, 0f, 360f, false, topLeft, arcSize, style = stroke)
            // The sweep starts at 12 o'clock (-90°) and runs clockwise. Progress 0.5 sweeps 180°,
            // values above 1 draw a full circle, and values below 0 draw no arc.
            drawArc(ringColor, -90f, 360f * progress.coerceIn(0f, 1f), false, topLeft, arcSize, style = stroke)
        }
        // Padding of twice the ring width leaves a gap inside the ring. At the defaults the
        // content circle is 170 − 2·16 = 138dp.
        val inner = Modifier
            .fillMaxSize()
            .padding(ringWidth * 2)
            .clip(CircleShape)
        // A null or empty URL shows initials on the name's colour; any other string is loaded by
        // Glide.
        if (profileImage.isNullOrEmpty()) {
            Box(
                modifier = inner.background(Color(getRandomColor(name)), CircleShape),
                contentAlignment = Alignment.Center
            ) {
                // Padding of width / 6 (about 28dp at 170dp) keeps the initials well inside the
                // circle.
                AutoSizeText(
                    text = Util.getInitials(name),
                    textStyle = TellarixTypography.title,
                    modifier = Modifier.padding(width / 6),
                    textColor = Color.White,
                    maxLines = 1
                )
            }
        } else {
            // Crop fills the circle without distorting the picture.
            GlideImage(
                model = profileImage,
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = inner
            )
        }
    }
}

/**
 * A card with a large value over a short caption; two of them share a row.
 */
@Composable
fun RowScope.HighlightBox(value: String, title: String) {
    // weight(1f) needs the RowScope receiver, so callers must place the box in a Row. The
    // background comes before the padding, so the padding is inside the card.
    Column(
        modifier = Modifier
            .weight(1f)
            .background(colorResource(id = R.color.card_background), RoundedCornerShape(20.dp))
            .padding(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(text = value, style = TellarixTypography.title.copy(fontWeight = FontWeight.Bold))
        Text(text = title, style = TellarixTypography.normal)
    }
}

/**
 * The wake and sleep time rows; a tap on either opens its time picker through the handler. With
 * bedtimeHasError the sleep time shows in red.
 */
@Composable
fun Reminder(
    state: ProfileViewModel.ProfileState.Content,
    actionHandler: (ProfileViewModel.ProfileAction) -> Unit,
    bedtimeHasError: Boolean
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.card_background), RoundedCornerShape(20.dp)),
        verticalArrangement = Arrangement.Top
    ) {
        // Both click lambdas are remembered on the handler and rebuilt only when it changes. The
        // wake row never shows an error.
        ReminderTimeRow(R.drawable.ic_sun, stringResource(R.string.wake), state.wakeTime, false,
            remember(actionHandler) { ReminderWakeTimeLambda(actionHandler) })
        ReminderTimeRow(R.drawable.ic_sleep, stringResource(R.string.sleep), state.sleepTime, bedtimeHasError,
            remember(actionHandler) { ReminderSleepTimeLambda(actionHandler) })
    }
}

@Composable
private fun ReminderTimeRow(icon: Int, title: String, time: String, hasError: Boolean, onClick: () -> Unit) {
    // Modifier order matters here. The row has a fixed 60dp height, the clip before clickable
    // keeps the ripple inside the rounded corners, and the padding comes after clickable so taps
    // on the padding also count.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(60.dp)
            .clip(RoundedCornerShape(20.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 20.dp, vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = icon),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = colorResource(id = R.color.text_color)
        )
        // The weighted title takes all free width, which pushes the time to the end of the row.
        Text(
            text = title,
            style = TellarixTypography.normal,
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .weight(1f)
        )
        // Red marks an error; otherwise the time uses the normal text colour.
        Text(
            text = time,
            style = TellarixTypography.normal,
            color = if (hasError) Color.Red else colorResource(id = R.color.text_color)
        )
    }
}
