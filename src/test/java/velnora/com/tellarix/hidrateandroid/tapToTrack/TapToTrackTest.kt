/*
 * Taps a registered bottle onto a running MainActivity by delivering an NDEF_DISCOVERED intent
 * whose URL ends in the bottle's serial. It then waits for the water-added toast and checks that
 * today's Day in Room totals 710. A user is signed up before each test, and LocalServer is reset
 * after it.
 */
package velnora.com.tellarix.hidrateandroid.tapToTrack

import android.content.Intent
import android.net.Uri
import android.nfc.NfcAdapter
import androidx.test.core.app.ApplicationProvider
import com.tellarix.persistence.TellarixDatabase
import java.util.Date
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import velnora.com.tellarix.hidrateandroid.LocalServer
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity
import velnora.com.tellarix.hidrateandroid.parse.User
import velnora.com.tellarix.hidrateandroid.utils.DataService

/** A tap-to-track bottle tapped onto the phone (NFC intent to MainActivity). */
@RunWith(RobolectricTestRunner::class)
class TapToTrackTest {
    /**
     * Random for each test instance: the first eight UUID characters are hex digits, so the serial
     * is "NFC" plus eight uppercase hex characters with no dash.
     */
    private val serial = "NFC" + UUID.randomUUID().toString().take(8).uppercase()

    @Before
    fun signUp() {
        LocalServer.signUp("tap")
    }

    @After
    fun tearDown() = LocalServer.reset()

    /** The bottle tapped onto the phone while the app runs (a sip needs the settings the app loads as it starts). */
    private fun tap(): MainActivity {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        LocalServer.waitForSettings()
        // newIntent reaches the already running activity the way a later NFC tap would, rather
        // than starting a new one.
        controller.newIntent(Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
            .setAction(NfcAdapter.ACTION_NDEF_DISCOVERED)
            .setData(Uri.parse("https://bottles.example/t/$serial")))
        return controller.get()
    }

    @Test
    fun aKnownBottleTapLogsAFullBottleToToday() {
        val today = DataService.DATE_STRING_FORMAT.format(Date())
        val userId = User.getCurrentUser()!!.userId
        // Gives today a tap bottle with this serial and the value 710, which is the total the test
        // expects after one tap.
        LocalServer.todayWithTapBottle("nfc1", serial, "710")
        val database = TellarixDatabase.getAppDatabase(ApplicationProvider.getApplicationContext())

        val activity = tap()

        // The toast shows once the drink is added, so the test waits for it before reading the day
        // total.
        LocalServer.waitUntil(30) { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.tap_to_track_water_added) }
        assertEquals(710, database.dayDao().getDayForDateForUser(userId, today).blockingGet().totalAmount)
    }
}
