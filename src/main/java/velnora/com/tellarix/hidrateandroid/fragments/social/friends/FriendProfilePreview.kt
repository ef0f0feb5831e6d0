/*
 * Shows FriendProfile in the preview pane for the FriendUtils sample friend.
 */
package velnora.com.tellarix.hidrateandroid.fragments.social.friends

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Composable
@Preview(showBackground = true)
fun FriendProfilePreview() {
    FriendProfile(
        friend = FriendUtils.friendPreview,
        ringWidth = 3.dp,
        clickable = true, actionHandler = {}
    )
}
