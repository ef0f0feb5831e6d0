/*
 * Builds the Compose cards for the social friends screens. These are a card for sending a friend
 * request by username, a card showing your own QR code, a variant where the profile picture
 * overlaps the card's top edge, and three tappable tiles for copy link, share link and scan. No
 * composable here holds state. Each one draws from the passed SocialState.Content and strings, and
 * reports taps as a SocialViewModel.SocialAction through the shared actionHandler. The preview
 * functions wrap sample cards in TellarixTheme so they can be rendered in the IDE.
 */
package velnora.com.tellarix.hidrateandroid.fragments.social.friends

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import velnora.com.design.theme.TellarixTheme
import velnora.com.design.theme.TellarixTypography
import velnora.com.design.theme.cardBackgroundColor
import velnora.com.design.theme.secondaryTextColor
import velnora.com.design.theme.textColor
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.fragments.social.SocialViewModel
import velnora.com.tellarix.hidrateandroid.fragments.social.requests.SearchBar

/**
 * Shows a heading, a hint and the SearchBar on a rounded card. actionHandler is passed straight to
 * SearchBar, so any action the search sends goes to the same handler as the rest of the screen.
 */
@Composable
fun SendFriendRequest(actionHandler: (SocialViewModel.SocialAction) -> Unit) {

    // Both styles are centered, but the Text calls below pass textAlign = TextAlign.Start
    // explicitly. That argument wins over the style's alignment, so these two lines render
    // start-aligned.
    val boldHeading = TellarixTypography.normal.copy(
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold,
        color = textColor,
        textAlign = TextAlign.Center,
    )

    val normalDescription = TellarixTypography.normal.copy(
        color = secondaryTextColor,
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        textAlign = TextAlign.Center,
    )

    // The background is applied before the padding. This makes the 20dp padding sit inside the
    // colored card instead of outside it.
    Column(
        modifier = Modifier
            .background(
                cardBackgroundColor,
                backgroundShape
            )
            .padding(20.dp)
    ) {
        Text(
            stringResource(R.string.send_friend_request),
            modifier = Modifier.padding(bottom = 4.dp),
            textAlign = TextAlign.Start,
            style = boldHeading
        )
        Text(
            stringResource(R.string.type_in_your_friend_s_username_to_send_a_request),
            modifier = Modifier.padding(bottom = 24.dp),
            textAlign = TextAlign.Start,
            style = normalDescription
        )
        // The search field comes last and has no bottom padding. The 24dp gap above it comes from
        // the description's bottom padding.
        SearchBar(socialActionHandler = actionHandler)
    }
}


/**
 * Shows the signed-in user's card, from top to bottom: avatar, the username and name arguments, QR
 * code, copy and share tiles, then the scan tile. The avatar is taken from state.user, while the
 * two text lines are taken from the name and username parameters.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun UserQRCode(
    state: SocialViewModel.SocialState.Content, name: String, username: String,
    actionHandler: (SocialViewModel.SocialAction) -> Unit
) {

    val boldHeading = TellarixTypography.normal.copy(
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold,
        color = textColor,
        textAlign = TextAlign.Center,
    )

    val normalDescription = TellarixTypography.normal.copy(
        color = secondaryTextColor,
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        textAlign = TextAlign.Center,
    )

    // spacedBy(10.dp) puts a 10dp gap between each direct child. These children are the avatar
    // box, the text column, the QR box, the link row and the scan tile.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                cardBackgroundColor,
                backgroundShape
            )
            .padding(horizontal = 20.dp, vertical = 20.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .size(140.dp)
                .background(Color.Transparent, shape = CircleShape),
            contentAlignment = Alignment.Center
        ) {
            // An empty profileUrl means there is no picture. In that case FriendProfileInitials is
            // drawn from state.user.name without a click action instead of loading through Glide.
            if (state.user.profileUrl.isNotEmpty()) {
                // The image fills the 140dp box and is clipped to a circle. Crop scales a
                // non-square photo to cover the circle rather than leaving gaps.
                GlideImage(
                    model = state.user.profileUrl,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxSize()
                        .align(Alignment.Center)
                        .clip(CircleShape),
                    contentScale = ContentScale.Crop
                )
            } else {
                FriendProfileInitials(name = state.user.name, ringWidth = 0.dp, clickable = false) { }
            }

        }
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                username,
                modifier = Modifier
                    .padding(bottom = 4.dp)
                    .padding(horizontal = 20.dp),
                textAlign = TextAlign.Center,
                style = boldHeading.copy(fontWeight = FontWeight.Bold)
            )
            Text(
                name,
                modifier = Modifier
                    .padding(horizontal = 20.dp),
                textAlign = TextAlign.Center,
                style = normalDescription
            )
            // Adds 10dp under the name inside this inner column, on top of the parent's 10dp
            // spacing. This gives 20dp in total before the QR square.
            Spacer(Modifier.height(10.dp))
        }
        // The box is a white square as wide as the card content. It is drawn even while qrCode is
        // null, so the layout keeps its size before the bitmap arrives.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f)
                .background(Color.White, backgroundShape)
                .clip(backgroundShape),
            contentAlignment = Alignment.Center
        ) {
            // The QR bitmap is drawn only when the state holds one. Otherwise the white square
            // stays empty.
            if (state.qrCode != null) {
                Image(
                    bitmap = state.qrCode,
                    contentDescription = stringResource(R.string.qr_code),
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(1f)
                        .clip(backgroundShape),
                    contentScale = ContentScale.FillWidth
                )
            }
        }
        // Each Box takes weight(1f), so the two tiles split the row evenly after the 10dp gap. For
        // example, a 300dp row gives each tile 145dp.
        Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.Top) {
            Box(
                modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart
            ) {
                CopyLink(actionHandler = actionHandler)
            }
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                ShareLink(actionHandler = actionHandler)
            }
        }
        ScanFriendsCode(actionHandler = actionHandler)

    }
}

/**
 * Same content as UserQRCode without the scan tile. Here the avatar circle is centered on the
 * card's top edge, half above and half inside it.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun FriendQRCode(
    state: SocialViewModel.SocialState.Content, name: String, username: String,
    actionHandler: (SocialViewModel.SocialAction) -> Unit
) {

    val boldHeading = TellarixTypography.normal.copy(
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold,
        color = textColor,
        textAlign = TextAlign.Center,
    )

    val normalDescription = TellarixTypography.normal.copy(
        color = secondaryTextColor,
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        textAlign = TextAlign.Center,
    )

    // The profile picture overlaps the top half of the card
    val halfCircleSize = 140.dp
    // Half the circle's height, 70dp. The card is pushed down by this amount, so its top edge runs
    // through the circle's center.
    val invisibleHeight = halfCircleSize / 2

    // The outer Box stacks its children. The card Column is drawn first and the avatar Box after
    // it, so the avatar paints on top of the card.
    Column {
        Box(
            modifier = Modifier
                .fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier
                    .padding(top = invisibleHeight)
                    .fillMaxWidth()
                    .background(cardBackgroundColor, backgroundShape)
                    .padding(horizontal = 20.dp, vertical = 20.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Reserves room for the lower half of the avatar that lies inside the card. The
                // spacer is 70 - 10 = 60dp, because spacedBy adds another 10dp after it. The text
                // therefore starts 20dp of padding + 60 + 10 = 90dp below the card's top, which
                // leaves 20dp of clearance under the 70dp overlap.
                Spacer(Modifier.height(invisibleHeight - 10.dp))
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        username,
                        modifier = Modifier
                            .padding(bottom = 4.dp)
                            .padding(horizontal = 20.dp),
                        textAlign = TextAlign.Center,
                        style = boldHeading.copy(fontWeight = FontWeight.Bold)
                    )
                    Text(
                        name,
                        modifier = Modifier
                            .padding(horizontal = 20.dp),
                        textAlign = TextAlign.Center,
                        style = normalDescription
                    )
                    Spacer(Modifier.height(10.dp))
                }
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(1f)
                        .background(Color.White, backgroundShape)
                        .clip(backgroundShape),
                    contentAlignment = Alignment.Center
                ) {
                    if (state.qrCode != null) {
                        Image(
                            bitmap = state.qrCode,
                            contentDescription = stringResource(R.string.qr_code),
                            modifier = Modifier
                                .fillMaxWidth()
                                .aspectRatio(1f)
                                .clip(backgroundShape),
                            contentScale = ContentScale.FillWidth
                        )
                    }
                }
                // Same even two-way split as in UserQRCode. Each weighted Box takes half of the
                // width that remains after the 10dp gap.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    Box(
                        modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart
                    ) {
                        CopyLink(actionHandler = actionHandler)
                    }
                    Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                        ShareLink(actionHandler = actionHandler)
                    }
                }
            }
            // Aligned to TopCenter of the outer Box, which sits 70dp above the card. The circle
            // therefore spans from 70dp above the card edge to 70dp below it. Clipping happens
            // before the content, so both the Glide image and the initials are cut to the circle.
            Box(
                modifier = Modifier
                    .size(halfCircleSize)
                    .align(Alignment.TopCenter)
                    .clip(CircleShape)
                    .background(
                        Color.Transparent
                    ),
                contentAlignment = Alignment.Center
            ) {
                // An empty profileUrl falls back to initials made from state.user.name, the same
                // rule as in UserQRCode.
                if (state.user.profileUrl.isNotEmpty()) {
                    GlideImage(
                        model = state.user.profileUrl,
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxSize(),
                        contentScale = ContentScale.Crop
                    )
                } else {
                    FriendProfileInitials(name = state.user.name, ringWidth = 0.dp, clickable = false) { }
                }

            }
        }
    }
}

/**
 * A tile that sends SocialAction.ShareLink when tapped. It fills the width its parent gives it,
 * which is one half of the link row in both QR cards.
 */
@Composable
fun ShareLink(actionHandler: (SocialViewModel.SocialAction) -> Unit) {
    // Modifier order matters here. The shape is clipped before clickable, so the press ripple
    // stays inside the rounded corners. Padding comes after clickable, so the whole padded tile
    // responds to taps, not just the icon and label.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(
                color = cardBackgroundColor,
                backgroundShape
            )
            .clip(backgroundShape)
            .clickable {
                actionHandler(SocialViewModel.SocialAction.ShareLink)
            }
            .padding(20.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_baseline_share_24),
            contentDescription = null,
            modifier = Modifier.size(30.dp),
            tint = colorResource(R.color.text_color)
        )
        Spacer(modifier = Modifier.height(6.dp))
        Text(
            stringResource(R.string.share_via_link), style = TellarixTypography.normal.copy(
                fontSize = 14.sp, fontWeight = FontWeight.Bold
            )
        )
    }
}

/**
 * Mirror of ShareLink that sends SocialAction.CopyLink. It uses the same clip, click and padding
 * order, so its ripple and tap area match the share tile.
 */
@Composable
fun CopyLink(actionHandler: (SocialViewModel.SocialAction) -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(
                color = cardBackgroundColor,
                backgroundShape
            )
            .clip(backgroundShape)
            .clickable {
                actionHandler(SocialViewModel.SocialAction.CopyLink)
            }
            .padding(20.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_link),
            contentDescription = null,
            modifier = Modifier.size(30.dp),
            tint = colorResource(R.color.text_color)
        )
        Spacer(modifier = Modifier.height(6.dp))
        Text(
            stringResource(R.string.copy_link), style = TellarixTypography.normal.copy(
                fontSize = 14.sp, fontWeight = FontWeight.Bold
            )
        )
    }
}

/**
 * A full-width row, 70dp tall, that sends SocialAction.ScanFriendCode. The icon and label are
 * centered on both axes, and a 6dp horizontal spacer separates them.
 */
@Composable
fun ScanFriendsCode(actionHandler: (SocialViewModel.SocialAction) -> Unit) {
    // The fixed 70dp height holds the tile's size regardless of the label's length. The 8dp
    // vertical padding leaves 54dp for the 30dp icon and the text.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(70.dp)
            .background(color = cardBackgroundColor, backgroundShape)
            .clip(backgroundShape)
            .clickable {
                actionHandler(SocialViewModel.SocialAction.ScanFriendCode)
            }
            .padding(horizontal = 20.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_scan),
            contentDescription = null,
            modifier = Modifier.size(30.dp),
            tint = colorResource(R.color.text_color)
        )
        Spacer(modifier = Modifier.width(6.dp))
        Text(
            stringResource(R.string.scan_a_friends_code), style = TellarixTypography.normal.copy(
                fontSize = 16.sp, fontWeight = FontWeight.Bold
            )
        )
    }
}

/**
 * Renders the request card with a no-op handler, so taps in the preview do nothing.
 */
@Composable
@Preview
fun PreviewSendFriendRequest() {
    TellarixTheme {
        SendFriendRequest(actionHandler = {})
    }
}

/**
 * Renders FriendQRCode with a sample user whose profileUrl is empty and whose qrCode is null. This
 * exercises the initials fallback and the empty white QR square.
 */
@Composable
@Preview
fun PreviewQRCode() {
    TellarixTheme {
        FriendQRCode(
            state = SocialViewModel.SocialState.Content(
                user = FriendUtils.Friend("Jeff Bezos", "jeffbezos", 0, 0, ""), qrCode = null
            ), "Jeff Bezos", "jeffbezos", actionHandler = {}
        )
    }
}

/**
 * Renders a single ShareLink tile under TellarixTheme with a no-op handler.
 */
@Composable
@Preview
fun PreviewShareLink() {
    TellarixTheme {
        ShareLink(actionHandler = {})
    }
}
