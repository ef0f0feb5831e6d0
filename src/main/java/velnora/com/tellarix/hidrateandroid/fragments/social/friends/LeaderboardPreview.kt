/*
 * Shows Leaderboard in the preview pane, fed with the FriendUtils
 * friendsWithNoOneHundredClubPreview sample list; clicks do nothing.
 */
package velnora.com.tellarix.hidrateandroid.fragments.social.friends

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Composable
@Preview(showBackground = true)
fun LeaderboardPreview() {
    Leaderboard(
        friends = FriendUtils.getFriendsWithNoOneHundredClubPreview(),
        highlighted = true,
        actionHandler = {}
    )
}
