/*
 * Renders the glow reminder settings screen from a state value, sending user input back only
 * through an action handler. GlowReminderScreen chooses a layout by the type of the state. Content
 * becomes one lazy list item, Error becomes a centred error text, and any other state becomes a
 * spinner. The row composables share one corner rule: index 0 rounds the top corners, index 2
 * rounds the bottom corners, and any other index is square. Radio rows keep their selection in a
 * caller-owned MutableState<Int>. One switch overload remembers its own Boolean, and the other
 * writes to a Boolean state the caller passes in.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.glows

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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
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

/**
 * Entry composable. It holds no state, so the screen changes only when the caller passes a new
 * state value.
 */
@Composable
fun GlowReminderScreen(
    state: GlowReminderViewModel.GlowReminderState,
    actionHandler: (GlowReminderViewModel.GlowReminderAction) -> Unit
) {
    Surface(
        color = MaterialTheme.colors.background,
    ) {
        // The else branch covers every state that is neither Content nor Error, so any new state
        // type shows the spinner until a branch is added for it.
        Scaffold(
            modifier = Modifier.fillMaxSize()
        ) { paddingValues ->
            when (state) {
                is GlowReminderViewModel.GlowReminderState.Content -> ContentState(paddingValues, state, actionHandler)
                is GlowReminderViewModel.GlowReminderState.Error -> ErrorState(paddingValues)
                else -> LoadingState(paddingValues)
            }
        }
    }
}

@Composable
private fun ContentState(
    values: PaddingValues,
    content: GlowReminderViewModel.GlowReminderState.Content,
    actionHandler: (GlowReminderViewModel.GlowReminderAction) -> Unit
) {
    // rememberLazyListState keeps the scroll position across recompositions of this composable.
    LazyColumn(state = rememberLazyListState()) {
        item {
            // The value returned by ContentStateItem is invoked with this item scope, so all
            // content is placed inside a single lazy item rather than spread over several items.
            ContentStateItem(content, actionHandler)(this)
        }
    }
}

/**
 * All radio rows in a group share one selected state, and a row shows as selected when that state
 * equals its index. Rows therefore need distinct indices: with three rows, tapping index 2 sets
 * the state to 2, and on the next recomposition rows 0 and 1 show as unselected.
 */
@Composable
fun SettingItemWithRadioButton(
    selected: MutableState<Int>,
    index: Int,
    title: String,
    desc: String? = null,
    action: GlowReminderViewModel.GlowReminderAction,
    actionHandler: (GlowReminderViewModel.GlowReminderAction) -> Unit,
) {
    // With three stacked rows, indices 0, 1 and 2 give a rounded top, a square middle and a
    // rounded bottom, which outline one card.
    val shape = when (index) {
        0 -> RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
        2 -> RoundedCornerShape(bottomStart = 20.dp, bottomEnd = 20.dp)
        else -> RectangleShape
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clip(shape)
            .clickable {
                // A tap on the row writes the index first and then calls the handler. The radio's
                // own onClick makes the same two calls in the opposite order, and both paths end
                // in the same state.
                selected.value = index
                actionHandler(action)
            }
            .padding(horizontal = 8.dp, vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        RadioButton(
            selected = (selected.value == index),
            onClick = { actionHandler(action); selected.value = index },
            colors = RadioButtonDefaults.colors(selectedColor = colorResource(id = R.color.water))
        )
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = 8.dp)
        ) {
            Text(
                text = title,
                style = TellarixTypography.normal
            )
            // When desc is null, only the title line is drawn, so the row is shorter.
            desc?.let {
                Text(
                    text = desc,
                    modifier = Modifier.alpha(0.5f),
                    style = TellarixTypography.toggleText.copy(
                        color = colorResource(id = R.color.text_color_secondary),
                        textAlign = TextAlign.Start
                    )
                )
            }

        }
    }

}

/**
 * Switch row that keeps its own state. The remember call has no key, so action.enabled is read
 * only on the first composition. A later action carrying a different enabled value does not move
 * the switch.
 */
@Composable
fun SettingItemWithSwitch(
    index: Int,
    title: String,
    desc: String? = null,
    action: GlowReminderViewModel.GlowReminderAction.GlowConfirmationToggled,
    actionHandler: (GlowReminderViewModel.GlowReminderAction) -> Unit,
) {
    val checked = remember { mutableStateOf(action.enabled) }
    val shape = when (index) {
        0 -> RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
        2 -> RoundedCornerShape(bottomStart = 20.dp, bottomEnd = 20.dp)
        else -> RectangleShape
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clip(shape)
            .clickable {
                // Example: the remembered value starts false, a tap flips it to true, and the
                // handler receives action.copy(enabled = true). The same action type is sent with
                // the new value, and the action that was passed in is left unchanged.
                checked.value = !checked.value
                actionHandler(action.copy(enabled = checked.value))
            }
            .padding(horizontal = 20.dp, vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(end = 8.dp)
        ) {
            Text(
                text = title,
                style = TellarixTypography.normal
            )
            desc?.let {
                Text(
                    text = desc,
                    modifier = Modifier.alpha(0.5f),
                    style = TellarixTypography.toggleText.copy(
                        color = colorResource(id = R.color.text_color_secondary),
                        textAlign = TextAlign.Start
                    )
                )
            }

        }

        // onCheckedChange supplies the new value directly, and the row click toggles the old one.
        // Both paths store the value before building the action, so the handler always sees the
        // value now shown.
        Switch(
            checked = checked.value,
            onCheckedChange = {
                checked.value = it
                actionHandler(action.copy(enabled = checked.value))
            },
            colors = SwitchDefaults.colors(
                checkedThumbColor = Color.White,
                checkedTrackAlpha = 1f,
                checkedTrackColor = colorResource(id = R.color.water),
                uncheckedThumbColor = Color.White,
                uncheckedTrackColor = Color.Black,
                uncheckedTrackAlpha = 0.6f,
            )
        )
    }

}

/**
 * A switch row bound to a state the caller owns: a tap flips the state, then calls actionHandler,
 * which reads the new value from that state. action only names the row's type and first value.
 */
@Composable
fun SettingItemWithSwitch(
    state: MutableState<Boolean>,
    index: Int,
    title: String,
    @DrawableRes icon: Int? = null,
    description: String? = null,
    action: GlowReminderViewModel.GlowReminderAction.GlowRemindersToggled,
    actionHandler: () -> Unit,
) {
    // Uses the same index-to-corner rule as the other rows, so this row can sit in the same card
    // as those rows.
    val shape = when (index) {
        0 -> RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
        2 -> RoundedCornerShape(bottomStart = 20.dp, bottomEnd = 20.dp)
        else -> RectangleShape
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clip(shape)
            .clickable {
                // The state is flipped before actionHandler runs because the handler takes no
                // argument and must read the new value from state.
                state.value = !state.value
                actionHandler()
            }
            .padding(horizontal = 20.dp, vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is optional. When it is present, action.type serves as its accessibility
        // description, and the icon is tinted with the main text colour.
        icon?.let {
            Icon(
                painter = painterResource(id = it),
                contentDescription = action.type,
                modifier = Modifier
                    .padding(end = 16.dp)
                    .size(24.dp),
                tint = colorResource(id = R.color.text_color)
            )
        }
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(end = 8.dp)
        ) {
            Text(
                text = title,
                style = TellarixTypography.normal
            )
            description?.let {
                Text(
                    text = it,
                    modifier = Modifier.alpha(0.5f),
                    style = TellarixTypography.toggleText.copy(
                        color = colorResource(id = R.color.text_color_secondary),
                        textAlign = TextAlign.Start
                    )
                )
            }
        }
        Switch(
            checked = state.value,
            onCheckedChange = {
                state.value = it
                actionHandler()
            },
            colors = SwitchDefaults.colors(
                checkedThumbColor = Color.White,
                checkedTrackAlpha = 1f,
                checkedTrackColor = colorResource(id = R.color.water),
                uncheckedThumbColor = Color.White,
                uncheckedTrackColor = Color.Black,
                uncheckedTrackAlpha = 0.6f,
            )
        )
    }
}

/**
 * Standalone rounded card row with a fixed height of 60dp, showing the title on the left and desc
 * on the right. A tap sends the given action unchanged.
 */
@Composable
fun SettingsItem(
    title: String,
    desc: String,
    action: GlowReminderViewModel.GlowReminderAction,
    actionHandler: (GlowReminderViewModel.GlowReminderAction) -> Unit
) {
    // The background is drawn with the rounded shape before clip, and clip comes before clickable,
    // so the ripple stays inside the rounded corners. Padding comes after clickable, so the padded
    // area also responds to taps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(60.dp)
            .background(
                colorResource(id = R.color.card_background),
                shape = RoundedCornerShape(20.dp)
            )
            .clip(RoundedCornerShape(20.dp))
            .clickable { actionHandler(action) }
            .padding(20.dp, 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) lets the title take the remaining width, which pushes desc to the end of the
        // row.
        Text(
            modifier = Modifier.weight(1f),
            text = title,
            style = TellarixTypography.normal,
        )
        Text(
            text = desc,
            style = TellarixTypography.normal
        )
    }
}

/**
 * Scaffold padding is applied before fillMaxSize, so the spinner is centred in the space the
 * Scaffold leaves free.
 */
@Composable
private fun LoadingState(values: PaddingValues) {
    Column(
        Modifier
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
 * Shows only the generic error string, centred like the loading state. This screen offers no retry
 * action, so leaving the error state depends on the caller passing a new state.
 */
@Composable
private fun ErrorState(values: PaddingValues) {
    Column(
        Modifier
            .padding(values)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(text = stringResource(id = R.string.generic_error))
    }
}
