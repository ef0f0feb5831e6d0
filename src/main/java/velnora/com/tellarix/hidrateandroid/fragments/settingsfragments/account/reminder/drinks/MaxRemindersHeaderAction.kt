/*
 * Holds the click handler for the reminders-per-day header.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.drinks

/**
 * Passed as onClicked to the "Max Numbers Of Reminders" header, and invoking it does nothing.
 */
internal object MaxRemindersHeaderAction : () -> Unit {
    override fun invoke() {
    }
}
