/*
 * Draws the reminder settings menu from a ProfileViewModel.ProfileState and sends user taps back
 * as ProfileAction values through actionHandler. ReminderMenuScreen picks a layout for the current
 * state: a spinner for Loading, a message for Error, or ContentState for Content. ContentState
 * puts the wake and sleep section and two tappable SettingItem rows inside one LazyColumn item.
 * None of these functions keep state of their own, so each new state from the caller redraws the
 * screen, and the only output is the handler call.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.menu

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.tellarix.exhaustive
import velnora.com.design.theme.TellarixTypography
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.user.ProfileViewModel
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.user.Reminder
import velnora.com.tellarix.hidrateandroid.history.log.GenericHeader

@Composable
fun ReminderMenuScreen(
    state: ProfileViewModel.ProfileState,
    actionHandler: (ProfileViewModel.ProfileAction) -> Unit,
) {
    Surface(
        color = MaterialTheme.colors.background,
    ) {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {},
        ) { paddingValues ->
            when (state) {
                // Appending .exhaustive makes this when an expression, so the compiler requires
                // every state to have a branch; adding a new ProfileState variant without a branch
                // here becomes a compile error.
                ProfileViewModel.ProfileState.Loading -> LoadingState(paddingValues)
                is ProfileViewModel.ProfileState.Content -> ContentState(paddingValues, state, actionHandler)
                ProfileViewModel.ProfileState.Error -> ErrorState(paddingValues)
            }.exhaustive
        }
    }
}

@Composable
private fun ContentState(
    paddingValues: PaddingValues,
    content: ProfileViewModel.ProfileState.Content,
    actionHandler: (ProfileViewModel.ProfileAction) -> Unit
) {
    // Everything sits inside a single item, so the list scrolls the whole menu as one block rather
    // than recycling separate rows.
    LazyColumn(state = rememberLazyListState()) {
        item {
            Column(
                modifier =
                    Modifier
                        .padding(horizontal = dimensionResource(id = R.dimen.standard_side_margin)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The top gap is the shared standard_top_margin dimension plus 8dp, which leaves a
                // little more room above the first header than the plain margin gives.
                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.standard_top_margin) + 8.dp))
                // Sleep/wake header
                GenericHeader(
                    title = "Wake & Sleep Time",
                    onClicked = {}
                )
                // Reminder receives the full Content state and the same handler, so its changes go
                // out through the same action path as the rows below; bedtimeHasError is always
                // passed as false from this screen.
                Reminder(
                    state = content,
                    actionHandler = actionHandler,
                    bedtimeHasError = false
                )
                Spacer(modifier = Modifier.height(20.dp))
                // Types of reminders header
                GenericHeader(
                    title = "Kinds of Reminders",
                    onClicked = {}
                )
                // Each row is given a fixed action object, so a tap sends exactly that value and
                // carries no data from the row.
                SettingItem(
                    R.drawable.ic_drink_reminders,
                    "Drink Reminders",
                    ProfileViewModel.ProfileAction.DrinkRemindersClicked,
                    actionHandler = actionHandler,
                )
                Spacer(modifier = Modifier.height(10.dp))
                SettingItem(
                    R.drawable.ic_reminder,
                    "Other Notifications",
                    ProfileViewModel.ProfileAction.OtherNotificationsClicked,
                    actionHandler = actionHandler,
                )
                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.standard_bottom_margin)))
            }
        }
    }
}

/**
 * Draws a rounded, tappable row with a leading icon, a label and a trailing chevron, and calls
 * actionHandler(action) on each tap.
 */
@Composable
fun SettingItem(
    @DrawableRes icon: Int,
    text: String,
    action: ProfileViewModel.ProfileAction,
    actionHandler: (ProfileViewModel.ProfileAction) -> Unit,

    ) {
    // Modifier order matters here: clip comes before clickable, so the touch ripple stays inside
    // the 20dp rounded corners. Padding comes after clickable, so the whole 60dp row, padding
    // included, responds to taps. With 16dp of vertical padding on each side, 60 − 32 = 28dp is
    // left for content, enough for the 24dp icons.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(60.dp)
            .background(
                color = colorResource(id = R.color.card_background),
                RoundedCornerShape(20.dp)
            )
            .clip(RoundedCornerShape(20.dp))
            .clickable { actionHandler(action) }
            .padding(horizontal = 20.dp, vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The null contentDescription leaves this icon out of accessibility announcements, since
        // the text beside it already names the row.
        Icon(
            painter = painterResource(id = icon),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = colorResource(
                id = R.color.text_color
            ),
        )
        // weight(1f) makes the label fill all the width left over after both icons, which pushes
        // the chevron to the row's end edge.
        Text(
            text = text,
            style = TellarixTypography.normal,
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .weight(1f),
        )
        Icon(
            painterResource(R.drawable.ic_chevron_right),
            contentDescription = "Chevron Right",
            Modifier.size(24.dp),
            tint = colorResource(id = R.color.text_color)
        )
    }
}

@Composable
private fun LoadingState(paddingValues: PaddingValues) {
    // The Scaffold padding is applied before fillMaxSize, so the spinner is centred within the
    // space the Scaffold leaves free.
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .padding(paddingValues)
            .fillMaxSize()
    ) {
        CircularProgressIndicator(
            color = colorResource(id = R.color.water),
            strokeWidth = 3.dp
        )
    }
}

@Composable
private fun ErrorState(paddingValues: PaddingValues) {
    // Uses the same centred layout as LoadingState but shows the generic error string instead of a
    // spinner.
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .padding(paddingValues)
            .fillMaxSize()
    ) {
        Text(
            stringResource(id = R.string.generic_error)
        )
    }
}
