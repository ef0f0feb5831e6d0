/*
 * Pairs a display title and drawable icon with the toggle action it carries.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.drinks

import androidx.annotation.DrawableRes

data class ReminderItem(
    val title: String,
    @DrawableRes val icon: Int,
    val action: DrinkRemindersViewModel.ReminderAction.ReminderToggled
)
