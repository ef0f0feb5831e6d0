/*
 * Builds the sound-reminder settings screen in Compose as two rounded cards. The first card holds
 * a sound selector. The second holds a master sound switch, a volume picker, a test button and two
 * per-event switches. Every tap is forwarded as a SoundReminderAction through the one
 * actionHandler lambda, and no composable here edits the Content object itself. The switch rows
 * and the volume picker keep remembered copies seeded from Content, so the new choice shows at
 * once while the handler reports it.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.glows

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.draw.alpha
import androidx.compose.runtime.MutableState
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Switch

import velnora.com.design.theme.Frost
import velnora.com.design.theme.TellarixTypography
import velnora.com.design.theme.LightDividerColor
import velnora.com.design.theme.TextColor
import velnora.com.design.theme.Water
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.history.log.GenericHeader
import velnora.com.tellarix.hidrateandroid.ui.compose.ButtonSolid

@Composable
fun SoundReminders(
    state: SoundReminderViewModel.SoundReminderState.Content,
    actionHandler: (SoundReminderViewModel.SoundReminderAction) -> Unit,
) {
    // The same 20.dp serves as both the card corner radius and the gap between the two cards.
    val padding = 20.dp

    GenericHeader(
        stringResource(R.string.sounds),
        true,
        {},
    )
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(
                    color = colorResource(R.color.card_background),
                    shape = RoundedCornerShape(padding),
                ),
    ) {
        // Position 4 is the case in SettingItemWithSelector that rounds all four corners, because
        // this row is alone in its card.
        SettingItemWithSelector(
            4,
            stringResource(R.string.select_sound),
            state,
            SoundReminderViewModel.SoundReminderAction.ChooseSoundClicked,
            actionHandler,
        )
    }
    Spacer(
        modifier = Modifier.height(padding),
    )
    GenericHeader(
        stringResource(R.string.sound_settings),
        true,
        {},
    )

    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(
                    color = colorResource(R.color.card_background),
                    shape = RoundedCornerShape(padding),
                ),
    ) {
        // These remember calls have no keys, so their values are captured on first composition. A
        // later Content with different flags does not reset them while this composable stays in
        // composition.
        val soundsEnabledState = remember { mutableStateOf(state.soundsEnabled) }
        val soundOnSipState = remember { mutableStateOf(state.soundOnSip) }
        val soundOnGoalState = remember { mutableStateOf(state.soundOnGoal) }

        // The action carries the key "s_all" together with the soundsEnabled value that Content
        // held when this line was composed.
        SettingItemWithSwitch(
            soundsEnabledState,
            0,
            stringResource(R.string.sound_reminders),
            R.drawable.ic_volume_med,
            SoundReminderViewModel.SoundReminderAction.GlowRemindersToggled("s_all", state.soundsEnabled),
            actionHandler,
        )
        Divider(
            modifier = Modifier.padding(horizontal = 0.dp),
            color = LightDividerColor,
            thickness = 1.5.dp,
        )
        // The volume is used as an index into this icon list. For example, soundVolume 1
        // highlights the second, medium icon.
        ToggleButtonRow(
            state.soundVolume,
            listOf(
                ImageVector.vectorResource(R.drawable.ic_volume_low),
                ImageVector.vectorResource(R.drawable.ic_volume_med),
                ImageVector.vectorResource(R.drawable.ic_volume_high),
            ),
            actionHandler,
        )
        Divider(
            modifier = Modifier.padding(horizontal = 0.dp),
            color = LightDividerColor,
            thickness = 1.5.dp,
        )
        // Position 1 falls to RectangleShape in SettingItemWithButton, which fits a middle row of
        // the card. Both the row click and the inner button send TestSound.
        SettingItemWithButton(
            1,
            stringResource(R.string.test_sound_reminder),
            stringResource(R.string.bottle_will_glow_when_filled_up),
            SoundReminderViewModel.SoundReminderAction.TestSound,
            actionHandler,
        )
        Divider(
            modifier = Modifier.padding(horizontal = 0.dp),
            color = LightDividerColor,
            thickness = 1.5.dp,
        )
        // The trailing lambda passes each action this row emits to actionHandler unchanged.
        SoundSettingItemWithSwitch(
            1,
            stringResource(R.string.sip_confirmation),
            stringResource(R.string.bottle_will_chime_when_a_sip_is_recorded),
            soundOnSipState,
            SoundReminderViewModel.SoundReminderAction.GlowRemindersToggled("s_sip", state.soundOnSip),
        ) { actionHandler(it) }
        Divider(
            modifier = Modifier.padding(horizontal = 0.dp),
            color = LightDividerColor,
            thickness = 1.5.dp,
        )
        // Same pattern as the sip row, but keyed "s_celebration" and seeded from soundOnGoal.
        SoundSettingItemWithSwitch(
            2,
            stringResource(R.string.celebration_sound),
            stringResource(R.string.bottle_will_chime_when_you_meet_your_goal),
            soundOnGoalState,
            SoundReminderViewModel.SoundReminderAction.GlowRemindersToggled("s_celebration", state.soundOnGoal),
        ) { actionHandler(it) }
    }
}

/**
 * Renders one clickable row that sends the given action when tapped. Position picks the clip
 * shape: 0 rounds the top corners, 2 the bottom, 4 all corners, and any other value stays square.
 * The clip comes before clickable, so the touch ripple is bounded by the same shape. Of the whole
 * Content passed as desc, only selectedSound is read.
 */
@Composable
fun SettingItemWithSelector(
    position: Int,
    title: String,
    desc: SoundReminderViewModel.SoundReminderState.Content,
    action: SoundReminderViewModel.SoundReminderAction,
    actionHandler: (SoundReminderViewModel.SoundReminderAction) -> Unit,
) {
    val padding = 20.dp
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .clip(
                    when (position) {
                        0 -> RoundedCornerShape(topStart = padding, topEnd = padding)
                        2 -> RoundedCornerShape(bottomStart = padding, bottomEnd = padding)
                        4 -> RoundedCornerShape(padding)
                        else -> RectangleShape
                    },
                )
                .clickable {
                    actionHandler(action)
                }
                .padding(horizontal = padding, vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(
            modifier = Modifier.padding(end = padding),
        ) {
            Text(
                text = title,
                modifier = Modifier,
                style =
                    TellarixTypography.normal.copy(
                        fontWeight = FontWeight.SemiBold,
                    ),
            )
        }
        // The weighted spacer takes all free width, pushing the selector to the row's end.
        Spacer(
            modifier = Modifier.weight(1f),
        )

        Box(
            modifier = Modifier.wrapContentHeight(),
        ) {
            // SettingsSelector is handed only the selected sound from the state.
            SettingsSelector(desc.selectedSound)
        }
    }
}

/**
 * Renders a titled row with a fixed-width button at the end. Position handles only 0 (top corners)
 * and 2 (bottom corners), so passing 4 here yields a square clip. There are two tap targets: the
 * row sends the action parameter, while the button always sends TestSound whatever action was
 * passed.
 */
@Composable
fun SettingItemWithButton(
    position: Int,
    title: String,
    subtitle: String? = null,
    action: SoundReminderViewModel.SoundReminderAction,
    actionHandler: (SoundReminderViewModel.SoundReminderAction) -> Unit,
) {
    val padding = 20.dp
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .clip(
                    when (position) {
                        0 -> RoundedCornerShape(topStart = padding, topEnd = padding)
                        2 -> RoundedCornerShape(bottomStart = padding, bottomEnd = padding)
                        else -> RectangleShape
                    },
                )
                .clickable {
                    actionHandler(action)
                }
                .padding(horizontal = padding, vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight lets the title take the space left after the 120.dp button box, so a long title
        // wraps instead of pushing the button off the row.
        Column(
            modifier =
                Modifier
                    .weight(1f)
                    .padding(end = 8.dp),
        ) {
            Text(
                text = title,
                modifier = Modifier,
                style =
                    TellarixTypography.normal.copy(
                        fontWeight = FontWeight.SemiBold,
                    ),
            )
        }

        Box(
            modifier = Modifier.width(120.dp),
        ) {
            ButtonSolid(
                stringResource(R.string.test_sound),
                true,
                44.dp,
            ) {
                actionHandler(SoundReminderViewModel.SoundReminderAction.TestSound)
            }
        }
    }
}

/**
 * Shows a label and one circular button per icon, where a button's list index is the volume level.
 * A tap first updates the local selection, so the highlight moves on the next recomposition, and
 * then reports VolumeChanged with that index. The local state is seeded once from volume. A volume
 * outside 0 until icons.size highlights no button.
 */
@Composable
fun ToggleButtonRow(
    volume: Int,
    icons: List<ImageVector>,
    actionHandler: (SoundReminderViewModel.SoundReminderAction) -> Unit,
) {
    val selectedVolume = remember { mutableStateOf(volume) }
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 20.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(R.string.volume),
            modifier = Modifier,
            style =
                TellarixTypography.normal.copy(
                    fontWeight = FontWeight.SemiBold,
                ),
        )
        Row(
            modifier = Modifier.wrapContentWidth(),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // With volume 2 and three icons, only index 2 (high) gets the Water background and
            // Frost tint, and the others stay transparent with TextColor.
            icons.forEachIndexed { index, icon ->
                val isSelected = selectedVolume.value == index

                Box(
                    modifier =
                        Modifier
                            .size(44.dp)
                            .clip(CircleShape)
                            .background(if (isSelected) Water else Color.Transparent)
                            .clickable {
                                selectedVolume.value = index
                                actionHandler(SoundReminderViewModel.SoundReminderAction.VolumeChanged(index))
                            },
                    contentAlignment = Alignment.Center,
                ) {
                    // The accessibility label is the volume_level string formatted with the index,
                    // so each button is announced with its own level.
                    Icon(
                        imageVector = icon,
                        contentDescription = stringResource(R.string.volume_level, index),
                        modifier = Modifier.size(24.dp),
                        tint = if (isSelected) Frost else TextColor,
                    )
                }
            }
        }
    }
}

/**
 * Renders the screen with a fixed Content (selectedSound "", volume 1, every flag false) and a
 * handler that ignores all actions.
 */
@Preview
@Composable
fun PreviewSoundReminders() {
    SoundReminders(
        SoundReminderViewModel.SoundReminderState.Content(
            "",
            1,
            false,
            false,
            false,
            false,
        ),
    ) { }
}

/**
 * The selected sound's name followed by a chevron, marking the row as one that opens a choice.
 */
@Composable
fun SettingsSelector(selectedSound: String) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = selectedSound,
            style = TellarixTypography.normal,
            color = TextColor,
        )
        Icon(
            painter = painterResource(R.drawable.ic_chevron_right),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = TextColor,
        )
    }
}

/**
 * A titled switch row bound to a state the caller owns. A tap flips that state and sends a copy
 * of action carrying the new value. Index 0 rounds the top corners, 2 the bottom ones.
 */
@Composable
fun SoundSettingItemWithSwitch(
    index: Int,
    title: String,
    desc: String?,
    state: MutableState<Boolean>,
    action: SoundReminderViewModel.SoundReminderAction.GlowRemindersToggled,
    actionHandler: (SoundReminderViewModel.SoundReminderAction) -> Unit,
) {
    val shape = when (index) {
        0 -> RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
        2 -> RoundedCornerShape(bottomStart = 20.dp, bottomEnd = 20.dp)
        else -> RectangleShape
    }
    val toggle = { enabled: Boolean ->
        state.value = enabled
        actionHandler(action.copy(enabled = enabled))
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clip(shape)
            .clickable { toggle(!state.value) }
            .padding(horizontal = 20.dp, vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(modifier = Modifier.weight(1f).padding(end = 8.dp)) {
            Text(
                text = title,
                style = TellarixTypography.normal.copy(fontWeight = FontWeight.SemiBold),
            )
            desc?.let {
                Text(
                    text = it,
                    modifier = Modifier.alpha(0.5f),
                    style = TellarixTypography.toggleText.copy(textAlign = TextAlign.Start),
                )
            }
        }
        Switch(
            checked = state.value,
            onCheckedChange = toggle,
            colors = SwitchDefaults.colors(
                checkedThumbColor = Color.White,
                checkedTrackAlpha = 1f,
                checkedTrackColor = Water,
                uncheckedThumbColor = Color.White,
                uncheckedTrackColor = Color.Black,
                uncheckedTrackAlpha = 0.6f,
            ),
        )
    }
}

/**
 * A switch row with an icon, bound to a state the caller owns. A tap flips that state and sends a
 * copy of action carrying the new value.
 */
@Composable
fun SettingItemWithSwitch(
    state: MutableState<Boolean>,
    index: Int,
    title: String,
    @DrawableRes icon: Int,
    action: SoundReminderViewModel.SoundReminderAction.GlowRemindersToggled,
    actionHandler: (SoundReminderViewModel.SoundReminderAction) -> Unit,
) {
    SettingItemWithSwitch(
        state = state,
        index = index,
        title = title,
        icon = icon,
        action = GlowReminderViewModel.GlowReminderAction.GlowRemindersToggled(action.type, action.enabled),
    ) { actionHandler(action.copy(enabled = state.value)) }
}
