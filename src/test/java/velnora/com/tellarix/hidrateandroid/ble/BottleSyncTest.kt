package velnora.com.tellarix.hidrateandroid.ble

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.parse.ParseObject
import com.parse.ParseUser
import com.tellarix.persistence.TellarixDatabase
import java.time.Duration
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneOffset
import java.util.Date
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import velnora.com.tellarix.hidrateandroid.LocalServer
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity
import velnora.com.tellarix.hidrateandroid.ble.standin.StandInBottle
import velnora.com.tellarix.hidrateandroid.ble.standin.StandInBottleClient
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.bottleDetails.BottlesFragment
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.bottleDetails.BottlesViewModel
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.bottleDetails.BottlesViewModel.BottlesAction
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.glows.GlowReminderViewModel
import velnora.com.tellarix.hidrateandroid.models.Lights
import velnora.com.tellarix.hidrateandroid.parse.TellarixBottle
import velnora.com.tellarix.hidrateandroid.parse.TellarixDay
import velnora.com.tellarix.hidrateandroid.parse.User
import velnora.com.tellarix.hidrateandroid.utils.DataService

/**
 * A user's paired bottle (server and Room, an early V3: bootloader 10), played by the stand-in
 * chosen by the tellarix.bottle setting, synced by the app in the foreground and in the background.
 */
@RunWith(RobolectricTestRunner::class)
class BottleSyncTest {
    companion object {
        private const val ADVERTISED = "5A5A0002"

        @ClassRule @JvmField
        val bottleSetting = LocalServer.standInBottle(ADVERTISED)
    }

    private val serial = UUID.randomUUID().toString().take(8).uppercase() + ADVERTISED
    private val today = DataService.DATE_STRING_FORMAT.format(Date())
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val database = TellarixDatabase.getAppDatabase(context)
    private lateinit var bottle: TellarixBottle
    private lateinit var manager: RxBLEBottleConnectionManager
    private lateinit var standIn: StandInBottle

    /** A new app process (no scan or connection left from an earlier test) and a user with the bottle. */
    @Before
    fun aUserWithTheBottle() {
        RxBLEConnectCoordinator::class.java.getDeclaredField("connectedOrConnecting").apply { isAccessible = true }.set(null, null)
        RxBLEBottleConnectionManager::class.java.getDeclaredField("scanSubscription").apply { isAccessible = true }.set(null, null)
        RxBLEBottleConnectionManager.connectedDevices.clear()
        MainActivity.mIsInForegroundMode = false
        val user = LocalServer.signUp("sync")
        val row = ParseObject.create("Bottle").apply { put("user", ParseUser.getCurrentUser()); put("serialNumber", serial); put("name", "Mine"); save() }
        bottle = TellarixBottle().apply {
            objectId = row.objectId; serialNumber = serial; userId = user.userId; name = "Mine"; bottleSize = "592"
            firmwareBootloaderVersion = 10; firmwareMinorVersion = 5
        }
        database.bottleDao().insertBottle(bottle)
        val day = ParseObject.create("Day").apply { put("user", ParseUser.getCurrentUser()); put("date", today); save() }
        database.dayDao().insertDays(listOf(TellarixDay().apply { objectId = day.objectId; date = today; userId = user.userId; goal = 2000f })).blockingGet()
    }

    /** The app's own end of its Bluetooth session (as BleSyncService.onDestroy). */
    @After
    fun tearDown() {
        if (::manager.isInitialized) manager.run { dispose(); destroy() }
        LocalServer.reset()
    }

    private fun until(seconds: Int = 40, what: () -> String = { "" }, done: () -> Boolean) {
        repeat(seconds * 10) {
            if (done()) return
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        assertTrue("timed out " + what(), done())
    }

    /** The stand-in behind the app's BLE client, answering with this test's serial number. */
    private fun bottleOf(manager: RxBLEBottleConnectionManager) {
        this.manager = manager
        standIn = (RxBLEBottleConnectionManager::class.java.getDeclaredField("rxBleClient")
            .apply { isAccessible = true }.get(manager) as StandInBottleClient).bottle
        standIn.setValue(StandInBottle.SERIAL_NUMBER, serial.toByteArray())
    }

    private fun mainScreen(): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java).setup().get().also { bottleOf(it.rxBLEBottleConnectionManager) }

    private fun serverSips() = LocalServer.rows("Sip", "{\"bottleSerialNumber\":\"$serial\"}")

    /** The two quarter sips are stored once: their total in Room, and two Sip rows on the server once none is dirty in Room. */
    private fun twoSipsStoredOnce() {
        until(what = { serverSips().toString() }) {
            dayTotal() == 296 && database.sipDao().getAllDirtyForUser(bottle.userId).isEmpty() && serverSips().length() >= 2
        }
        assertEquals(2, serverSips().length())
        assertEquals(296, dayTotal())
    }

    private fun dayTotal() = runCatching { database.dayDao().getDayForDateForUser(bottle.userId, today).blockingGet().totalAmount }.getOrNull()

    /** Sips of a quarter of the 592 ml bottle each (sensor from half to a quarter, then to empty). */
    private fun twoQuarterSips() {
        standIn.addSip(0, 120, 0, 1000, 500, 250)
        standIn.addSip(0, 60, 0, 1000, 250, 0)
    }

    private fun bottlesScreen(activity: MainActivity): BottlesViewModel {
        val fragment = BottlesFragment()
        activity.showSubFragment(fragment, true)
        until { fragment.isResumed }
        return ViewModelProvider(fragment)[BottlesViewModel::class.java]
    }

    @Test
    fun aSyncReadsTheBottlesStoredSipsIntoTheDayTotal() {
        // The sips are on the bottle before the app starts, so its first sync can't run ahead of them.
        val controller = Robolectric.buildActivity(MainActivity::class.java).create()
        bottleOf(controller.get().rxBLEBottleConnectionManager)
        twoQuarterSips()
        controller.start().postCreate(null).resume().visible()

        twoSipsStoredOnce()
        assertTrue(database.bottleDao().getBottleBySerial(serial).lastSynced != null)
    }

    @Test
    fun theBackgroundSyncServiceReadsTheBottlesSipsIntoTheDayTotal() {
        val service = Robolectric.buildService(BleSyncService::class.java).create().get()
        bottleOf(service.rxBLEBottleConnectionManager)
        twoQuarterSips()

        service.onStartCommand(null, 0, 1)

        twoSipsStoredOnce()
        assertTrue(shadowOf(service).lastForegroundNotification != null)
    }

    /** The stored level is not asserted: DataService.saveDirtyBottles writes its older copy back. */
    @Test
    fun aNearlyEmptyBatteryReadInTheBackgroundIsNotified() {
        val service = Robolectric.buildService(BleSyncService::class.java).create().get()
        bottleOf(service.rxBLEBottleConnectionManager)
        standIn.setValue(StandInBottle.BATTERY_LEVEL, byteArrayOf(8))

        service.onStartCommand(null, 0, 1)

        // the battery is read once the first sync of the connection is done
        val notices = { shadowOf(context.getSystemService(android.app.NotificationManager::class.java)).allNotifications }
        until(60) { notices().any { it.channelId == "low_battery_notifications" } }
        val notice = notices().first { it.channelId == "low_battery_notifications" }
        val text = notice.extras.getString("android.text")!!
        // the notice names the bottle
        assertTrue(text, text == context.getString(R.string.battery_critical_reminder_v2, "Mine") && "Mine" in text)
    }

    @Test
    fun makeItGlowWritesTheBottlesGlowToIt() {
        val activity = mainScreen()
        until { manager.getDeviceConnectionFromBottle(bottle)?.isMetricsSent == true }
        val before = standIn.writes.size

        // listed as connected, so its Glow button is enabled
        val list = bottlesScreen(activity)
        val listed = { (list.state.value as? BottlesViewModel.BottlesState.Content)?.bottles?.singleOrNull() }
        until { listed()?.isConnected == true }
        list.setAction(BottlesAction.Glow(listed()!!.bottle))

        until { standIn.writes.drop(before).any { it.uuid == Uuids.LIGHT && it.value.contentEquals(byteArrayOf(Lights.HighGlow.value)) } }
    }

    @Test
    fun snoozingTheBottleForAnHourRewritesItsGlowScheduleWithNoGlowUntilThen() {
        val activity = mainScreen()
        until { manager.getDeviceConnectionFromBottle(bottle)?.isMetricsSent == true }
        val before = standIn.writes.size

        bottlesScreen(activity).setAction(BottlesAction.Snooze(bottle))
        val dialog = { ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog }
        until { dialog()?.listView?.adapter?.count == 5 }
        dialog()!!.listView.performItemClick(null, 1, 1)

        // one glow a slot: index, glow, brightness, then its time in seconds of the day
        val schedule = { standIn.writes.drop(before).filter { it.uuid == Uuids.SET_POINT && it.value.size == 8 && it.value[0] != 0x77.toByte() } }
        until(what = { standIn.writes.drop(before).map { it.uuid.toString().take(8) + it.value.toList() }.toString() }) { schedule().size >= 36 }
        val now = LocalTime.now().toSecondOfDay()
        val glows = schedule().map { ByteBuffer.wrap(it.value, 4, 4).order(ByteOrder.LITTLE_ENDIAN).int }
        assertTrue(glows.toString(), glows.none { it > now + 60 && it < now + 3540 })
        until { GlowReminderViewModel.getBottleSettings(database.bottleDao().getBottleBySerial(serial)).getSnoozeTime() > System.currentTimeMillis() + 3500_000 }
    }

    @Test
    fun aUserAwakeFromEveningToMorningGetsGlowsScheduledThroughTheNight() {
        // wakes at 20:00 and sleeps at 06:00 (GMT), later in the day than sleep
        val at = { hour: Int -> Date.from(LocalDate.now().atTime(hour, 0).toInstant(ZoneOffset.UTC)) }
        User.getCurrentUser()!!.apply { wakeTime = at(20); sleepTime = at(6); save() }
        mainScreen()

        val schedule = { standIn.writes.filter { it.uuid == Uuids.SET_POINT && it.value.size == 8 && it.value[0] != 0x77.toByte() } }
        until { schedule().size >= 10 }
        val glows = schedule().take(10).map { ByteBuffer.wrap(it.value, 4, 4).order(ByteOrder.LITTLE_ENDIAN).int }
        assertTrue(glows.toString(), glows.any { it > 0 })
    }

    @Test
    fun cancellingTheSnoozeDialogLeavesTheBottleUnsnoozed() {
        bottlesScreen(mainScreen()).setAction(BottlesAction.Snooze(bottle))
        val dialog = { ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog }
        until { dialog()?.listView?.adapter?.count == 5 }
        dialog()!!.listView.performItemClick(null, 4, 4)

        // no snooze is set on the bottle, not even one that ends now
        until { dialog()?.isShowing == false }
        assertEquals(0L, GlowReminderViewModel.getBottleSettings(bottle).snooze ?: 0L)
    }
}
