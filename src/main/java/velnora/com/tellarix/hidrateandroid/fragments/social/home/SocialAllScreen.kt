/*
 * Renders the social overview as one scrolling list built from a SocialState.Content snapshot:
 * pending friend requests, then a challenges section, then a friends leaderboard. The challenges
 * and friends sections each fall back to a placeholder when their list is empty. SocialAllScreen
 * is the public entry point and delegates to ContentState. Every user interaction goes out as a
 * SocialAction through the single actionHandler callback, so the only state held here is the
 * list's scroll position. The preview feeds sample data through the same entry point.
 */
package velnora.com.tellarix.hidrateandroid.fragments.social.home

import android.content.res.Configuration
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.Wallpapers
import androidx.compose.ui.unit.dp

import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.fragments.social.SocialViewModel.SocialAction
import velnora.com.tellarix.hidrateandroid.fragments.social.SocialViewModel.SocialState
import velnora.com.tellarix.hidrateandroid.fragments.social.challenges.ChallengeUtils
import velnora.com.tellarix.hidrateandroid.fragments.social.challenges.ChallengesRow
import velnora.com.tellarix.hidrateandroid.fragments.social.friends.FriendUtils
import velnora.com.tellarix.hidrateandroid.fragments.social.friends.FriendsLeaderboard
import velnora.com.tellarix.hidrateandroid.fragments.social.misc.SocialPlaceholder
import velnora.com.tellarix.hidrateandroid.fragments.social.requests.FriendRequest
import velnora.com.tellarix.hidrateandroid.fragments.social.requests.RequestsUtils
import velnora.com.tellarix.hidrateandroid.fragments.social.requests.SecondFriendRequest
import velnora.com.tellarix.hidrateandroid.history.log.GenericHeader

@Composable
fun SocialAllScreen(state: SocialState.Content, actionHandler: (SocialAction) -> Unit) {
    ContentState(state, actionHandler)
}

@Composable
private fun ContentState(
    content: SocialState.Content,
    actionHandler: (SocialAction) -> Unit
) {
    // Remembered so the scroll position survives recompositions caused by new content snapshots.
    val listState = rememberLazyListState()
    LazyColumn(
        state = listState,
        contentPadding = PaddingValues(
            top = dimensionResource(R.dimen.standard_top_margin),
            bottom = dimensionResource(R.dimen.standard_bottom_margin)
        ),
    ) {
        // All sections live in a single item, so they are composed together rather than lazily one
        // by one.
        item {
            Column(modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.standard_side_margin))) {
                // Deleted requests are dropped before counting: with three requests of which two
                // are deleted, only one card shows and no SecondFriendRequest appears.
                val friendRequests = content.friendRequests.filter { !it.isDeleted }
                if (friendRequests.isNotEmpty()) {
                    FriendRequest(friendRequests.first(), actionHandler)
                    // Only the first request is rendered with its data; any count above one adds
                    // the same argument-less second card.
                    if (friendRequests.size > 1)
                        SecondFriendRequest()
                    Spacer(Modifier.height(20.dp))
                }

                // Tapping the header sends GoToChallenges whether or not there are challenges.
                GenericHeader(stringResource(R.string.challenges)) {
                    actionHandler(SocialAction.GoToChallenges)
                }
            }

            // ChallengesRow sits outside the side-margin Column, unlike the placeholder below,
            // which gets the horizontal padding.
            if (content.challenges.isNotEmpty())
                ChallengesRow(content, actionHandler)
            else {
                Column(modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.standard_side_margin))) {
                    // Unlike the friends placeholder, this one passes null for buttonText.
                    SocialPlaceholder(
                        title = stringResource(R.string.no_challenges_available),
                        desc = stringResource(R.string.check_back_soon),
                        buttonText = null,
                        actionHandler = actionHandler)
                }
            }

            Spacer(Modifier.height(20.dp))

            Column(modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.standard_side_margin))) {
                GenericHeader(stringResource(R.string.friends_leaderboard)) {
                    actionHandler(SocialAction.GoToFriends)
                }
                // The leaderboard receives the whole content object rather than just the friends
                // list.
                if (content.friends.isNotEmpty())
                    FriendsLeaderboard(content, false, actionHandler)
                else {
                    SocialPlaceholder(
                        title = stringResource(R.string.no_friends_found),
                        desc = stringResource(R.string.time_to_fill_your_friends_list),
                        buttonText = stringResource(R.string.add_friends),
                        actionHandler = actionHandler)
                }
            }
        }
    }
}

@Preview(showBackground = true)
@Preview(showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES, wallpaper = Wallpapers.NONE)
@Composable
fun PreviewAllScreen() {
    val content = SocialState.Content(
        challenges = ChallengeUtils.getChallengesPreview(),
        friends = FriendUtils.getFriendsPreview(),
        friendRequests = RequestsUtils.getFriendRequestsPreview())
    // The empty handler means preview interactions do nothing.
    SocialAllScreen(content) {
    }
}
