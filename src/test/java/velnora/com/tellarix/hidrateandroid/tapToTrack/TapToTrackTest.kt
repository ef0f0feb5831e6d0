package velnora.com.tellarix.hidrateandroid.tapToTrack

import android.content.Intent
import android.net.Uri
import android.nfc.NfcAdapter
import androidx.test.core.app.ApplicationProvider
import com.parse.ParseObject
import com.parse.ParseUser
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
import velnora.com.tellarix.hidrateandroid.parse.TellarixBottle
import velnora.com.tellarix.hidrateandroid.parse.TellarixDay
import velnora.com.tellarix.hidrateandroid.parse.User
import velnora.com.tellarix.hidrateandroid.utils.DataService

/** A tap-to-track bottle tapped onto the phone (NFC intent to MainActivity). */
@RunWith(RobolectricTestRunner::class)
class TapToTrackTest {
    private val serial = "NFC" + UUID.randomUUID().toString().take(8).uppercase()

    @Before
    fun signUp() {
        LocalServer.signUp("tap")
    }

    @After
    fun tearDown() = LocalServer.reset()

    private fun tap(): MainActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
            .setAction(NfcAdapter.ACTION_NDEF_DISCOVERED)
            .setData(Uri.parse("https://bottles.example/t/$serial"))
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    @Test
    fun aKnownBottleTapLogsAFullBottleToToday() {
        val today = DataService.DATE_STRING_FORMAT.format(Date())
        val userId = User.getCurrentUser()!!.userId
        val day = ParseObject.create("Day").apply { put("user", ParseUser.getCurrentUser()); put("date", today) }
        day.save()
        val database = TellarixDatabase.getAppDatabase(ApplicationProvider.getApplicationContext())
        database.dayDao().insertDays(listOf(TellarixDay().apply { objectId = day.objectId; date = today; this.userId = userId; goal = 2000f })).blockingGet()
        database.bottleDao().insertBottle(TellarixBottle().apply {
            objectId = "nfc1"; serialNumber = serial; this.userId = userId; bottleSize = "710"; firmwareBootloaderVersion = 20; firmwareMinorVersion = 1
        })

        val activity = tap()

        LocalServer.waitUntil(30) { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.tap_to_track_water_added) }
        assertEquals(710, database.dayDao().getDayForDateForUser(userId, today).blockingGet().totalAmount)
    }
}
