/*
 * Renders the friends area of the social screen as one of three tabs (a hydration leaderboard, an
 * alphabetically sectioned friend list, or an add-friends panel), chosen by a FriendTag and
 * cross-faded when the tag changes. SocialFriendsScreen passes the view model's Content state to
 * ContentState, which picks the tab body or a placeholder when there is nobody to list. Every
 * child gets the same actionHandler, so user actions go back to SocialViewModel as SocialAction
 * values instead of being handled here. The Alphabetic path reads User.getCurrentUser() with a
 * non-null assertion, so it needs a signed-in user.
 */
package velnora.com.tellarix.hidrateandroid.fragments.social.friends

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import velnora.com.design.theme.cardBackgroundColor
import velnora.com.design.theme.lightDividerColor
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.fragments.social.SocialViewModel
import velnora.com.tellarix.hidrateandroid.fragments.social.misc.SocialPlaceholder
import velnora.com.tellarix.hidrateandroid.fragments.social.shared.socialAnimationDuration
import velnora.com.tellarix.hidrateandroid.parse.User

import java.util.Locale

/**
 * Public entry point that forwards its arguments unchanged to ContentState.
 */
@Composable
fun SocialFriendsScreen(
    state: SocialViewModel.SocialState.Content,
    tab: FriendUtils.FriendTag,
    actionHandler: (SocialViewModel.SocialAction) -> Unit
) {
    ContentState(
        state,
        tab,
        actionHandler
    )
}

@Composable
private fun ContentState(
    content: SocialViewModel.SocialState.Content,
    tag: FriendUtils.FriendTag,
    actionHandler: (SocialViewModel.SocialAction) -> Unit
) {
    // Config
    val state = rememberLazyListState()
    // The three margins come from dimension resources, so each screen configuration supplies its
    // own values.
    val topMargin = dimensionResource(id = R.dimen.standard_top_margin)
    val bottomMargin = dimensionResource(id = R.dimen.standard_bottom_margin)
    val sideMargin = dimensionResource(id = R.dimen.standard_side_margin)
    // The padding is passed as contentPadding, so it surrounds the scrolled content as a whole.
    val values = PaddingValues( // Additional content padding
        start = sideMargin,
        end = sideMargin,
        bottom = bottomMargin,
        top = topMargin,
    )

    // UI
    LazyColumn(
        modifier = Modifier,
        state = state,
        contentPadding = values,
    ) {
        // The whole tab is one lazy item, so every row of the chosen tab is composed together
        // rather than lazily.
        item {
            // Crossfade runs for 250 ms; each tab body is built from the lambda's own tag, so the
            // outgoing tab keeps showing its own content while it fades out.
            Crossfade(
                targetState = tag,
                animationSpec = tween(socialAnimationDuration),
                label = "friend_tag_cf"
            ) {
                when (it) {
                    FriendUtils.FriendTag.Leaderboard -> {
                        // This check counts every entry in friends, including the current user,
                        // while the Alphabetic check below does not.
                        if (content.friends.isNotEmpty())
                            FriendsLeaderboard(
                                state = content,
                                showAll = true,
                                actionHandler = actionHandler
                            )
                        else
                            SocialPlaceholder(
                            title = stringResource(id = R.string.no_friends_found),
                            desc = stringResource(id = R.string.time_to_fill_your_friends_list),
                            buttonText = stringResource(id = R.string.add_friends),
                            actionHandler = actionHandler
                        )
                    }
                    FriendUtils.FriendTag.Alphabetic -> {
                        // Shows the placeholder when the only entry is the current user, because
                        // the alphabetic list leaves that user out; the !! throws when no user is
                        // signed in.
                        if (content.friends.any { it.username.equals(User.getCurrentUser()!!.username).not() })
                            FriendsAlphabetic(
                                state = content,
                                actionHandler = actionHandler
                            )
                        else
                            SocialPlaceholder(
                                title = stringResource(id = R.string.no_friends_found),
                                desc = stringResource(id = R.string.time_to_fill_your_friends_list),
                                buttonText = stringResource(id = R.string.add_friends),
                                actionHandler = actionHandler
                            )
                    }
                    FriendUtils.FriendTag.AddFriends -> {
                        AddFriends(
                            state = content,
                            actionHandler = actionHandler
                        )
                    }
                }
            }
        }
    }
}

// Leaderboard

@Composable
fun FriendsLeaderboard(
    state: SocialViewModel.SocialState.Content,
    showAll: Boolean = true,
    actionHandler: (SocialViewModel.SocialAction) -> Unit
) {
    val friends = state.friends
    // 95 is the threshold for the club: a friend at 95 or above counts as a member.
    val hasHundredPercent = friends.any { it.hydration >= FriendUtils.oneHundredClubThreshold }
    Column(
        modifier = Modifier
            .background(
                color = cardBackgroundColor,
                shape = backgroundShape
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The club section appears only when at least one friend reaches the threshold.
        if (friends.any { it.hydration >= FriendUtils.oneHundredClubThreshold }) OneHundredPercentClub(
            friends = state.friends,
            actionHandler = actionHandler
        )
        // With showAll the leaderboard lists every friend, club members included, in descending
        // hydration order.
        if (showAll)
            Leaderboard(
                friends = friends.sortedByDescending { it.hydration },
                highlighted = hasHundredPercent,
                actionHandler = actionHandler
            )
        else {
            // hundredPercent is computed but not passed on; only the below-threshold friends feed
            // the short leaderboard.
            val hundredPercent = friends.filter { it.hydration >= FriendUtils.oneHundredClubThreshold }
            val lessThanHundred = friends.filter { it.hydration < FriendUtils.oneHundredClubThreshold }
            // With 8 friends and 2 of them at 95 or above, the club shows and this list holds the
            // top 3 of the other 6; with no club members it holds the top 5.
            if (hasHundredPercent) Leaderboard(
                friends = lessThanHundred.sortedByDescending { it.hydration }.take(3),
                highlighted = hasHundredPercent,
                actionHandler = actionHandler
            )
            else Leaderboard(
                friends = lessThanHundred.sortedByDescending { it.hydration }.take(5),
                highlighted = hasHundredPercent,
                actionHandler = actionHandler
            )
        }
    }
}

// All Friends

@Composable
fun FriendsAlphabetic(
    state: SocialViewModel.SocialState.Content,
    actionHandler: (SocialViewModel.SocialAction) -> Unit
) {
    Column(
        modifier = Modifier
            .background(
                color = cardBackgroundColor,
                shape = backgroundShape
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The alphabet depends on the device's default locale, so the section letters differ
        // between languages.
        val locale = Locale.getDefault()
        val alphabet = FriendUtils.getAlphabet(locale)
        // The current user is removed; ContentState calls this only when at least one other friend
        // remains, and last() below would throw on an empty list.
        val friends = state.friends.filter { it.username.equals(User.getCurrentUser()!!.username).not() }
        // sortedBy uses plain String order, which is case-sensitive, so "Ann" sorts before "amy".
        val mutableFriends = friends.sortedBy { it.username }.toMutableList()
        // lastFriend is the last user overall, and only that user gets placement 2, whichever
        // section they fall in.
        val lastFriend = mutableFriends.last()
        val iterator = alphabet.iterator()
        var divided = false

        while (iterator.hasNext()) {
            val current = iterator.next()
            // Filters the remaining users rather than the full list, so a user placed under an
            // earlier letter never appears twice.
            val iterated =
                mutableFriends.filter { it.username.startsWith(current, ignoreCase = true) }
            if (iterated.isNotEmpty()) {
                // divided is false until the first non-empty section, so the divider appears only
                // between sections and never above the first.
                if (divided) Divider(color = lightDividerColor, thickness = 1.dp)
                AlphabeticHeader(current.toString())
                // index restarts at 1 in every section, so the numbers count within a letter
                // rather than across the whole list.
                iterated.forEachIndexed { index, user ->
                    mutableFriends.remove(user)
                    Divider(color = lightDividerColor, thickness = 1.dp)
                    LeaderboardFriendItem(
                        friend = user,
                        position = index + 1,
                        placement = if (user == lastFriend) 2 else 1,
                        actionHandler = actionHandler
                    )
                }
                divided = true
            }
        }

        // Account for Unicode
        if (mutableFriends.isNotEmpty()) {
            if (divided) Divider(color = lightDividerColor, thickness = 1.dp)
            val unicode = stringResource(R.string.dotdotdot)
            AlphabeticHeader(letter = unicode)
            mutableFriends.forEachIndexed { index, user ->
                Divider(color = lightDividerColor, thickness = 1.dp)
                LeaderboardFriendItem(
                    friend = user,
                    position = index + 1,
                    placement = if (user == lastFriend) 2 else 1,
                    actionHandler = actionHandler
                )
            }
        }
    }
}

// Add Friends

@Composable
fun AddFriends(
    state: SocialViewModel.SocialState.Content,
    actionHandler: (SocialViewModel.SocialAction) -> Unit
) {
    // Stacks the friend-request entry above the user's QR card, separated by a 20 dp gap.
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SendFriendRequest(actionHandler)
        //Spacer
        Spacer(Modifier.height(20.dp))
        // The QR card shows the signed-in user's own name and username, taken from state.user.
        UserQRCode(
            state = state,
            name = state.user.name,
            username = state.user.username,
            actionHandler = actionHandler
        )
    }
}

// Utility
val backgroundShape = RoundedCornerShape(20.dp)

// Previews
@Preview(showBackground = true)
@Composable
fun PreviewFriendsLeaderboardScreen() {
    // Each preview renders one tab from a default Content state with a no-op action handler.
    SocialFriendsScreen(
        state = SocialViewModel.SocialState.Content(),
        tab = FriendUtils.FriendTag.Leaderboard,
        actionHandler = {},
    )
}

@Preview(showBackground = true)
@Composable
fun PreviewFriendsAlphabeticScreen() {
    SocialFriendsScreen(
        state = SocialViewModel.SocialState.Content(),
        tab = FriendUtils.FriendTag.Alphabetic,
        actionHandler = {},
    )
}

@Preview(showBackground = true)
@Composable
fun PreviewAddFriendsScreen() {
    SocialFriendsScreen(
        state = SocialViewModel.SocialState.Content(),
        tab = FriendUtils.FriendTag.AddFriends,
        actionHandler = {},
    )
}
