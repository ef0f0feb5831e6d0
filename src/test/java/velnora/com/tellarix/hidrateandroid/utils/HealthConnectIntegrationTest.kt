package velnora.com.tellarix.hidrateandroid.utils

import android.content.Context
import android.os.Looper
import com.google.android.gms.common.api.ApiException
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.tellarix.persistence.TellarixDatabase
import java.time.LocalDate
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import velnora.com.tellarix.hidrateandroid.LocalServer
import velnora.com.tellarix.hidrateandroid.LocalServer.open
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.settings.SettingsFragment
import velnora.com.tellarix.hidrateandroid.history.log.detail.DrinkLogViewAllFragment
import velnora.com.tellarix.hidrateandroid.history.shared.DayOrMonth
import velnora.com.tellarix.hidrateandroid.parse.TellarixDay
import velnora.com.tellarix.hidrateandroid.parse.TellarixSip

/**
 * The Health Connect and Wear OS integrations, as far as they go on a phone with neither Health Connect (no "healthconnect" system
 * service, so SDK_UNAVAILABLE) nor Play services' Wear OS Data Layer. The objects come from the
 * app's Hilt graph, through the screens that inject them.
 */
@RunWith(RobolectricTestRunner::class)
class HealthConnectIntegrationTest {

    @After
    fun tearDown() = LocalServer.reset()

    @Test
    fun withoutHealthConnectNothingIsReadOrWrittenAndTheWatchUpdateFails() {
        val user = LocalServer.signUp("hc")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.action_settings
        shadowOf(Looper.getMainLooper()).idle()
        val healthConnect = (activity.supportFragmentManager.findFragmentById(R.id.container_layout) as SettingsFragment).healthConnectIntegration

        assertFalse(healthConnect.isSupported())
        assertNull(healthConnect.getClient())
        assertFalse(runBlocking { healthConnect.isIntegrated() })
        // No read: the read would first store the user's sync start time.
        runBlocking { healthConnect.getWater() }
        assertTrue(activity.getSharedPreferences("${user.userId}WATER_HC", Context.MODE_PRIVATE).all.isEmpty())
        // A write is skipped but still succeeds for the caller.
        assertEquals(Unit, healthConnect.addWaterAsync(listOf(TellarixSip().apply { amount = 250f; time = Date() })).blockingGet())
        // Asking for permissions tells the user nothing: no store page, no toast.
        shadowOf(activity.application).clearNextStartedActivities()
        runBlocking { healthConnect.requestPermissions() }
        assertNull(shadowOf(activity.application).nextStartedActivity)
        assertNull(ShadowToast.getLatestToast())

        // The watch update sends today's progress and goal; the Data Layer refuses it.
        TellarixDatabase.getAppDatabase(activity).dayDao().insertDays(listOf(TellarixDay().apply {
            objectId = "today"; date = DataService.DATE_STRING_FORMAT.format(Date()); userId = user.userId; goal = 2000f
        })).blockingGet()
        val wearable = activity.open(DrinkLogViewAllFragment.newInstance(null, DayOrMonth.Day(LocalDate.now()), 0)).wearableManager
        runBlocking { wearable.updateWearable() }
        val logs = { ShadowLog.getLogsForTag("WatchApp") }
        LocalServer.waitUntil { logs().size == 2 }
        assertTrue(logs()[0].msg.startsWith("Putting data: CURRENT_PROGRESS=0, TOTAL_GOAL=2000"))
        assertEquals("Wearable data sending failure", logs()[1].msg)
        assertTrue(logs()[1].throwable is ApiException)
    }
}
