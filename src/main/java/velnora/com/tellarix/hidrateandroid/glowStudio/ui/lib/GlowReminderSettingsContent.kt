/*
 * Builds the body of an animated-visibility block as a lambda with an AnimatedVisibilityScope
 * receiver, so a caller can hand it directly to AnimatedVisibility. Each of the three switch rows
 * is bound to a MutableState owned by the caller. Each row's callback forwards a GlowLibAction
 * tagged "all", "sip" or "celebration" that carries that state's value when the callback runs. The
 * content argument only supplies the values placed in each row's action argument.
 */
package velnora.com.tellarix.hidrateandroid.glowStudio.ui.lib

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import velnora.com.design.theme.lightDividerColor
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.glows.GlowReminderViewModel
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.glows.SettingItemWithSwitch

// Content shown inside the AnimatedVisibility of the glow reminder settings:
// the master switch followed by the sip and celebration glow switches.
@Composable
internal fun GlowReminderSettingsContent(
    content: GlowLibViewModel.GlowLibState.Content,
    glowRemindersEnabled: MutableState<Boolean>,
    actionHandler: (GlowLibViewModel.GlowLibAction) -> Unit,
    glowOnSip: MutableState<Boolean>,
    glowOnGoal: MutableState<Boolean>,
): @Composable AnimatedVisibilityScope.() -> Unit = {
    Column(
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        // Master row at index 0. Its action argument is built from content.glowsEnabled, the
        // snapshot in the current state. The handler instead reads glowRemindersEnabled.value when
        // it is invoked, so it reports whatever the shared state holds at that moment.
        SettingItemWithSwitch(
            state = glowRemindersEnabled,
            index = 0,
            title = stringResource(id = R.string.glow_reminders),
            icon = R.drawable.ic_glow_studio_reminder,
            action = GlowReminderViewModel.GlowReminderAction.GlowRemindersToggled(
                "all", content.glowsEnabled
            ),
            actionHandler = { actionHandler(GlowLibViewModel.GlowLibAction.GlowRemindersToggled("all", glowRemindersEnabled.value)) }
        )
        // Full-width divider with no padding or indent that separates the master row from the sip
        // row; the same styling is repeated below.
        Divider(
            modifier = Modifier
                .padding(horizontal = 0.dp),
            color = lightDividerColor,
            thickness = 1.5.dp,
            startIndent = 0.dp
        )
        // Sip row at index 1, keyed "sip"; unlike the master row it has a description and no icon.
        SettingItemWithSwitch(
            index = 1,
            state = glowOnSip,
            title = stringResource(id = R.string.sip_confirmation),
            description = stringResource(id = R.string.bottle_will_glow_when_a_sip_is_recorded),
            action = GlowReminderViewModel.GlowReminderAction.GlowRemindersToggled(
                "sip", content.glowOnSip
            ),
            actionHandler = { actionHandler(GlowLibViewModel.GlowLibAction.GlowRemindersToggled("sip", glowOnSip.value)) }
        )
        // Divider between the sip and celebration rows, styled the same as the first.
        Divider(
            modifier = Modifier
                .padding(horizontal = 0.dp),
            color = lightDividerColor,
            thickness = 1.5.dp,
            startIndent = 0.dp
        )
        // Celebration row at index 2 is bound to glowOnGoal while its key is "celebration", so
        // whatever handles the action has to map that key to the goal setting.
        SettingItemWithSwitch(
            index = 2,
            state = glowOnGoal,
            title = stringResource(id = R.string.celebration_glow),
            description = stringResource(id = R.string.bottle_will_glow_when_you_meet_your_goal),
            action = GlowReminderViewModel.GlowReminderAction.GlowRemindersToggled(
                "celebration", content.glowOnGoal
            ),
            actionHandler = { actionHandler(GlowLibViewModel.GlowLibAction.GlowRemindersToggled("celebration", glowOnGoal.value)) }
        )
    }
}
