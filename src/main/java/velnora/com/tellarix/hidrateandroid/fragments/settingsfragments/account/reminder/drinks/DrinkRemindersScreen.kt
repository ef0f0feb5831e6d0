/*
 * Draws the drink-reminders settings screen in Jetpack Compose and picks a spinner, an error
 * message or the settings list from the ReminderState it is given. Nothing here changes that
 * state. Each row reports taps by passing a ReminderAction to actionHandler, which is passed down
 * from DrinkRemindersScreen to every item. The switch and radio rows also hold local Compose
 * state, so the control flips at once, before any new state arrives from the caller.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.drinks

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import velnora.com.design.theme.TellarixTypography
import velnora.com.tellarix.hidrateandroid.R

@Composable
fun DrinkRemindersScreen(
    state: DrinkRemindersViewModel.ReminderState,
    actionHandler: (DrinkRemindersViewModel.ReminderAction) -> Unit,
) {
    Surface(color = MaterialTheme.colors.background) {
        // The content lambda receives the Scaffold's padding. The loading and error layouts apply
        // it, so their centred content sits below the top bar.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                TopAppBar(title = { Text(stringResource(R.string.drink_reminders)) })
            },
            content = { values ->
                when (state) {
                    is DrinkRemindersViewModel.ReminderState.Loading -> LoadingState(values)
                    is DrinkRemindersViewModel.ReminderState.Error -> ErrorState(values)
                    is DrinkRemindersViewModel.ReminderState.Content -> ContentState(values, state, actionHandler)
                }
            },
        )
    }
}

@Composable
private fun ContentState(
    values: PaddingValues,
    content: DrinkRemindersViewModel.ReminderState.Content,
    actionHandler: (DrinkRemindersViewModel.ReminderAction) -> Unit,
) {
    // Content goes into a single item, so the LazyColumn acts as one scrollable container. It does
    // not compose rows lazily.
    LazyColumn(
        state = rememberLazyListState(),
        content = {
            item {
                ContentStateItems(content, actionHandler)
            }
        }
    )
}

@Composable
fun SettingItemWithSwitch(
    @DrawableRes icon: Int,
    text: String,
    action: DrinkRemindersViewModel.ReminderAction.ReminderToggled,
    actionHandler: (DrinkRemindersViewModel.ReminderAction) -> Unit,
) {
    // The remember call has no keys, so action.enabled is read only on first composition. If a
    // later recomposition passes an action with a different enabled value, the switch keeps its
    // local value until this composable leaves composition.
    val state = remember {
        mutableStateOf(action.enabled)
    }

    // Tapping anywhere on the row flips the local value and sends a copy of the action with the
    // new flag. For example, if enabled starts false, one tap sets state to true and sends
    // ReminderToggled with enabled = true. The background uses the same rounded shape as the clip,
    // so the ripple stays inside the rounded corners.
    Row(
        Modifier
            .fillMaxWidth()
            .height(60.dp)
            .background(colorResource(R.color.card_background), RoundedCornerShape(16.dp))
            .clip(RoundedCornerShape(16.dp))
            .clickable(onClick = { state.value = !state.value; actionHandler(action.copy(enabled = state.value)) })
            .padding(horizontal = 20.dp, vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = colorResource(R.color.text_color)
        )
        Text(
            text = text,
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .weight(1f),
            style = TellarixTypography.normal
        )
        // The switch path sends the same kind of action as the row click. It takes the new value
        // from the callback instead of negating the current one.
        Switch(
            checked = state.value,
            onCheckedChange = { state.value = it; actionHandler(action.copy(enabled = state.value)) },
            colors = SwitchDefaults.colors(
                checkedThumbColor = Color.White,
                checkedTrackColor = colorResource(R.color.water),
                checkedTrackAlpha = 1f,
                uncheckedThumbColor = Color.White,
                uncheckedTrackColor = Color.Black,
                uncheckedTrackAlpha = 0.6f
            ),
        )
    }
}

/**
 * Several rows share one MutableState holding the selected index. Each row shows as selected when
 * that value equals its own index, and a tap writes the row's index into it. Only index 0 gets
 * rounded top corners and only index 2 gets rounded bottom corners. Any other index is clipped
 * square, so the shapes fit a group whose rows are 0, 1 and 2.
 */
@Composable
fun SettingItemWithRadioButton(
    selected: MutableState<Int>,
    index: Int,
    text: String,
    desc: String,
    action: DrinkRemindersViewModel.ReminderAction,
    actionHandler: (DrinkRemindersViewModel.ReminderAction) -> Unit,
) {
    Row(
        Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clip(
                when (index) {
                    0 -> RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
                    2 -> RoundedCornerShape(bottomStart = 20.dp, bottomEnd = 20.dp)
                    else -> RectangleShape
                }
            )
            .clickable(onClick = { selected.value = index; actionHandler(action) })
            .padding(horizontal = 8.dp, vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The button calls the handler before updating the selection, while the row click does the
        // opposite. Both paths end with this row selected and its action sent once.
        RadioButton(
            selected = selected.value == index,
            onClick = { actionHandler(action); selected.value = index },
            colors = RadioButtonDefaults.colors(selectedColor = colorResource(R.color.water))
        )
        Column(
            Modifier
                .weight(1f)
                .padding(start = 8.dp)
        ) {
            Text(
                text = text,
                style = TellarixTypography.normal,
            )
            Text(
                text = desc,
                style = TellarixTypography.toggleText
                    .copy(color = colorResource(R.color.text_color_secondary), textAlign = TextAlign.Start),
            )
        }
    }
}

/**
 * The row holds no local state. Each tap forwards the given action unchanged, and any change to
 * desc must come from the caller through recomposition.
 */
@Composable
fun SettingItem(
    title: String,
    desc: String,
    action: DrinkRemindersViewModel.ReminderAction,
    actionHandler: (DrinkRemindersViewModel.ReminderAction) -> Unit,
) {
    Row(
        Modifier
            .fillMaxWidth()
            .height(60.dp)
            .background(colorResource(R.color.card_background), RoundedCornerShape(20.dp))
            .clip(RoundedCornerShape(20.dp))
            .clickable(onClick = { actionHandler(action) })
            .padding(horizontal = 20.dp, vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1f lets the title take all the width left over, which pushes desc to the end of
        // the row.
        Text(
            text = title,
            modifier = Modifier
                .weight(1f),
            style = TellarixTypography.normal,
        )
        Text(
            text = desc,
            style = TellarixTypography.normal,
        )
    }
}

@Composable
private fun LoadingState(
    values: PaddingValues,
) {
    // The spinner is centred in the area that remains after the Scaffold's padding.
    Column(
        Modifier
            .padding(values)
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

@Composable
private fun ErrorState(
    values: PaddingValues,
) {
    // This layout mirrors the loading layout, so the error text appears in the same centred spot
    // as the spinner.
    Column(
        Modifier
            .padding(values)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Only a generic message is shown. The view offers no action, so nothing reaches
        // actionHandler from this state.
        Text(stringResource(R.string.generic_error))
    }
}
