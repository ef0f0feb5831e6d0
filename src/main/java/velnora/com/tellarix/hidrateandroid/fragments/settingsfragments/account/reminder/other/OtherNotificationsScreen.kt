/*
 * Draws a notification settings screen from a NotificationState, showing a spinner, an error
 * message or a list of three toggle rows. State only flows in from the caller, and each toggle
 * sends a NotificationToggled action back through actionHandler. The caller decides what to do
 * with that action and what state comes next. Each row keeps its own remembered checked flag,
 * seeded from the incoming state, so the switch moves at once on a tap without waiting for a new
 * state.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.other

import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.tellarix.exhaustive
import velnora.com.design.theme.TellarixTypography
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.other.OtherNotificationsViewModel.NotificationAction.NotificationToggled
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.other.OtherNotificationsViewModel.NotificationState
import velnora.com.tellarix.hidrateandroid.history.log.GenericHeader

/**
 * Stateless entry point that wraps a Scaffold in a background-coloured Surface and picks one of
 * three bodies from state; the TopAppBar is given an empty content block.
 */
@Composable
fun OtherNotificationsScreen(
    state: NotificationState,
    actionHandler: (OtherNotificationsViewModel.NotificationAction) -> Unit
) {
    Surface(
        color = MaterialTheme.colors.background
    ) {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                TopAppBar(
                    backgroundColor = MaterialTheme.colors.background
                ) {
                }
            },
        ) { contentPadding ->
            when (state) {
                // The when is the receiver of the trailing .exhaustive, so it is an expression and
                // Kotlin requires it to cover every NotificationState case; a new state will not
                // compile until it gets a branch here.
                NotificationState.Loading -> {
                    LoadingState(contentPadding)
                }

                is NotificationState.Content -> {
                    // Only the Content branch receives actionHandler, so toggles can only be sent
                    // while content is shown.
                    ContentState(contentPadding, state, actionHandler)
                }

                NotificationState.Error -> {
                    ErrorState(contentPadding)
                }
            }.exhaustive
        }
    }
}

@Composable
private fun ContentState(
    contentPadding: PaddingValues,
    state: NotificationState.Content,
    actionHandler: (OtherNotificationsViewModel.NotificationAction) -> Unit
) {
    // The LazyColumn holds a single item containing the whole Column, so the header and every row
    // are composed together rather than lazily one by one.
    LazyColumn(
        modifier = Modifier.padding(contentPadding),
        state = rememberLazyListState(),
    ) {
        item {
            Column(
                modifier = Modifier
                    .padding(horizontal = dimensionResource(R.dimen.standard_side_margin)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                24.dp
                // Top gap is the standard top margin plus an extra 8dp.
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.standard_top_margin) + 8.dp))
                // The header's click handler does nothing.
                GenericHeader(
                    title = "Types of Notifications",
                    onClicked = {}
                )
                // A notification type is enabled unless it is in the disabled list
                val settingsOptions = listOf(
                    ReminderItem(
                        "Trophy Notifications",
                        R.drawable.ic_trophy,
                        NotificationToggled("trophy", !state.disabledNotifications.contains("trophy"))
                    ),
                    ReminderItem(
                        "Support Notifications",
                        R.drawable.ic_support_notification,
                        NotificationToggled("support", !state.disabledNotifications.contains("support"))
                    ),
                    ReminderItem(
                        "Marketing Notifications",
                        R.drawable.ic_marketing_notification,
                        NotificationToggled("marketing", !state.disabledNotifications.contains("marketing"))
                    )
                )

                // Each option becomes one row followed by a 4dp gap. For example, with
                // disabledNotifications = ["support"], trophy and marketing start switched on and
                // support starts off.
                for (option in settingsOptions) {
                    SettingItemWithSwitch(
                        icon = option.icon,
                        text = option.title,
                        action = option.action,
                        actionHandler = actionHandler
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                }
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.standard_bottom_margin)))
            }
        }

    }
}

/**
 * Public row composable whose action carries both the notification key and its starting enabled
 * value; the same action type is reused, with enabled replaced, when reporting a change.
 */
@Composable
fun SettingItemWithSwitch(
    icon: Int,
    text: String,
    action: NotificationToggled,
    actionHandler: (OtherNotificationsViewModel.NotificationAction) -> Unit
) {
    // remember has no key, so the flag is read from action.enabled only on first composition; a
    // later state with a different enabled value does not reset it while this row stays composed.
    val isChecked = remember { mutableStateOf(action.enabled) }
    // The background is drawn before the clip and clickable comes after it, so the ripple stays
    // inside the rounded shape; padding comes last, so the whole 60dp row reacts to taps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(60.dp)
            .background(colorResource(R.color.card_background), shape = RoundedCornerShape(16.dp))
            .clip(RoundedCornerShape(16.dp))
            .clickable {
                // A tap on the row flips the local flag and sends a copy of the action with the
                // new value, e.g. trophy starting true sends NotificationToggled("trophy", false).
                isChecked.value = !isChecked.value
                action.copy(enabled = isChecked.value).also(actionHandler)
            }
            .padding(horizontal = 20.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // contentDescription is null, so the icon is treated as decorative and the text carries
        // the meaning.
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = colorResource(R.color.text_color)
        )

        // weight(1f) lets the label take the remaining width, pushing the switch to the row's end.
        Text(
            text = text,
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .weight(1f),
            style = TellarixTypography.normal,
        )


        // The switch reports its new value directly; it updates the same flag and sends the same
        // kind of copied action as the row tap, so either path keeps the two in step.
        Switch(
            checked = isChecked.value,
            onCheckedChange = {
                isChecked.value = it
                action.copy(enabled = isChecked.value).also(actionHandler)
            },
            colors = SwitchDefaults.colors(
                checkedThumbColor = Color.White,
                checkedTrackColor = colorResource(R.color.water),
                checkedTrackAlpha = 1f,
                uncheckedThumbColor = Color.White,
                uncheckedTrackColor = Color.Black,
                uncheckedTrackAlpha = 0.6f

            )
        )
    }
}

/**
 * Centres a spinner in the space left inside the Scaffold padding.
 */
@Composable
private fun LoadingState(contentPadding: PaddingValues) {
    Column(
        modifier = Modifier
            .padding(contentPadding)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CircularProgressIndicator(
            color = colorResource(R.color.water),
            strokeWidth = 3.dp
        )
    }
}

/**
 * Shows only the generic error string, with no way to retry from this screen.
 */
@Composable
private fun ErrorState(contentPadding: PaddingValues) {
    Column(
        modifier = Modifier
            .padding(contentPadding)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(text = stringResource(R.string.generic_error))
    }
}
