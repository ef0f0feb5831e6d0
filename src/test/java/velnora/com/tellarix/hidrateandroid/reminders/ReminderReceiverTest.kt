/*
 * Sends ReminderReceiver an explicit broadcast and finds the unique work it enqueued. It then
 * marks that work's constraints met and waits for the reminder notification. WorkManager is set up
 * from the Application's own configuration, and the signed-up user is logged out after the test.
 */
package velnora.com.tellarix.hidrateandroid.reminders

import android.Manifest
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.parse.ParseUser
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velnora.com.tellarix.hidrateandroid.LocalServer
import velnora.com.tellarix.hidrateandroid.LocalServer.waitUntil
import velnora.com.tellarix.hidrateandroid.models.TellarixApplication

/** A reminder broadcast queues ReminderWorker, which WorkManager builds with the app's HiltWorkerFactory. */
@RunWith(RobolectricTestRunner::class)
class ReminderReceiverTest {

    @After
    fun signOut() {
        ParseUser.logOut()
    }

    @Test
    fun aReminderBroadcastRunsTheWorkerThatPostsTheReminder() {
        val app = ApplicationProvider.getApplicationContext<TellarixApplication>()
        // Building from app.workManagerConfiguration keeps its worker factory, while
        // SynchronousExecutor runs work on the calling thread once it is allowed to run.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder(app.workManagerConfiguration).setExecutor(SynchronousExecutor()).build())
        LocalServer.signUp("worker").pushNotificationAlways = true
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))

        app.sendBroadcast(Intent(app, ReminderReceiver::class.java))
        // Runs the queued onReceive, which must have enqueued the work before the lookup below.
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails unless exactly one work item is under the unique name reminder_worker.
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("reminder_worker").get().single()
        // Work with constraints stays enqueued in the test WorkManager until the test driver marks
        // them met.
        WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(work.id)

        waitUntil { notifications.allNotifications.isNotEmpty() }
    }
}
