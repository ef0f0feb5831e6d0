/*
 * Renders a social section that lists friends whose hydration is at least 95 under a large faded
 * heading. OneHundredPercentClub filters and sorts the friend list, then passes it to
 * OneHundredPercentClubFriends. That function lays the list out in rows of up to four fixed-width
 * tiles, each a ClubFriendItem, and an overflow tile from MoreFriends can take the last place. The
 * actionHandler is passed down unchanged to FriendProfile, so whoever supplies it handles taps on
 * a friend.
 */
package velnora.com.tellarix.hidrateandroid.fragments.social.friends

import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import velnora.com.design.theme.TellarixTheme
import velnora.com.design.theme.TellarixTypography
import velnora.com.design.theme.frost
import velnora.com.design.theme.textColor
import velnora.com.design.theme.water
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.components.AutoSizeText
import velnora.com.tellarix.hidrateandroid.fragments.social.SocialViewModel

@Composable
fun OneHundredPercentClub(
    friends: List<FriendUtils.Friend>,
    actionHandler: (SocialViewModel.SocialAction) -> Unit,
) {
    Column (
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 20.dp, vertical = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The brush fades the heading from fully opaque textColor at the top to transparent at the
        // bottom. maxLines = 1 gives AutoSizeText a single line across the full width to fit the
        // 64sp bold text into.
        AutoSizeText(text = stringResource(id = R.string._100_club),
            textStyle = TellarixTypography.normal.copy(
                brush = Brush.verticalGradient(
                    colors = listOf(
                        textColor.copy(alpha = 1f),
                        textColor.copy(alpha = 0f)
                    ),
                ),
                fontSize = 64.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = (-2).sp,
                textAlign = TextAlign.Center
            ),
            modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp),
            maxLines = 1
            )
        // The threshold is inclusive, so a friend at exactly 95 is shown. The order is by username
        // descending using String comparison, so for example "zoe" comes before "adam".
        OneHundredPercentClubFriends(friends.filter { it.hydration >= FriendUtils.oneHundredClubThreshold }.sortedByDescending { it.username }, actionHandler)
    }
}

@Composable
fun OneHundredPercentClubFriends(
    friends: List<FriendUtils.Friend>,
    actionHandler: (SocialViewModel.SocialAction) -> Unit
) {
    // With more than 8 friends, the last slot of the second row shows the remaining count
    val limitedFriends = if (friends.size > 8) friends.take(7) else friends
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // chunked(4) gives full rows of four with a shorter last row. Seven kept friends become
        // rows of 4 and 3, which leaves one free place in the second row for the overflow tile.
        // With exactly 8 friends, all 8 fill two full rows and no tile is added, and an empty list
        // yields no rows at all.
        val chunkedFriends = limitedFriends.chunked(4)
        chunkedFriends.forEachIndexed { rowIndex, rowFriends ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.Top
            ) {
                // Every tile, whether a friend or the overflow tile, is 72dp wide, so the columns
                // line up across rows, spaced 16dp apart and centred.
                rowFriends.forEach { friend ->
                    Box(
                        modifier = Modifier.width(72.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        ClubFriendItem(
                            friend = friend,
                            actionHandler = actionHandler
                        )
                    }
                }
                // The check uses the full list size rather than limitedFriends, so the tile
                // appears only when trimming happened. For example, 30 qualifying friends keep 7
                // and the tile shows 30 - 7 = +23.
                if (rowIndex == 1 && friends.size > 8) {
                    Box (
                        modifier = Modifier.width(72.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        MoreFriends(friends.size - limitedFriends.size)
                    }
                }
            }
            // This spacer is added after every row, including the last, so the section always ends
            // with 16dp of space.
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}


@Composable
fun ClubFriendItem(
    friend: FriendUtils.Friend,
    actionHandler: (SocialViewModel.SocialAction) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        FriendProfile(
            friend = friend,
            ringWidth = 4.dp,
            clickable = true,
            actionHandler = actionHandler)
        Spacer(modifier = Modifier.height(4.dp))
        // Long usernames are cut to one line with an ellipsis so they stay inside the tile width.
        Text(
            text = friend.username,
            style = TellarixTypography.normal.copy(
                color = textColor,
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center
            ),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

@Composable
fun MoreFriends(
    number: Int
) {
    Column(
        modifier = Modifier
            .fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // fillMaxWidth with aspectRatio(1f) makes a square as wide as its container, and
        // CircleShape turns its background into a circle. Inside a 72dp tile, that gives a 72dp
        // circle.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f)
                .background(water, CircleShape),
            contentAlignment = Alignment.Center
        ) {
            AutoSizeText(
                text = "+" + number,
                textStyle = TellarixTypography.normal.copy(
                    fontSize = 30.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                ),
                textColor = frost,
                maxLines = 1
            )
        }
        Spacer(modifier = Modifier.height(4.dp))
        // This label uses the same style, overflow and line limit as the username in
        // ClubFriendItem, so the overflow tile reads like a friend tile.
        Text(
            text = stringResource(R.string.more),
            style = TellarixTypography.normal.copy(
                color = textColor,
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center
            ),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

@Preview(showBackground = true, name = "Water Preview")
@Composable
fun PreviewOneHundredClub() {
    TellarixTheme {
        // The preview feeds 30 generated friends. Only those with hydration of at least 95 appear,
        // and the overflow tile shows only if more than 8 of them qualify.
        OneHundredPercentClub(
            friends = generateFakeWaterFriends(30),
            actionHandler = fun(_: SocialViewModel.SocialAction) {}
        )
    }
}

/**
 * count sample friends for the preview, their hydration running from 80 to 100.
 */
private fun generateFakeWaterFriends(count: Int) =
    List(count) { FriendUtils.Friend("Friend $it", "friend$it", 80 + it % 21, 80 + it % 21, "") }
