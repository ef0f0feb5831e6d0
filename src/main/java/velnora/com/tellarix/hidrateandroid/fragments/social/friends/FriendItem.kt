/*
 * Draws a friend's avatar inside a circular progress ring for the social friends screens.
 * FriendProfile fills a square box and chooses a photo avatar or an initials avatar by whether the
 * friend's profile URL is empty. It then draws the progress ring over it at full size. Both avatar
 * variants are inset by the ring width, so the stroke surrounds the picture instead of covering
 * it. When clickable is true, a tap sends a ShowFriendDetails action for the friend through the
 * supplied handler.
 */
package velnora.com.tellarix.hidrateandroid.fragments.social.friends

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage

import velnora.com.design.theme.CardBackgroundColor
import velnora.com.design.theme.Frost
import velnora.com.design.theme.TellarixTheme
import velnora.com.design.theme.TellarixTypography
import velnora.com.design.theme.Water
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.components.AutoSizeText
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.user.getRandomColor
import velnora.com.tellarix.hidrateandroid.fragments.social.SocialViewModel
import velnora.com.tellarix.hidrateandroid.fragments.social.friends.FriendUtils.Friend
import velnora.com.tellarix.hidrateandroid.utils.Util

@Composable
fun FriendProfile(
    friend: Friend,
    ringWidth: Dp,
    clickable: Boolean,
    actionHandler: (action: SocialViewModel.SocialAction) -> Unit,
) {
    // aspectRatio(1f) makes the box as tall as it is wide, so the ring and the clipped avatar come
    // out as circles rather than ovals.
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .aspectRatio(1f),
        contentAlignment = Alignment.Center,
    ) {
        // Progress Indicator
        val progress: Float = friend.progress / 100f
        // An empty URL falls back to initials. The name is passed on separately because
        // FriendProfileInitials can also be used without a Friend.
        if (friend.profileUrl.isEmpty()) {
            FriendProfileInitials(
                friend = friend,
                name = friend.name,
                ringWidth = ringWidth,
                clickable = clickable,
                actionHandler = actionHandler,
            )
        } else {
            FriendProfileImage(
                friend = friend,
                ringWidth = ringWidth,
                clickable = clickable,
                actionHandler = actionHandler,
            )
        }
        // Drawn after the avatar, so it sits on top. friend.progress is treated as a percentage:
        // 80 becomes 0.8 and is drawn in Water. A value of 100 or more gives 1f or above and
        // switches the ring to the goal color.
        CircularProgressIndicator(
            progress = progress,
            modifier = Modifier.fillMaxSize(),
            color = if (progress >= 1f) colorResource(R.color.goal) else Water,
            strokeWidth = ringWidth,
            backgroundColor = colorResource(R.color.ring_progress_background),
            strokeCap = StrokeCap.Round,
        )
    }
}

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun FriendProfileImage(
    friend: Friend,
    ringWidth: Dp,
    clickable: Boolean,
    actionHandler: (action: SocialViewModel.SocialAction) -> Unit,
) {
    val modifier =
        if (clickable) {
            // Padding by ringWidth keeps the image inside the ring's stroke. The background is
            // painted behind the image, and clickable comes after clip, so the tap area follows
            // the circle.
            Modifier
                .fillMaxSize()
                .padding(ringWidth)
                .background(color = CardBackgroundColor, shape = CircleShape)
                .clip(CircleShape)
                .clickable {
                    actionHandler(SocialViewModel.SocialAction.ShowFriendDetails(friend))
                }
        } else {
            // The non-clickable image has no background fill, only the circular clip.
            Modifier
                .fillMaxSize()
                .padding(ringWidth)
                .clip(CircleShape)
        }
    // Crop scales the image to fill the whole circle, trimming whatever falls outside it. No
    // content description is given.
    GlideImage(
        model = friend.profileUrl,
        contentDescription = null,
        contentScale = ContentScale.Crop,
        modifier = modifier,
    )
}

/**
 * friend defaults to null. The circle's fill color is computed from name by getRandomColor in both
 * branches.
 */
@Composable
fun FriendProfileInitials(
    friend: Friend? = null,
    name: String,
    ringWidth: Dp,
    clickable: Boolean,
    actionHandler: (action: SocialViewModel.SocialAction) -> Unit,
) {
    val modifier =
        if (clickable) {
            Modifier
                .fillMaxSize()
                .padding(ringWidth)
                .background(color = Color(getRandomColor(name)), shape = CircleShape)
                .clip(CircleShape)
                .clickable {
                    // With no Friend there is nothing to show details for, so a tap is ignored
                    // even when clickable is true.
                    if (friend != null) {
                        actionHandler(SocialViewModel.SocialAction.ShowFriendDetails(friend))
                    }
                }
        } else {
            Modifier
                .fillMaxSize()
                .padding(ringWidth)
                .background(color = Color(getRandomColor(name)), shape = CircleShape)
                .clip(CircleShape)
        }
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        // Initials come from Util.getInitials(name) and stay on one line. AutoSizeText fits them
        // inside the 10 dp inner padding.
        AutoSizeText(
            text = Util.getInitials(name),
            textStyle =
                TellarixTypography.initials
                    .copy(
                        color = Frost,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                    ),
            modifier = Modifier.padding(10.dp),
            textColor = Frost,
            maxLines = 1,
        )
    }
}

@Preview
@Composable
fun PreviewFriendProfile() {
    TellarixTheme {
        // The trailing empty lambda is the actionHandler, so tapping the preview does nothing.
        FriendProfile(
            friend = Friend("Jordan", "-", 80, 80, ""),
            ringWidth = 3.dp,
            clickable = true,
        ) {}
    }
}
