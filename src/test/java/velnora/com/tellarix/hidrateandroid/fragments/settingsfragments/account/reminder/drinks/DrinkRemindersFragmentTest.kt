/*
 * Checks the drink reminder screen end to end. A signed-up user opens the fragment in the main
 * activity, and the view model is told that the reminders-per-day setting changed. The number
 * picker dialog that appears is set to 4 and saved. The test then counts the alarms held by the
 * shadow AlarmManager whose pending intent targets AlarmReceiver, and reads the user's
 * appNotificationCount, expecting 4 in both places.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.drinks

import android.app.AlarmManager
import android.view.View
import android.widget.NumberPicker
import androidx.lifecycle.ViewModelProvider
import com.parse.ParseUser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import velnora.com.tellarix.hidrateandroid.LocalServer
import velnora.com.tellarix.hidrateandroid.LocalServer.open
import velnora.com.tellarix.hidrateandroid.LocalServer.waitUntil
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.reminders.AlarmReceiver

@RunWith(RobolectricTestRunner::class)
class DrinkRemindersFragmentTest {

    /**
     * Logs the Parse user out after each test so the next sign-up starts without a cached session.
     */
    @After
    fun signOut() {
        ParseUser.logOut()
    }

    @Test
    fun choosingFourRemindersADaySchedulesFourDailyAlarms() {
        val user = LocalServer.signUp("drinks")
        val activity = LocalServer.startMain()
        val fragment = activity.open(DrinkRemindersFragment())

        ViewModelProvider(fragment)[DrinkRemindersViewModel::class.java].setAction(DrinkRemindersViewModel.ReminderAction.RemindersPerDayChanged)
        // Polls until the latest dialog has the save button, because the action reaches the screen
        // asynchronously and the dialog is not there right after setAction.
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.number_picker_save) != null }
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<NumberPicker>(R.id.numberPicker).value = 4
        dialog.findViewById<View>(R.id.number_picker_save).performClick()

        val reminders = shadowOf(activity.getSystemService(AlarmManager::class.java)).scheduledAlarms
            .filter { shadowOf(it.operation).savedIntent.component?.className == AlarmReceiver::class.java.name }
        assertEquals(4, reminders.size)
        assertEquals(4, user.appNotificationCount)
    }
}
