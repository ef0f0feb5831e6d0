/*
 * Renders the trophy screen from a view-model state and sends every user action back through one
 * action handler. TrophiesScreen keeps the selected filter tab as local remembered state. It shows
 * the tab row only for non-friend content and passes the tab index to ContentState, which
 * crossfades between the full list and the lists filtered by progress. The Loading and Error
 * states each centre one element inside the scaffold padding.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.trophyDetails

import android.content.res.Configuration
import androidx.compose.animation.Crossfade
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.tellarix.exhaustive
import velnora.com.design.theme.TellarixTheme
import velnora.com.design.theme.cardBackgroundColor
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.fragments.social.shared.SocialTags
import velnora.com.tellarix.hidrateandroid.history.log.GenericToolbar
import velnora.com.tellarix.hidrateandroid.ui.trophies.AllTrophyList

@Composable
fun TrophiesScreen(
    state: TrophiesViewModel.TrophiesState,
    actionHandler: (TrophiesViewModel.TrophiesAction) -> Unit
) {
    val background = MaterialTheme.colors.background
    // The tab index is 0, 1 or 2, in the same order as tagList in TrophyTags and the branches in
    // ContentState, and it starts at 0 (all). It is held with remember rather than in the view
    // model, so it is lost when this composable leaves composition.
    val (selectedTag, setSelectedTag) = remember { mutableStateOf(0) }

    Surface(color = background) {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                Column {
                    GenericToolbar(
                        title = stringResource(R.string.trophies_title_alt),
                        backgroundColor = cardBackgroundColor,
                        shouldPadStart = true,
                        onClickBack = { actionHandler(TrophiesViewModel.TrophiesAction.GoBack) }
                    )
                    // Tabs appear only once content has loaded and it is not a friend's trophies.
                    // For friends the index is never changed here, so ContentState shows branch 0.
                    if (state is TrophiesViewModel.TrophiesState.Content) {
                        if (!state.isFriends) {
                            TrophyTags(selectedTag, setSelectedTag)
                        }
                    }
                }
            },
        ) { paddingValues ->
            // Set content
            when (state) {
                is TrophiesViewModel.TrophiesState.Loading -> {
                    LoadingState(paddingValues)
                }
                is TrophiesViewModel.TrophiesState.Content -> {
                    // The tab index and the state go down separately, so a tab change recomposes
                    // only the content and does not need a new state from the view model.
                    ContentState(paddingValues, selectedTag, state, actionHandler)
                }
                is TrophiesViewModel.TrophiesState.Error -> {
                    ErrorState(paddingValues)
                }
            }.exhaustive
        }
    }
}

@Composable
internal fun ContentState(
    values: PaddingValues,
    tag: Int,
    content: TrophiesViewModel.TrophiesState.Content,
    actionHandler: (TrophiesViewModel.TrophiesAction) -> Unit
) {
    // Remembered here so the scroll position survives recompositions caused by tab switches.
    val listState = rememberLazyListState()
    LazyColumn(
        modifier = Modifier.padding(values),
        state = listState,
        contentPadding = PaddingValues(
            start = dimensionResource(R.dimen.standard_side_margin),
            top = dimensionResource(R.dimen.standard_top_margin),
            end = dimensionResource(R.dimen.standard_side_margin),
            bottom = dimensionResource(R.dimen.standard_bottom_margin)
        )
    ) {
        // All trophies are rendered inside this one lazy item, so they scroll together as a single
        // block rather than as separate list items.
        item {
            // When the tag changes, the old list fades into the new one. animateContentSize
            // smooths the height change between lists of different lengths.
            Crossfade(
                targetState = tag,
                modifier = Modifier
                    .fillMaxSize()
                    .animateContentSize(),
                label = "",
            ) {
                // 0 = all, 1 = in progress, 2 = completed
                when (it) {
                    // Only the unfiltered tab passes the isFriends-derived flag, and the filtered
                    // tabs always pass false. map { it } builds a new list with the same elements.
                    0 -> AllTrophyList(content.trophies.map { it }, !content.isFriends, actionHandler)
                    // A null progress counts as 0.0. So progress 0.4 or null lands in tab 1, while
                    // 1.0 or anything above lands in tab 2, and each trophy appears in exactly one
                    // of the two.
                    1 -> AllTrophyList(content.trophies.filter { (it.progress ?: 0.0) < 1.0}.map { it },  false, actionHandler)
                    2 -> AllTrophyList(content.trophies.filter { (it.progress ?: 0.0) >= 1.0}.map { it },  false, actionHandler)
                }
            }

        }
    }
}

@Composable
private fun TrophyTags(
    selectedTag: Int,
    onTagSelected: (Int) -> Unit
) {
    // The order of these labels decides which index each tab reports, so it must stay aligned with
    // the when branches in ContentState.
    val tagList = listOf(stringResource(id = R.string.tag_all), stringResource(id = R.string.in_progress) , stringResource(id = R.string.completed) )
    SocialTags(tagList, selectedTag, onTagSelected)
}

@Composable
private fun LoadingState(values: PaddingValues) {
    Column(
        modifier = Modifier
            .padding(values)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Centred by the Column above within the area left by the scaffold's top bar.
        CircularProgressIndicator(
            color = colorResource(id = R.color.water),
            strokeWidth = 3.dp,
        )
    }
}

@Composable
private fun ErrorState(values: PaddingValues) {
    Column(
        modifier = Modifier
            .padding(values)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // One generic message is shown whatever the failure was, with no retry action.
        Text(text = stringResource(R.string.generic_error))
    }
}

@Preview(uiMode = Configuration.UI_MODE_NIGHT_NO)
@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun PreviewTrophiesScreen() {
    // Previews only the Loading state, in both light and dark modes, with a no-op handler.
    TellarixTheme {
        TrophiesScreen(
            state = TrophiesViewModel.TrophiesState.Loading,
            actionHandler = {},
        )
    }
}
