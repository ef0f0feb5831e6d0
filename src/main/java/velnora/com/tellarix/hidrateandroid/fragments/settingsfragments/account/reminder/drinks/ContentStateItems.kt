/*
 * Builds the scrollable body of the drink-reminder settings from one ReminderState.Content
 * snapshot. It has three sections: a reminders-per-day setting, a switch for each reminder type,
 * and a two-option radio group for when reminders are sent. The setting, switches and radio
 * buttons each get a ReminderAction and the shared actionHandler. The section headers get their
 * own click objects instead. The only state kept here is the radio selection.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.drinks

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.drinks.DrinkRemindersViewModel.ReminderAction
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.drinks.DrinkRemindersViewModel.ReminderAction.AlwaysRemindMeClicked
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.drinks.DrinkRemindersViewModel.ReminderAction.OnlyWhenBehindClicked
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.drinks.DrinkRemindersViewModel.ReminderAction.ReminderToggled
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.drinks.DrinkRemindersViewModel.ReminderAction.RemindersPerDayChanged
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.drinks.DrinkRemindersViewModel.ReminderState
import velnora.com.tellarix.hidrateandroid.history.log.GenericHeader

@Composable
internal fun ContentStateItems(
    content: ReminderState.Content,
    actionHandler: (ReminderAction) -> Unit
) {
    Column(
        modifier = Modifier
            .padding(horizontal = dimensionResource(id = R.dimen.standard_side_margin))
    ) {
        // The top gap is the standard top margin plus 8dp, so the first header sits lower than the
        // other headers, which only get 24dp.
        Spacer(
            modifier = Modifier
                .height(
                    height = dimensionResource(id = R.dimen.standard_top_margin) + 8.dp
                )
        )
        GenericHeader(
            title = "Max Numbers Of Reminders",
            onClicked = MaxRemindersHeaderAction
        )
        // The current count is shown as the description. The item is given the
        // RemindersPerDayChanged action together with the handler, and the action is passed
        // without any value.
        SettingItem(
            title = "How Many Per Day",
            desc = content.howManyRemindersPerDay,
            action = RemindersPerDayChanged,
            actionHandler = actionHandler
        )
        Spacer(
            modifier = Modifier
                .height(
                    height = 24.dp
                )
        )
        GenericHeader(
            title = "Types Of Reminders",
            onClicked = TypesOfRemindersHeaderAction
        )
        // Each ReminderToggled carries a type key and an enabled flag that is true when that key
        // is absent from disabledReminders. Only the key is matched, not the title, so "Funny"
        // uses key "silly". Example: disabledReminders = {"quote"} gives true for Funny and
        // Motivational and false for Quotes.
        val items = listOf(
            ReminderItem("Funny", R.drawable.ic_funny, ReminderToggled("silly", !content.disabledReminders.contains("silly"))),
            ReminderItem("Motivational", R.drawable.ic_motivational, ReminderToggled("motivational", !content.disabledReminders.contains("motivational"))),
            ReminderItem("Quotes", R.drawable.ic_quote, ReminderToggled("quote", !content.disabledReminders.contains("quote"))),
        )
        // Every switch, including the last one, is followed by a 4dp gap, so the list order above
        // is the on-screen order.
        for (item in items) {
            SettingItemWithSwitch(
                text = item.title,
                icon = item.icon,
                action = item.action,
                actionHandler = actionHandler
            )
            Spacer(
                modifier = Modifier
                    .height(
                        height = 4.dp
                    )
            )
        }

        Spacer(
            modifier = Modifier
                .height(
                    height = 24.dp
                )
        )
        GenericHeader(
            title = "Remind Me When",
            onClicked = RemindMeWhenHeaderAction
        )
        val remindMeWhenText =
            "Reminders will be sent only when you are behind pace to meet your goal. Total number of reminders may be less than you have set."
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = colorResource(id = R.color.card_background),
                    shape = RoundedCornerShape(20.dp)
                )
        ) {
            // Selected radio value: 0 = always remind, 2 = only when behind
            val radioState = remember {
                // remember has no key, so this value is read from content.alwaysRemindMe only when
                // the state is first created. A later Content with a different flag does not reset
                // it while this part stays in composition.
                mutableStateOf(if (content.alwaysRemindMe) 0 else 2)
            }
            // Both radio buttons share radioState. Index 0 is the value chosen when alwaysRemindMe
            // is true, and index 2 is used for the other option.
            SettingItemWithRadioButton(
                selected = radioState,
                index = 0,
                text = "Always Remind Me",
                desc = "Reminders will be sent regardless of your daily progress.",
                action = AlwaysRemindMeClicked,
                actionHandler = actionHandler
            )
            Divider(
                modifier = Modifier
                    .padding(horizontal = 16.dp),
                color = colorResource(id = R.color.divider),
                thickness = 1.5.dp
            )
            // Its index must match the 2 set in radioState above, or neither button would show as
            // selected.
            SettingItemWithRadioButton(
                selected = radioState,
                index = 2,
                text = "Only When I'm Behind",
                desc = remindMeWhenText,
                action = OnlyWhenBehindClicked,
                actionHandler = actionHandler
            )
        }
        // A bottom margin ends the column so the radio card does not touch the bottom edge.
        Spacer(modifier = Modifier
            .height(dimensionResource(id = R.dimen.standard_bottom_margin))
        )
    }
}
