/*
 * Holds the click handler for the reminder-types header.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.drinks

/**
 * Passed as onClicked to the "Types Of Reminders" header, and invoking it does nothing.
 */
internal object TypesOfRemindersHeaderAction : () -> Unit {
    override fun invoke() {
    }
}
