/*
 * Shows OneHundredPercentClub with the FriendUtils sample friends; the leaderboard click callback
 * is empty.
 */
package velnora.com.tellarix.hidrateandroid.fragments.social.friends

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Composable
@Preview(showBackground = true)
fun OneHundredPercentClubPreview() {
    OneHundredPercentClub(
        friends = FriendUtils.getFriendsPreview(),
        actionHandler = {},
    )
}
