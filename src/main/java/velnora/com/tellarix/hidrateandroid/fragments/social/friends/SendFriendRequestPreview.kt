/*
 * Shows SendFriendRequest in the Compose preview pane with an empty username callback, so input
 * does nothing.
 */
package velnora.com.tellarix.hidrateandroid.fragments.social.friends

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Composable
@Preview(showBackground = true)
fun SendFriendRequestPreview() {
    SendFriendRequest(
        actionHandler = {}
    )
}
