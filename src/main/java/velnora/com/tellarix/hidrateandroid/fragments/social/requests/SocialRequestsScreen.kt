/*
 * Shows the friend-requests tab of the social screen. The public entry point passes the state and
 * action callback to a private composable that builds a padded lazy list. That list's single item
 * crossfades between the request rows and a placeholder, depending on whether any request is still
 * not deleted. The same action callback is passed to every request row and to the placeholder, so
 * all user actions go back to the caller.
 */
package velnora.com.tellarix.hidrateandroid.fragments.social.requests

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.fragments.social.SocialViewModel
import velnora.com.tellarix.hidrateandroid.fragments.social.misc.SocialPlaceholder
import velnora.com.tellarix.hidrateandroid.fragments.social.shared.socialAnimationDuration

@Composable
fun SocialRequestsScreen(
    state: SocialViewModel.SocialState.Content,
    actionHandler: (content: SocialViewModel.SocialAction) -> Unit
) {
    ContentState(content = state, actionHandler = actionHandler)
}

@Composable
private fun ContentState(
    content: SocialViewModel.SocialState.Content,
    actionHandler: (content: SocialViewModel.SocialAction) -> Unit
) {

    val listState = rememberLazyListState()
    // Start and end padding both use the side margin, so the list is inset equally on left and
    // right.
    val startPadding = dimensionResource(id = R.dimen.standard_side_margin)
    val topPadding = dimensionResource(id = R.dimen.standard_top_margin)
    val endPadding = dimensionResource(id = R.dimen.standard_side_margin)
    val bottomPadding = dimensionResource(id = R.dimen.standard_bottom_margin)
    val paddingValues = PaddingValues(startPadding, topPadding, endPadding, bottomPadding)
    return LazyColumn(
        modifier = Modifier,
        state = listState,
        contentPadding = paddingValues
    ) {
        // All rows live in one lazy item, so they are composed together rather than recycled one
        // by one, and the crossfade can swap the whole block.
        item {
            // The target is false for an empty list or when every request is deleted; for example,
            // two requests that are both deleted show the placeholder.
            Crossfade(
                targetState = content.friendRequests.any { !it.isDeleted },
                animationSpec = tween(socialAnimationDuration),
                label = "request_page_cf"
            ) {
                if (it) {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Deleted requests stay in the loop, so AnimatedVisibility can run their
                        // exit when isDeleted turns true: fade for 200 ms, then shrink from 200 to
                        // 400 ms.
                        content.friendRequests.forEach {
                            AnimatedVisibility(
                                visible = !it.isDeleted,
                                enter = fadeIn(),
                                exit = fadeOut(tween(200)) + shrinkVertically(tween(200, 200))
                            ) {
                                Column(modifier = Modifier.fillMaxWidth()) {
                                    FriendRequest(friendRequest = it, actionHandler = actionHandler)
                                    // The spacer sits inside the animated column, so the 10 dp gap
                                    // shrinks away with its row.
                                    Spacer(modifier = Modifier.height(10.dp))
                                }
                            }
                        }
                    }
                } else {
                    SocialPlaceholder(
                        stringResource(id = R.string.no_requests_found),
                        stringResource(id = R.string.time_to_fill_your_friends_list),
                        stringResource(id = R.string.add_friends),
                        actionHandler
                    )
                }
            }
        }
    }
}


@Preview(showSystemUi = true, showBackground = true)
@Composable
fun PreviewRequestsScreen() {
    // Uses the default Content, and the empty handler drops every action.
    val content = SocialViewModel.SocialState.Content()
    SocialRequestsScreen(state = content, actionHandler = {

    })
}
