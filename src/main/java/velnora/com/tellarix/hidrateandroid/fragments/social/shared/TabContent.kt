/*
 * Draws one social tab header: its title, highlighted when selectedTab equals index, plus an
 * animated request-count bubble on the requests tab only. Bubble visibility is kept in remembered
 * state that each composition rewrites from the current state, so AnimatedVisibility animates
 * whenever pending requests appear or disappear.
 */
package velnora.com.tellarix.hidrateandroid.fragments.social.shared

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.fragments.social.SocialViewModel

internal class TabContent(
    private val name: String,
    private val selectedTab: Int,
    private val index: Int,
    private val state: SocialViewModel.SocialState,
) {
    @Composable
    fun invoke(columnScope: ColumnScope) {
        Row(
            modifier = Modifier.wrapContentHeight(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            TabText(
                text = name,
                selected = selectedTab == index,
            )

            // With no keys, the holder is created only once and keeps its first value until the
            // assignment at the end of this Row updates it for later compositions.
            val bubbleVisible = remember {
                mutableStateOf(
                    state is SocialViewModel.SocialState.Content
                            && state.friendRequests.any { !it.isDeleted },
                )
            }

            // The requests tab is found by comparing its displayed title, not its index.
            if (name == stringResource(R.string.tab_requests)) {
                // Enter widens over 0–200 ms, then fades in over 200–450 ms. Exit fades out over
                // 0–250 ms, then shrinks over 250–450 ms. Width and opacity never change at the
                // same time.
                AnimatedVisibility(
                    visible = bubbleVisible.value,
                    enter = expandHorizontally(animationSpec = tween(200, delayMillis = 0)) +
                            fadeIn(animationSpec = tween(250, delayMillis = 200)),
                    exit = shrinkHorizontally(animationSpec = tween(200, delayMillis = 250)) +
                            fadeOut(animationSpec = tween(250, delayMillis = 0)),
                    content = { TabBubbleContent(state).invoke(this) },
                )
            }

            // The bubble is only shown on the requests tab while there are pending requests
            bubbleVisible.value =
                state is SocialViewModel.SocialState.Content
                        && state.friendRequests.any { !it.isDeleted }
                        && name == stringResource(R.string.tab_requests)
        }
    }
}
