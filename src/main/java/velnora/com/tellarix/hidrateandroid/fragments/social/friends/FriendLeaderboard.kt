/*
 * Draws a friends hydration leaderboard as a column of rows, one row for each friend who has not
 * reached the completion threshold. Leaderboard splits and sorts the list, then works out each
 * row's rank and its place in the card: top, middle, bottom or sole. It passes these to
 * LeaderboardFriendItem, which picks the corner rounding from that place and lays out the rank,
 * avatar, names and hydration. A tap on a row goes back through the shared actionHandler as a
 * request to show that friend's details.
 */
package velnora.com.tellarix.hidrateandroid.fragments.social.friends

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import velnora.com.design.theme.TellarixTheme
import velnora.com.design.theme.TellarixTypography
import velnora.com.design.theme.lightDividerColor
import velnora.com.design.theme.secondaryTextColor
import velnora.com.design.theme.textColor
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.components.AutoSizeText
import velnora.com.tellarix.hidrateandroid.fragments.social.SocialViewModel.SocialAction
import velnora.com.tellarix.hidrateandroid.fragments.social.friends.FriendUtils.Friend

/**
 * Friends at 95 hydration or above are not drawn here, but they still count toward rank, so the
 * first row drawn is ranked after all of them.
 */
@Composable
fun Leaderboard(
    friends: List<Friend>,
    highlighted: Boolean,
    actionHandler: (SocialAction) -> Unit
) {

    // Separate friends by complete status
    val completedFriends = friends.filter { it.hydration >= FriendUtils.oneHundredClubThreshold }
    // The comparator compares b against a, so the order is descending. A friend's seven-day
    // average is used when activeFriend is present, and hydration otherwise. For example, an
    // average of 80.5 sorts ahead of a hydration of 70.
    val nonCompletedFriends =
        (friends - completedFriends.toSet())
            .sortedWith { a, b ->
                (b.activeFriend?.sevenDayAverage ?: b.hydration.toDouble()).compareTo(
                    (a.activeFriend?.sevenDayAverage ?: a.hydration.toDouble())
                )
            }

    Column(
        verticalArrangement = Arrangement.Top, horizontalAlignment =
        Alignment.Start
    )
    {
        nonCompletedFriends.forEachIndexed { index, friend ->

            // Show the divider
            if (!highlighted && index != 0 || highlighted) {
                Divider(color = lightDividerColor, thickness = 1.dp)
            }

            // Manage the position
            val position = completedFriends.size + index + 1

            // We need to know where in the list this item is
            val placement = if (friends.size == 1 && completedFriends.isEmpty()) {
                3
            } else if (completedFriends.isEmpty() && index == 0) {
                0
            } else if (index == nonCompletedFriends.size - 1) {
                2
            } else {
                1
            }

            LeaderboardFriendItem(
                friend = friend,
                position = position,
                placement = placement,
                actionHandler = actionHandler
            )
        }
    }
}

/**
 * Draws one leaderboard row. The placement code from Leaderboard decides which corners are
 * rounded, and highlighted enlarges the row and avatar and hides the rank.
 */
@Composable
fun LeaderboardFriendItem(
    friend: Friend,
    highlighted: Boolean = false,
    position: Int,
    placement: Int,
    actionHandler: (SocialAction) -> Unit
) {
    // Modifier order matters here. clip comes before clickable, so the press ripple follows the
    // rounded shape. padding comes after clickable, so the padded edge also responds to taps.
    Row(
        horizontalArrangement = Arrangement.Start, verticalAlignment =
        Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = if (highlighted) 92.dp else 80.dp)
            .clip(
                // Handle single list
                shape = if (placement == 3) {
                    // A lone row is rounded on all four corners, while the codes below round only
                    // the top or bottom edge.
                    RoundedCornerShape(20.dp)
                } else {
                    when (placement) {
                        0 -> RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp) // Top item
                        2 -> RoundedCornerShape(
                            bottomStart = 20.dp,
                            bottomEnd = 20.dp
                        ) // Bottom item
                        else -> RectangleShape // Middle item
                    }
                }
            )
            .clickable {
                // Every tap sends a ShowFriendDetails action for this row's friend.
                actionHandler.invoke(
                    SocialAction.ShowFriendDetails(friend)
                )
            }
            .padding(horizontal = 20.dp, vertical = 10.dp)
    ) {

        val commonStyle = TellarixTypography.normal.copy(
            color = textColor,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center
        )

        // The rank column has a fixed width of 24.dp, so names and avatars line up across rows
        // whatever the rank's digit count.
        if (!highlighted)
        {
            AutoSizeText(
                text = position.toString(),
                textStyle = commonStyle.copy(fontSize = 20.sp),
                modifier = Modifier.width(24.dp),
                textColor = textColor
            )

            Spacer(Modifier.width(10.dp))
        }


        // The box is 64.dp when highlighted and 48.dp otherwise, and FriendProfile fills it.
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier.size(if (highlighted) 64.dp else 48.dp)
        ) {

            // Friend profile
            FriendProfile(
                friend,
                3.dp,
                false,
                actionHandler
            )
        }

        Spacer(Modifier.width(10.dp))

        // weight(1f) gives the names all leftover width, so long names are cut with an ellipsis
        // rather than pushing the hydration figure out of the row.
        Column(horizontalAlignment = Alignment.Start, verticalArrangement = Arrangement.Top,
            modifier = Modifier.weight(1f))
        {
            Text(
                text = friend.username, style = commonStyle.copy(
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Start
            ), softWrap = false, maxLines = 1, overflow = TextOverflow.Ellipsis)

            Text(
                text = friend.name, style = commonStyle.copy(
                fontSize = 12.sp, color = secondaryTextColor, textAlign = TextAlign.Start
                ), softWrap = false, maxLines = 1, overflow = TextOverflow.Ellipsis)
        }

        Spacer(Modifier.width(10.dp))

        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start)
        {

            // Hydration is shown as its raw integer followed by a percent sign.
            Text("${friend.hydration}%", style = commonStyle)

            Spacer(Modifier.width(4.dp))

            // contentDescription is null, so accessibility services skip the icon and read only
            // the percentage text.
            Icon(
                painter = painterResource(R.drawable.ic_hydration_goal),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = textColor
            )
        }
    }
}

@Preview
@Composable
fun PreviewFriendLeaderboard() {
    TellarixTheme {
    }
}
