/*
 * Builds the glow reminder settings body as a lambda that a lazy list runs in item scope, drawing
 * four card sections from one Content snapshot. Each row is handed the same actionHandler together
 * with a prebuilt GlowReminderAction, and nothing here changes Content itself. The two radio
 * groups keep their own remembered selection index, seeded from Content. The frequency row and the
 * switch rows read Content again on every recomposition.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.glows

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.history.log.GenericHeader
import velnora.com.tellarix.hidrateandroid.models.Lights

// Lazy list item content showing all glow reminder settings sections.
fun ContentStateItem(
    content: GlowReminderViewModel.GlowReminderState.Content,
    actionHandler: (GlowReminderViewModel.GlowReminderAction) -> Unit
): @Composable LazyItemScope.() -> Unit = {
    Column(
        modifier = Modifier
            .padding(horizontal = dimensionResource(R.dimen.standard_side_margin))
    ) {
        // The top gap is the standard top margin plus 8.dp of extra room above the first header.
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.standard_top_margin) + 8.dp))

        val header = "Glow Frequency"
        GenericHeader(header, true, {})
        // Compares the ViewModel's frequency text with the localized never string, so the match
        // depends on both coming from the same resource in the same locale. Example: if
        // howManyGlowsPerDay equals that string, the title is the never text. Any other value
        // gives the title Every.
        val typeSubtitle = if(content.howManyGlowsPerDay == stringResource(id = R.string.never)) stringResource(id = R.string.never) else "Every"
        // The subtitle repeats the same test. It is empty for never, so the word is not shown
        // twice. Otherwise it is the frequency text itself, so the row reads Every plus the value.
        SettingsItem(
            title = typeSubtitle,
            desc = if(content.howManyGlowsPerDay == stringResource(id = R.string.never)) "" else content.howManyGlowsPerDay,
            action = GlowReminderViewModel
                .GlowReminderAction
                .GlowsPerDayChanged,
            actionHandler = actionHandler
        )
        Spacer(modifier = Modifier.height(24.dp))

        val header2 = "Glow Type"
        GenericHeader(header2, true, {})
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    colorResource(id = R.color.card_background),
                    RoundedCornerShape(20.dp)
                )
        ) {
            // The selected index is remembered without a key, so it is computed from
            // content.glowType only on first composition and then kept across recompositions. A
            // later glowType change from the ViewModel does not reset it while this item stays
            // composed.
            val radioToggleGlow1 = remember {
                mutableStateOf(
                    when (content.glowType) {
                        Lights.ThreePulseAll -> 0
                        Lights.FiveStrobeAll -> 1
                        else -> 2
                    }
                )
            }
            // All three rows share radioToggleGlow1. Each row's index must match the mapping above
            // so the row for the stored pattern shows as selected.
            SettingItemWithRadioButton(
                selected = radioToggleGlow1,
                index = 0,
                title = "Low",
                action = GlowReminderViewModel.GlowReminderAction.GlowTypeToggled(Lights.ThreePulseAll),
                actionHandler = actionHandler
            )
            // Dividers are inset 16.dp horizontally, so they stop short of the rounded card edges.
            Divider(
                modifier = Modifier
                    .padding(horizontal = 16.dp),
                color = colorResource(
                    id = R.color.divider
                ),
                thickness = 1.5f.dp
            )
            SettingItemWithRadioButton(
                selected = radioToggleGlow1,
                index = 1,
                title = "Medium",
                action = GlowReminderViewModel.GlowReminderAction.GlowTypeToggled(Lights.FiveStrobeAll),
                actionHandler = actionHandler
            )
            Divider(
                modifier = Modifier
                    .padding(horizontal = 16.dp),
                color = colorResource(
                    id = R.color.divider
                ),
                thickness = 1.5f.dp
            )
            SettingItemWithRadioButton(
                selected = radioToggleGlow1,
                index = 2,
                title = "High",
                action = GlowReminderViewModel.GlowReminderAction.GlowTypeToggled(Lights.FastStrobeAll),
                actionHandler = actionHandler
            )
        }
        Spacer(modifier = Modifier.height(24.dp))

        val header3 = "Remind Me When"
        GenericHeader(header3, true, {})

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    colorResource(id = R.color.card_background),
                    RoundedCornerShape(20.dp)
                )
        ) {
            // This group uses indices 0 and 2 with no row at 1. A true alwaysRemindMe selects 0
            // and a false one selects 2. Like the glow type, it is seeded once and not re-read
            // from content.
            val radioToggle = remember {
                mutableStateOf(
                    if (content.alwaysRemindMe) 0
                    else 2
                )
            }
            SettingItemWithRadioButton(
                selected = radioToggle,
                index = 0,
                title = "Always Remind Me",
                desc = "Bottle will glow regardless of your daily progress",
                action = GlowReminderViewModel.GlowReminderAction.AlwaysRemindMeClicked,
                actionHandler = actionHandler
            )
            Divider(
                modifier = Modifier
                    .padding(horizontal = 16.dp),
                color = colorResource(
                    id = R.color.divider
                ),
                thickness = 1.5f.dp
            )
            // Index 2 here must stay equal to the else value above, or no row would match when
            // alwaysRemindMe is false.
            SettingItemWithRadioButton(
                selected = radioToggle,
                index = 2,
                title = "Only When I'm Behind",
                desc = "Bottle will glow only when you are behind pace to meet your goal",
                action = GlowReminderViewModel.GlowReminderAction.OnlyWhenBehindClicked,
                actionHandler = actionHandler
            )
        }
        Spacer(modifier = Modifier.height(24.dp))

        val header4 = "Glow Confirmations"
        GenericHeader(header4, true, {})

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    colorResource(id = R.color.card_background),
                    RoundedCornerShape(20.dp)
                )
        ) {
            // The action carries the sip key and the glowOnSip value from this Content snapshot.
            // Because the action object is rebuilt on each recomposition, it reflects the newest
            // Content passed in.
            SettingItemWithSwitch(
                0,
                title = "When I Take a Drink",
                desc = "TellarixSpark PRO Bottles Only",
                action = GlowReminderViewModel.GlowReminderAction.GlowConfirmationToggled("sip", content.glowOnSip),
                actionHandler = actionHandler
            )
            Divider(
                modifier = Modifier
                    .padding(horizontal = 16.dp),
                color = colorResource(
                    id = R.color.divider
                ),
                thickness = 1.5f.dp
            )
            // This row follows the same pattern with the celebration key and glowOnGoal, but
            // passes no subtitle.
            SettingItemWithSwitch(
                2,
                title = "When I Meet My Goal",
                action = GlowReminderViewModel.GlowReminderAction.GlowConfirmationToggled("celebration", content.glowOnGoal),
                actionHandler = actionHandler
            )
        }
        // Bottom spacing uses the standard bottom margin, so the last card keeps a gap before the
        // end of the list.
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.standard_bottom_margin)))
    }
}
