/*
 * Delivers Parse push intents to the app's own manifest receivers. A JSON payload must become
 * exactly one notification on the push_notifications channel, with the alert as its text. A
 * plain-text payload must be taken without throwing.
 */
package velnora.com.tellarix.hidrateandroid.parse

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A server push reaches the manifest's receiver of the real Application. */
@RunWith(RobolectricTestRunner::class)
class PushBroadcastReceiverTest {

    @Test
    fun aServerPushIsShownOnThePushChannel() {
        val app = ApplicationProvider.getApplicationContext<Application>()

        // setPackage makes the broadcast explicit to this app, so only its receivers get it.
        app.sendBroadcast(
            Intent("com.parse.push.intent.RECEIVE").setPackage(app.packageName)
                .putExtra("com.parse.Data", """{"alert":"Time for a sip","title":"Tellarix"}""")
        )
        // Runs the receiver's onReceive, which the broadcast only queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle()

        // single() fails the test on zero notifications as well as on duplicates.
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("push_notifications", notification.channelId)
        assertEquals("Time for a sip", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
    }

    @Test
    fun aPushWhosePayloadIsNotJsonIsReceivedWithoutAnError() {
        val app = ApplicationProvider.getApplicationContext<Application>()

        // The com.parse.Data extra here is plain text, not JSON.
        app.sendBroadcast(Intent("com.parse.push.intent.RECEIVE").setPackage(app.packageName).putExtra("com.parse.Data", "Time for a sip"))

        // The receiver runs here: an exception it let out would fail the test.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
