/*
 * Draws the sound-reminder settings screen from a state value that the caller supplies. It picks
 * one of three views: a spinner, a list of content, or an error message. SoundReminderScreen wraps
 * the view in a Scaffold whose toolbar back button sends SoundReminderAction.Back to
 * actionHandler. The content slot then dispatches on the state. The screen keeps no state of its
 * own except the list's scroll position. Every user action leaves through actionHandler, so the
 * caller owns the state and redraws the screen by passing a new value.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.glows

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import velnora.com.design.theme.cardBackgroundColor
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.glows.SoundReminderViewModel.SoundReminderAction
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.glows.SoundReminderViewModel.SoundReminderState
import velnora.com.tellarix.hidrateandroid.history.log.GenericToolbar
import com.tellarix.exhaustive

/**
 * Takes an immutable state and a callback, so rendering never changes the state directly and every
 * change comes back through a new call with a different state.
 */
@Composable
fun SoundReminderScreen(
    state: SoundReminderState,
    actionHandler: (SoundReminderAction) -> Unit
) {
    Surface(color = MaterialTheme.colors.background) {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                GenericToolbar(
                    stringResource(R.string.sound_reminders),
                    cardBackgroundColor, true,
                    { actionHandler(SoundReminderAction.Back) }
                )
            },
            content = { paddingValues ->
                when (state) {
                    // Loading and Error are matched by equality, while Content is matched by type
                    // because it carries the data the list needs.
                    SoundReminderState.Loading -> LoadingState(paddingValues)
                    is SoundReminderState.Content -> ContentState(
                        paddingValues,
                        state,
                        actionHandler
                    )
                    // Any state not matched above falls to the same error view, so a state type
                    // added later still renders something instead of leaving the body blank.
                    SoundReminderState.Error -> ErrorState(paddingValues)
                    else -> ErrorState(paddingValues)
                }.exhaustive
            },
        )
    }
}

/**
 * Puts all settings in a single lazy item as one padded column. The content and the callback are
 * passed unchanged to SoundReminders, which draws the actual controls.
 */
@Composable
private fun ContentState(
    values: PaddingValues,
    content: SoundReminderState.Content,
    function: (SoundReminderAction) -> Unit
) {
    // Remembering the list state keeps the scroll position across recompositions, so a state
    // update from a toggle does not jump the list back to the top.
    val state = rememberLazyListState()
    LazyColumn(state = state) {
        item {
            Column(
                modifier = Modifier.padding(
                    horizontal = dimensionResource(R.dimen.standard_side_margin),
                )
            ) {
                // The top gap is the standard top margin plus 8dp. For example, a 16dp margin
                // gives a 24dp gap.
                Spacer(
                    modifier = Modifier.height(
                        dimensionResource(R.dimen.standard_top_margin) + 8.dp
                    )
                )
                SoundReminders(content, function)

                Spacer(
                    modifier = Modifier.height(
                        0.dp
                    )
                )
                // This bottom margin keeps the last reminder control from sitting flush against
                // the screen's lower edge.
                Spacer(
                    modifier = Modifier.height(
                        dimensionResource(R.dimen.standard_bottom_margin)
                    )
                )
            }
        }

    }
}

/**
 * The Scaffold padding is applied here, so the centered spinner stays below the toolbar rather
 * than underneath it.
 */
@Composable
private fun LoadingState(values: PaddingValues) {
    Column(
        modifier = Modifier
            .padding(values)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CircularProgressIndicator(
            color = colorResource(id = R.color.water),
            strokeWidth = 3.dp
        )
    }
}

/**
 * Uses the same centered, padded layout as the loading view, but shows only a generic error string
 * with no retry action.
 */
@Composable
private fun ErrorState(values: PaddingValues) {
    Column(
        modifier = Modifier
            .padding(values)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally

    ) {
        Text(text = stringResource(R.string.generic_error))
    }
}

/**
 * Renders the Content branch with fixed sample values and a no-op handler, so taps in the preview
 * do nothing.
 */
@Preview
@Composable
fun PreviewSoundReminderScreen() {
    SoundReminderScreen(
        state = SoundReminderState.Content(
            "",
            1,
            false,
            false,
            true,
            false
        ),
        actionHandler = { })
}
