/*
 * Builds the social section's page body from two nested crossfades. The outer one switches on
 * stateIndex: 0 is loading, 1 is content and 2 is error. The inner one switches on selectedTab: 0
 * is the all screen, 1 friends, 2 challenges and 3 requests. The caller owns the tab and
 * friends-tag indices and changes them through setSelectedTab and setSelectedFriendsTag. Each
 * tab's screen gets a wrapped handler that turns navigation actions into those index changes and
 * passes every other action to actionHandler.
 */
package velnora.com.tellarix.hidrateandroid.fragments.social.shared

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.tellarix.exhaustive
import velnora.com.tellarix.hidrateandroid.fragments.social.SocialViewModel.SocialAction
import velnora.com.tellarix.hidrateandroid.fragments.social.SocialViewModel.SocialState
import velnora.com.tellarix.hidrateandroid.fragments.social.challenges.ChallengesScreen
import velnora.com.tellarix.hidrateandroid.fragments.social.friends.FriendUtils
import velnora.com.tellarix.hidrateandroid.fragments.social.friends.SocialFriendsScreen
import velnora.com.tellarix.hidrateandroid.fragments.social.home.SocialAllScreen
import velnora.com.tellarix.hidrateandroid.fragments.social.requests.SocialRequestsScreen

/**
 * Renders the page content for each [SocialState].
 *
 * Navigation actions that change the tab or friends tag are handled here;
 * all other actions are passed on to [actionHandler].
 */
internal class SocialScreenPages(
    private val stateIndex: Int,
    private val selectedTab: Int,
    private val state: SocialState,
    private val setSelectedTab: (Int) -> Unit,
    private val setSelectedFriendsTag: (Int) -> Unit,
    private val actionHandler: (SocialAction) -> Unit,
    private val selectedFriendsTag: Int,
    private val selectedChallengesTag: Int,
) {
    /**
     * The whole page is built from the constructor values, so the caller must create a new
     * instance with the current indices and state before invoking it with the scaffold's padding.
     */
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // Crossfades on the integer index rather than on state, so changes inside the content
        // state do not replay the 250 ms fade; only a move between loading, content and error
        // does.
        Crossfade(
            targetState = stateIndex,
            animationSpec = tween(socialAnimationDuration),
            label = "social_page_cf",
        ) {
            when (it) {
                // While stateIndex is 0 the tabs are never composed, so their handlers are not
                // created yet.
                0 -> LoadingState(paddingValues)
                1 -> {
                    // The nested crossfade fades between tabs only while the outer state stays at
                    // 1.
                    Crossfade(
                        targetState = selectedTab,
                        animationSpec = tween(socialAnimationDuration),
                        label = "social_page_tab_cf",
                    ) { tabIndex ->
                        when (tabIndex) {
                            0 -> {
                                if (state is SocialState.Content) {
                                    // Keyed on the three callbacks, so the same lambda is reused
                                    // across recompositions and is rebuilt only when the caller
                                    // passes new callbacks.
                                    val handleAllAction = remember(setSelectedTab, setSelectedFriendsTag, actionHandler) {
                                        { action: SocialAction ->
                                            when (action) {
                                                is SocialAction.GoToChallenges -> {
                                                    setSelectedTab(2)
                                                }
                                                is SocialAction.GoToFriends -> {
                                                    setSelectedTab(1)
                                                    // Tag 0 maps to FriendTag.Leaderboard in the friends
                                                    // tab below, so this opens the leaderboard view.
                                                    setSelectedFriendsTag(0)
                                                }
                                                is SocialAction.GoToAddFriends -> {
                                                    setSelectedTab(1)
                                                    // Tag 2 maps to FriendTag.AddFriends, so this opens
                                                    // the friends tab on its add-friends view.
                                                    setSelectedFriendsTag(2)
                                                }
                                                is SocialAction.AcceptFR -> {
                                                    // Friend-request accept and deny from this tab only
                                                    // switch to the requests tab (index 3); the action
                                                    // itself is not passed to actionHandler.
                                                    setSelectedTab(3)
                                                }
                                                is SocialAction.DenyFR -> {
                                                    setSelectedTab(3)
                                                }
                                                else -> {
                                                    // Any action that is not navigation goes to the
                                                    // caller's handler unchanged.
                                                    actionHandler(action)
                                                }
                                            }
                                        }
                                    }
                                    SocialAllScreen(state, handleAllAction)
                                } else {
                                    ErrorState(paddingValues)
                                }
                            }
                            1 -> {
                                // Maps the stored tag to a FriendTag; any value outside 0 to 2
                                // falls back to Leaderboard. For example, a tag of 5 shows the
                                // leaderboard.
                                val currentTag = when (selectedFriendsTag) {
                                    0 -> FriendUtils.FriendTag.Leaderboard
                                    1 -> FriendUtils.FriendTag.Alphabetic
                                    2 -> FriendUtils.FriendTag.AddFriends
                                    else -> FriendUtils.FriendTag.Leaderboard
                                }
                                if (state is SocialState.Content) {
                                    // Only add-friends is intercepted here, since this tab is
                                    // already the friends tab; only the tag needs to change.
                                    val handleFriendAction = remember(setSelectedFriendsTag, actionHandler) {
                                        { action: SocialAction ->
                                            when (action) {
                                                is SocialAction.GoToAddFriends -> {
                                                    setSelectedFriendsTag(2)
                                                }
                                                else -> {
                                                    actionHandler(action)
                                                }
                                            }
                                        }
                                    }
                                    SocialFriendsScreen(state, currentTag, handleFriendAction)
                                } else {
                                    ErrorState(paddingValues)
                                }
                            }
                            2 -> {
                                if (state is SocialState.Content) {
                                    // Challenges gets actionHandler directly, so none of its
                                    // actions change the tab or tag here.
                                    ChallengesScreen(state, selectedChallengesTag, actionHandler)
                                } else {
                                    ErrorState(paddingValues)
                                }
                            }
                            3 -> {
                                // Like the other tabs, this one shows the error state when state is
                                // not Content.
                                val content = state as? SocialState.Content
                                // Add-friends from the requests tab moves to tab 1 with tag 2, the
                                // same jump the all screen makes.
                                val handleRequestsAction = remember(setSelectedTab, setSelectedFriendsTag, actionHandler) {
                                    { action: SocialAction ->
                                        when (action) {
                                            is SocialAction.GoToAddFriends -> {
                                                setSelectedTab(1)
                                                setSelectedFriendsTag(2)
                                            }
                                            else -> {
                                                actionHandler(action)
                                            }
                                        }
                                    }
                                }
                                if (content != null) {
                                    SocialRequestsScreen(content, handleRequestsAction)
                                } else {
                                    ErrorState(paddingValues)
                                }
                            }
                            else -> { ErrorState(paddingValues) }
                        }
                    }
                }
                // Any stateIndex other than 0, 1 or 2 falls to the empty branch below and draws
                // nothing.
                2 -> { // error state
                    ErrorState(paddingValues)
                }
                else -> {}
            }.exhaustive
        }
    }
}
