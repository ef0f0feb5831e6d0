/*
 * Renders the pending friend-request count as a notification bubble, counting only requests not
 * marked deleted; any state other than Content gives the bubble no count.
 */
package velnora.com.tellarix.hidrateandroid.fragments.social.shared

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment

import velnora.com.tellarix.hidrateandroid.fragments.social.SocialViewModel

internal class TabBubbleContent(private val state: SocialViewModel.SocialState) {
    @Composable
    fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        // For three requests with one deleted, the bubble text is "2".
        val text = if (state is SocialViewModel.SocialState.Content) {
            state.friendRequests.filterNot { it.isDeleted }.size.toString()
        } else ""

        Row(verticalAlignment = Alignment.Top) {
            NotificationBubble(text = text)
        }
    }
}
