/*
 * Pairs a title and icon with the toggle action sent for that reminder.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.other

data class ReminderItem(
    val title: String,
    val icon: Int,
    val action: OtherNotificationsViewModel.NotificationAction.NotificationToggled
)
