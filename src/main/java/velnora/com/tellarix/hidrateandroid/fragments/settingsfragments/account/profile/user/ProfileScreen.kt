/*
 * The profile tab: a scaffold whose body follows ProfileState. The content state is one scrolling
 * column with the user's header, highlights, hydration goal and units, the menu, groups,
 * integrations and wallpapers; every tap goes to the action handler.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.user

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import io.reactivex.disposables.CompositeDisposable
import velnora.com.design.theme.TellarixTypography
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.components.HydrationGoal
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.components.IntegrationsView
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.components.UnitToggle
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.user.ProfileViewModel.ProfileAction
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.user.ProfileViewModel.ProfileState
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.menu.SettingItem

/**
 * Builds the scaffold body once per distinct set of inputs, then hands it the scaffold's padding
 * on each recomposition.
 */
@Composable
fun ProfileScreen(
    state: ProfileState,
    compositeDisposable: CompositeDisposable,
    onAction: (ProfileAction) -> Unit
) {
    // remember compares the three keys by equality, so a new state, disposable or handler builds a
    // new body. Recompositions with equal inputs reuse the old one.
    val body = remember(state, compositeDisposable, onAction) {
        ProfileScreenLambda(state, compositeDisposable, onAction)
    }
    // Surface paints the theme background behind the scaffold. The scaffold's padding is not
    // applied here; the body must apply it.
    Surface(color = MaterialTheme.colors.background) {
        Scaffold(modifier = Modifier.fillMaxSize()) { paddingValues -> body.invoke(paddingValues) }
    }
}

/**
 * The whole content sits in a single lazy item, so the list only provides scrolling and never
 * recycles sections. The list state keeps the scroll position across recompositions while the
 * screen stays in composition.
 */
@Composable
internal fun ContentState(
    paddingValues: PaddingValues,
    state: ProfileState.Content,
    compositeDisposable: CompositeDisposable,
    actionHandler: (ProfileAction) -> Unit
) {
    val item = remember(state, compositeDisposable, actionHandler) {
        ContentStateLambda(state, compositeDisposable, actionHandler)
    }
    LazyColumn(
        modifier = Modifier
            .padding(paddingValues)
            .fillMaxSize(),
        state = rememberLazyListState()
    ) {
        // The one item runs the remembered content lambda with the item scope.
        item { item.invoke(this) }
    }
}

/**
 * A water-coloured spinner centred in the padded area.
 */
@Composable
internal fun LoadingState(paddingValues: PaddingValues) {
    Column(
        modifier = Modifier
            .padding(paddingValues)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CircularProgressIndicator(color = colorResource(id = R.color.water))
    }
}

/**
 * A centred generic error text; nothing on this screen retries.
 */
@Composable
internal fun ErrorState(paddingValues: PaddingValues) {
    Column(
        modifier = Modifier
            .padding(paddingValues)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(text = stringResource(id = R.string.generic_error), style = TellarixTypography.normal)
    }
}

/**
 * Lays out the sections top to bottom in a plain Column inside the side margins. Sections are 24dp
 * apart and menu rows 10dp apart.
 */
@Composable
fun ProfileContent(
    state: ProfileState.Content,
    compositeDisposable: CompositeDisposable,
    actionHandler: (ProfileAction) -> Unit
) {
    Column(
        modifier = Modifier.padding(horizontal = dimensionResource(id = R.dimen.standard_side_margin)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(Modifier.height(dimensionResource(id = R.dimen.standard_top_margin)))
        ProfileImage(state, actionHandler)
        // With null highlights the whole block is skipped, including its 24dp top spacer, so the
        // goal section sits 24dp below the header.
        state.highlights?.let { highlights ->
            Spacer(Modifier.height(24.dp))
            // This title's tap runs HighlightsScreenLambda rather than actionHandler.
            Text(text = stringResource(R.string.highlights), style = TellarixTypography.title,
                modifier = Modifier.clickable(onClick = HighlightsScreenLambda))
            Spacer(Modifier.height(12.dp))
            // Each row holds two boxes. Each box takes weight 1, so the two split the width left
            // after the 10dp gap equally.
            Row(Modifier.fillMaxWidth()) {
                HighlightBox(highlights.totalGoalsMet, stringResource(R.string.goals_met))
                Spacer(Modifier.width(10.dp))
                HighlightBox(highlights.streakRecord, stringResource(R.string.current_streak_header))
            }
            Spacer(Modifier.height(10.dp))
            Row(Modifier.fillMaxWidth()) {
                HighlightBox(highlights.totalBottlesSaved, stringResource(R.string.bottles_saved))
                Spacer(Modifier.width(10.dp))
                HighlightBox(highlights.totalLiquidVolume, stringResource(R.string.liquid_volume))
            }
        }
        Spacer(Modifier.height(24.dp))
        HydrationGoal(state, actionHandler)
        Spacer(Modifier.height(24.dp))
        UnitToggle(state, actionHandler)
        Spacer(Modifier.height(24.dp))
        // Each menu row is given its fixed ProfileAction together with the handler.
        SettingItem(R.drawable.ic_trophy, stringResource(R.string.trophies), ProfileAction.TrophiesClicked, actionHandler)
        Spacer(Modifier.height(10.dp))
        SettingItem(R.drawable.ic_reminder, stringResource(R.string.app_reminders), ProfileAction.RemindersClicked, actionHandler)
        Spacer(Modifier.height(10.dp))
        SettingItem(R.drawable.ic_settings, stringResource(R.string.settings), ProfileAction.SettingsClicked, actionHandler)
        Spacer(Modifier.height(10.dp))
        SettingItem(R.drawable.ic_profile, stringResource(R.string.account), ProfileAction.AccountClicked, actionHandler)
        Spacer(Modifier.height(24.dp))
        // The Groups title is literal text, and its tap runs GroupsLambda.
        Text(text = "Groups", style = TellarixTypography.title,
            modifier = Modifier.clickable(onClick = GroupsLambda))
        Spacer(Modifier.height(12.dp))
        // A null group list renders no rows. Each row carries GroupClicked with that row's group.
        state.groups.orEmpty().forEach { group ->
            SettingItem(R.drawable.ic_group_bottles, group.name, ProfileAction.GroupClicked(group), actionHandler)
            Spacer(Modifier.height(10.dp))
        }
        // The join row follows the group rows and is shown even when there are no groups.
        SettingItem(R.drawable.ic_group_bottles, stringResource(R.string.join_group_new), ProfileAction.JoinGroupClicked, actionHandler)
        Spacer(Modifier.height(24.dp))
        IntegrationsView(state, actionHandler)
        Spacer(Modifier.height(24.dp))
        // The factory is remembered on state and handler. AndroidView calls its factory only once,
        // when the view is created, so a later new factory does not rebuild the view.
        val wallpapers = remember(state, actionHandler) { WidgetPreviewLambda(state, actionHandler) }
        AndroidView(factory = wallpapers, modifier = Modifier.fillMaxWidth())
        // The bottom margin keeps the last section off the bottom edge once the list is scrolled
        // to the end.
        Spacer(Modifier.height(dimensionResource(id = R.dimen.standard_bottom_margin)))
    }
}
