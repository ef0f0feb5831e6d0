/*
 * Holds the click handler for the "Remind Me When" header.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.drinks

/**
 * Passed as onClicked to the "Remind Me When" header, and invoking it does nothing.
 */
internal object RemindMeWhenHeaderAction : () -> Unit {
    override fun invoke() {
    }
}
