/*
 * Renders the challenges area of the social screen with Jetpack Compose from a SocialState.Content
 * snapshot, and sends every user action back up through one actionHandler callback.
 * ChallengesScreen wraps a one-item LazyColumn and passes its index on to ContentStateItem.
 * AllChallenges, SpecificChallenges, ChallengesGrid and ChallengesRow each arrange ChallengeCard
 * views taken from state.challenges. AllChallenges shows a wide featured card above a two-column
 * grid, and ChallengesRow scrolls the incomplete challenges sideways. The only state kept here is
 * remembered scroll position.
 */
package velnora.com.tellarix.hidrateandroid.fragments.social.challenges

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.fragments.social.SocialViewModel
import velnora.com.tellarix.hidrateandroid.fragments.social.challenges.ChallengeUtils.Challenge
import velnora.com.tellarix.hidrateandroid.fragments.social.challenges.ChallengeUtils.ChallengeStatus

@Composable
fun ChallengesScreen(
    state: SocialViewModel.SocialState.Content,
    index: Int = 0,
    actionHandler: (SocialViewModel.SocialAction) -> Unit,
) {
    // Zero inner padding means only the side, top and bottom margins from the LazyColumn
    // contentPadding apply.
    ContentState(
        innerPadding = PaddingValues(0.dp),
        state = state,
        index = index,
        actionHandler = actionHandler
    )
}

@Composable
private fun ContentState(
    innerPadding: PaddingValues,
    state: SocialViewModel.SocialState.Content,
    index: Int = 0,
    actionHandler: (SocialViewModel.SocialAction) -> Unit,
) {
    val lazyListState = rememberLazyListState()
    val standardTopMargin = dimensionResource(id = R.dimen.standard_top_margin)
    val standardBottomMargin = dimensionResource(id = R.dimen.standard_bottom_margin)

    val paddingValues = PaddingValues(
        start = dimensionResource(id = R.dimen.standard_side_margin),
        top = standardTopMargin,
        end = dimensionResource(id = R.dimen.standard_side_margin),
        bottom = standardBottomMargin
    )

    // The column holds a single item, so all of its content scrolls as one block instead of being
    // composed lazily per challenge.
    LazyColumn(
        modifier = Modifier.padding(innerPadding),
        state = lazyListState,
        contentPadding = paddingValues
    ) {
        item {
            ContentStateItem(index, state, actionHandler)
        }
    }
}

@Composable
fun AllChallenges(
    state: SocialViewModel.SocialState.Content,
    actionHandler: (SocialViewModel.SocialAction) -> Unit
) {
    //horizontal card for main item, then challenges grid for the rest

    //used as main card
    val feature = state.challenges.first()
    // first() throws on an empty list, so AllChallenges needs at least one challenge in state.
    ChallengeCard(
        challenge = feature,
        isCompact = false,
        actionHandler = actionHandler
    )

    Spacer(modifier = Modifier.height(challengeGridSpacing))

    // drop(1) leaves out the featured card. With exactly one challenge the grid is empty, but the
    // spacer above it still renders.
    ChallengesGrid(
        challenges = state.challenges.drop(1),
        actionHandler = actionHandler
    )
}

@Composable
fun SpecificChallenges(
    state: SocialViewModel.SocialState.Content,
    filter: ChallengeStatus,
    grid: Boolean,
    actionHandler: (SocialViewModel.SocialAction) -> Unit
) {
    // Both branches show only challenges whose status equals filter. The list branch stacks
    // full-width cards with a 20dp gap after each one.
    if (grid) {
        ChallengesGrid(
            challenges = state.challenges.filter { it.status == filter },
            actionHandler = actionHandler
        )
    } else {
        state.challenges.filter { it.status == filter }.forEach { challenge ->
            ChallengeCard(
                challenge = challenge,
                isCompact = false,
                actionHandler = actionHandler
            )

            Spacer(modifier = Modifier.height(20.dp))
        }
    }
}

@Composable
fun ChallengesGrid(
    challenges: List<Challenge>,
    actionHandler: (SocialViewModel.SocialAction) -> Unit
) {
    //iterate and group into rows - do this by taking two challenges at once and placing them both side by side
    challenges.chunked(2).forEach { pair ->
        Row(
            modifier = Modifier
                .fillMaxWidth()
        ) {
            // chunked(2) leaves a one-element last chunk when the count is odd, so 5 challenges
            // give rows of 2, 2 and 1. getOrNull then yields null, and the second Box stays empty
            // but still takes half the width, which keeps the lone card aligned with the column
            // above it.
            val firstChallenge = pair.getOrNull(0)
            val secondChallenge = pair.getOrNull(1)

            Box(modifier = Modifier.weight(1f)) {
                firstChallenge?.let {
                    ChallengeCard(
                        challenge = it,
                        isCompact = true,
                        actionHandler = actionHandler
                    )
                }
            }

            Spacer(modifier = Modifier.width(challengeGridSpacing))

            Box(modifier = Modifier.weight(1f)) {
                secondChallenge?.let {
                    ChallengeCard(
                        challenge = it,
                        isCompact = true,
                        actionHandler = actionHandler
                    )
                }
            }
        }

        // This vertical gap follows every row, including the last one.
        Spacer(modifier = Modifier.height(challengeGridSpacing))
    }
}

@Composable
fun ChallengesRow(
    state: SocialViewModel.SocialState.Content,
    actionHandler: (SocialViewModel.SocialAction) -> Unit
) {
    val lazyListState = rememberLazyListState()
    // Incomplete means any status other than COMPLETED.
    val inCompleteChallenges =
        state.challenges.filter { it.status != ChallengeStatus.COMPLETED }
    // This is a fixed card width, converted to dp when it is passed to each row item.
    val width = 320

    // A single incomplete challenge fills the width as a chart card instead of sitting in a
    // one-item row. Zero or several go to the LazyRow, which for zero shows nothing but padding.
    if (inCompleteChallenges.size == 1) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = dimensionResource(R.dimen.standard_side_margin)
                )
        ) {
            ChallengeCard(
                challenge = inCompleteChallenges.first(),
                isCompact = false,
                actionHandler = actionHandler
            )

        }
    } else {
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            state = lazyListState,
            contentPadding = PaddingValues(
                horizontal = dimensionResource(R.dimen.standard_side_margin)
            ), horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // This applies the same filter as inCompleteChallenges and adds one lazy item per
            // challenge.
            state.challenges.filter { it.status != ChallengeStatus.COMPLETED }.forEach { challenge ->
                item {
                    ChallengesRowItem(width.dp, challenge, actionHandler)
                }
            }
        }
    }
}

/**
 * The page of the selected challenges tag: 0 all, 1 active, 2 upcoming, 3 complete.
 */
@Composable
private fun ContentStateItem(
    index: Int,
    state: SocialViewModel.SocialState.Content,
    actionHandler: (SocialViewModel.SocialAction) -> Unit
) {
    when (index) {
        0 -> if (state.challenges.isNotEmpty()) AllChallenges(state, actionHandler)
        1 -> SpecificChallenges(state, ChallengeStatus.ACTIVE, true, actionHandler)
        2 -> SpecificChallenges(state, ChallengeStatus.UPCOMING, true, actionHandler)
        else -> SpecificChallenges(state, ChallengeStatus.COMPLETED, true, actionHandler)
    }
}

/**
 * One card of the sideways row of incomplete challenges, width wide.
 */
@Composable
private fun ChallengesRowItem(
    width: Dp,
    challenge: Challenge,
    actionHandler: (SocialViewModel.SocialAction) -> Unit
) {
    Box(modifier = Modifier.width(width)) {
        ChallengeCard(challenge = challenge, isCompact = false, actionHandler = actionHandler)
    }
}

/**
 * The same gap is used between grid columns, between grid rows and below the featured card.
 */
val challengeGridSpacing = 16.dp

@Preview(showBackground = true, backgroundColor = 0xFFFEF3F0)
@Composable
fun PreviewChallengesScreen() {
    // Only challenges is supplied, so the other Content parameters keep their defaults.
    val mockStateContent = SocialViewModel.SocialState.Content(
        challenges = ChallengeUtils.getChallengesPreview()
    )

    // index defaults to 0, and the empty trailing lambda ignores all actions in the preview.
    ChallengesScreen(
        state = mockStateContent
    ) { }
}
