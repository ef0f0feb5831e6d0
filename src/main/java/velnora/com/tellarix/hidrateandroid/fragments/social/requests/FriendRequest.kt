/*
 * Shows one incoming friend request by reusing the shared user-message card, filled with a fixed
 * subject and title, a "From" line with the sender's username, and their profile picture. The
 * card's actions become social actions: a friend-accepted action becomes an accept, a dismissal
 * becomes a deny, and both carry the pending request and the username. Any other card action is
 * ignored. A thin, rounded, translucent strip is also offered to sit below the card, along with a
 * themed preview.
 */
package velnora.com.tellarix.hidrateandroid.fragments.social.requests

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import velnora.com.design.theme.TellarixTheme
import velnora.com.design.theme.water
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.messages.UserMessage
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.messages.UserMessageViewModel
import velnora.com.tellarix.hidrateandroid.fragments.social.SocialViewModel
import velnora.com.tellarix.hidrateandroid.parse.UserMessage

/**
 * Callers only ever receive an accept or a deny action. The pending request passed along may be
 * null, as it is for preview data.
 */
@Composable
fun FriendRequest(friendRequest: RequestsUtils.FriendRequest,
                  actionHandler: (SocialViewModel.SocialAction) -> Unit) {

    val profilePicUrl = friendRequest.profilePicUrl
    UserMessage(
        Modifier,
        "",
        "",
        UserMessage(
            id = null,
            title = "New Friend Request",
            body = "From ${friendRequest.username}",
            imageUrl = profilePicUrl,
            action = "AddFriend",
            actionPayload = friendRequest.username,
            dismissible = true,
        )
    ) { action ->
        when (action) {
            is UserMessageViewModel.UserMessageAction.UserMessageFriendAccepted -> {
                // The accept action carries the same request and username that filled the card, so
                // the handler knows which request was answered.
                actionHandler(SocialViewModel.SocialAction.AcceptFR(friendRequest.pendingRequest,
                    friendRequest.username))
            }
            is UserMessageViewModel.UserMessageAction.UserMessageDismissed -> {
                // Dismissing the card counts as declining the request, not just hiding it.
                actionHandler(SocialViewModel.SocialAction.DenyFR(friendRequest.pendingRequest,
                    friendRequest.username))
            }
            else -> Unit
        }
    }
}

@Composable
fun SecondFriendRequest() {
    // It is 12dp high, inset 20dp on each side and rounded only at the bottom, so it looks like
    // the edge of a card stacked behind another.
    Box(modifier = Modifier
        .fillMaxWidth()
        .height(12.dp)
        .padding(vertical = 0.dp, horizontal = 20.dp)
        .clip(RoundedCornerShape(bottomEnd = 20.dp, bottomStart = 20.dp))
        .background(color = water.copy(alpha = .4f)))

}

@Preview
@Composable
fun PreviewFriendRequest() {
    TellarixTheme {
        // Taps do nothing here because the handler is empty.
        FriendRequest(RequestsUtils.FriendRequest("preview_user", "", null)) {

        }
    }
}
