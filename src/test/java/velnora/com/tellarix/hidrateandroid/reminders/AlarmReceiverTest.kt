/*
 * Calls AlarmReceiver.onReceive directly for a signed-up user with pushNotificationAlways on and
 * notification permission granted. It waits for the posted notification, then checks that it has
 * text and a content intent that opens MainActivity. The user is logged out after the test.
 */
package velnora.com.tellarix.hidrateandroid.reminders

import android.Manifest
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.parse.ParseUser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velnora.com.tellarix.hidrateandroid.LocalServer
import velnora.com.tellarix.hidrateandroid.LocalServer.waitUntil
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity

@RunWith(RobolectricTestRunner::class)
class AlarmReceiverTest {

    @After
    fun signOut() {
        ParseUser.logOut()
    }

    @Test
    fun aReminderAlarmPostsADrinkReminderThatOpensTheApp() {
        LocalServer.signUp("alarm").pushNotificationAlways = true
        val context = ApplicationProvider.getApplicationContext<Application>()
        // From Android 13, posting notifications needs this runtime permission, so it is granted
        // first.
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))

        AlarmReceiver().onReceive(context, Intent(context, AlarmReceiver::class.java))
        // The notification may arrive after onReceive returns, so the test waits before reading
        // it.
        waitUntil { notifications.allNotifications.isNotEmpty() }

        val reminder = notifications.allNotifications.single()
        assertTrue(reminder.extras.getCharSequence(Notification.EXTRA_TEXT).toString().isNotBlank())
        // The saved intent behind the content PendingIntent names the activity that a tap would
        // start.
        assertEquals(MainActivity::class.java.name, shadowOf(reminder.contentIntent).savedIntent.component?.className)
    }
}
