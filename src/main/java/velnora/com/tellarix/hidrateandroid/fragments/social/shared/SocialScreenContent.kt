/*
 * Renders the social screen as a callable composable object: the constructor captures the current
 * state, the selected tab and tag indexes and their setters, and invoke() draws a toolbar, the tab
 * bar and a tag row for tabs 1 and 2. Toolbar actions go through a local wrapper that turns the
 * add-friends action into tab and tag changes and forwards every other action unchanged.
 * previousTabs is shared mutable state that each tab branch refreshes, so the last tag row can
 * still be drawn while the row animates out.
 */
package velnora.com.tellarix.hidrateandroid.fragments.social.shared

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import velnora.com.design.theme.cardBackgroundColor
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.fragments.social.SocialViewModel

/**
 * Composable content of the social screen: toolbar, tabs and the tag row of the selected tab.
 */
class SocialScreenContent(
    private val setSelectedTab: (Int) -> Unit,
    private val setSelectedFriendsTag: (Int) -> Unit,
    private val actionHandler: (SocialViewModel.SocialAction) -> Unit,
    private val state: SocialViewModel.SocialState,
    private val selectedTab: Int,
    private val previousTabs: MutableState<List<String>>,
    private val selectedFriendsTag: Int,
    private val selectedChallengesTag: Int,
    private val setSelectedChallengesTag: (Int) -> Unit,
) {
    @Composable
    operator fun invoke() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Keyed on the three callbacks, so the wrapper lambda is rebuilt only when one of them
            // changes.
            val onAction: (SocialViewModel.SocialAction) -> Unit = remember(
                setSelectedTab, setSelectedFriendsTag, actionHandler
            ) {
                { action ->
                    if (action is SocialViewModel.SocialAction.GoToAddFriends) {
                        setSelectedTab(1)          // Switch to Friends tab
                        setSelectedFriendsTag(2)   // Select “Add Friend” sub-tab
                    } else {
                        actionHandler(action)
                    }
                }
            }

            SocialToolbar(onAction, cardBackgroundColor)
            SocialTabs(state, selectedTab, setSelectedTab)

            // AnimatedVisibility keeps composing its content during the exit animation, so after
            // switching to, say, tab 0 the else branch below still runs until the row is gone.
            AnimatedVisibility(visible = selectedTab == 1 || selectedTab == 2) {
                when (selectedTab) {
                    1 -> {
                        val tabs = listOf(
                            stringResource(R.string.leaderboard),
                            stringResource(R.string.tag_alphabetic),
                            stringResource(R.string.add_friends)
                        )
                        // Stores these labels so the else branch can redraw this row while it is
                        // being hidden.
                        previousTabs.value = tabs
                        SocialTags(tabs, selectedFriendsTag, setSelectedFriendsTag)
                    }

                    2 -> {
                        val tabs = listOf(
                            stringResource(R.string.tag_all),
                            stringResource(R.string.tag_active),
                            stringResource(R.string.tag_upcoming),
                            stringResource(R.string.complete)
                        )
                        previousTabs.value = tabs
                        SocialTags(tabs, selectedChallengesTag, setSelectedChallengesTag)
                    }

                    else -> {
                        // While hiding, keep showing the last tag row
                        if (previousTabs.value.isNotEmpty()) {
                            val tabs = previousTabs.value
                            // The row length tells the two rows apart: four labels means
                            // challenges and three means friends. For example, leaving tab 2
                            // leaves four stored labels, so selectedChallengesTag stays
                            // highlighted.
                            val index = if (tabs.size == 4) selectedChallengesTag else selectedFriendsTag
                            val onSelect = if (tabs.size == 4) setSelectedChallengesTag else setSelectedFriendsTag
                            SocialTags(tabs, index, onSelect)
                        }
                    }
                }
            }
        }
    }
}
