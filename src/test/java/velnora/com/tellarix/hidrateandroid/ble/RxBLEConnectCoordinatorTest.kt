package velnora.com.tellarix.hidrateandroid.ble

import android.app.Application
import android.bluetooth.BluetoothAdapter
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.parse.ParseObject
import com.parse.ParseQuery
import com.parse.ParseUser
import com.tellarix.persistence.TellarixDatabase
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import velnora.com.tellarix.hidrateandroid.LocalServer.open
import velnora.com.tellarix.hidrateandroid.LocalServer.waitRunning
import velnora.com.tellarix.hidrateandroid.LocalServer
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity
import velnora.com.tellarix.hidrateandroid.ble.standin.StandInBottle
import velnora.com.tellarix.hidrateandroid.ble.standin.StandInBottleClient
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.fragments.calibrate.CalibrateBestPracticesFragment
import velnora.com.tellarix.hidrateandroid.fragments.calibrate.CalibrateEmptyFragment
import velnora.com.tellarix.hidrateandroid.fragments.calibrate.CalibrateFillFragment
import velnora.com.tellarix.hidrateandroid.fragments.calibrate.CalibrateStartFragment
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.addBottle.AddBottleFragment
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.addBottle.AddBottleViewModel
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.bottleDetails.BottlesDetailsFragment
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.bottleDetails.BottlesFragment
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.bottleDetails.BottlesViewModel
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.pairBottles.PairBottleFragment
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.pairBottles.PairBottleViewModel
import velnora.com.tellarix.hidrateandroid.models.Lights
import velnora.com.tellarix.hidrateandroid.parse.BottleConfiguration
import velnora.com.tellarix.hidrateandroid.parse.User

/**
 * Pairing from the pairing screen, on a phone with Bluetooth on, with the
 * bottle stand-in chosen by the tellarix.bottle setting and a user signed up on the local server.
 */
@RunWith(RobolectricTestRunner::class)
class RxBLEConnectCoordinatorTest {
    companion object {
        private const val ADVERTISED = "5A5A0001"

        @ClassRule @JvmField
        val bottleSetting = LocalServer.standInBottle(ADVERTISED)
    }

    private val serial = UUID.randomUUID().toString().take(8).uppercase() + ADVERTISED
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var activity: MainActivity
    private lateinit var standIn: StandInBottle

    @Before
    fun signUp() {
        // the app runs in its own process, as on a phone: Android names it after the package when the manifest names none (WorkManager runs work only there)
        ApplicationProvider.getApplicationContext<Application>().run { applicationInfo.processName = packageName }
        RxBLEBottleConnectionManager.connectedDevices.clear()
        LocalServer.signUp("ble")
    }

    @After
    fun signOut() {
        if (::activity.isInitialized) activity.rxBLEBottleConnectionManager.run { dispose(); destroy() }
        ShadowChoreographer.setPaused(false)
        ParseUser.logOut()
    }

    /** Main screen up; the stand-in answers with this test's serial number as a V3 bottle (bootloader 10). */
    private fun start() {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        val client = RxBLEBottleConnectionManager::class.java.getDeclaredField("rxBleClient")
            .apply { isAccessible = true }.get(activity.rxBLEBottleConnectionManager) as StandInBottleClient
        standIn = client.bottle
        standIn.setValue(StandInBottle.SERIAL_NUMBER, serial.toByteArray())
        standIn.setValue(StandInBottle.FIRMWARE_REVISION, "10.5".toByteArray())
    }

    private fun localBottle() = TellarixDatabase.getAppDatabase(activity).bottleDao().getBottleBySerial(serial)

    @Test
    fun tappingStartOnThePairingScreenAddsTheStandInToTheUsersBottlesFinishingItsCalibrationLandsOnTheBottlesListAndItRecalibratesFromItsDetails() {
        // the phone's Bluetooth is on (the screen asks the adapter before it searches)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        start()
        ViewModelProvider(activity.open(BottlesFragment()))[BottlesViewModel::class.java].setAction(BottlesViewModel.BottlesAction.AddBottle)
        val addBottle = LocalServer.await { activity.supportFragmentManager.findFragmentById(R.id.container_layout) as? AddBottleFragment }
        ViewModelProvider(addBottle)[AddBottleViewModel::class.java].setAction(AddBottleViewModel.AddBottleAction.BottleClicked(BottleConfiguration.LEGACY_V3))
        val pairing = LocalServer.await { (activity.supportFragmentManager.findFragmentById(R.id.container_layout) as? PairBottleFragment)?.takeIf { it.isResumed } }
        val screen = ViewModelProvider(pairing)[PairBottleViewModel::class.java]
        LocalServer.waitUntil { screen.state.value is PairBottleViewModel.PairBottleState.Content }

        // the screen's Start button
        screen.setAction(PairBottleViewModel.PairBottleAction.Search(BottleConfiguration.LEGACY_V3, true))

        waitRunning { localBottle() != null }
        val row = ParseQuery.getQuery<ParseObject>("Bottle").whereEqualTo("serialNumber", serial).find().single()
        assertEquals(ParseUser.getCurrentUser().objectId, row.getParseUser("user")?.objectId)
        assertEquals(User.getCurrentUser()!!.userId, localBottle().userId)

        // Start calibration, the steps (the bottle calibrates empty, then full), then Finish lands on the bottles list, which shows the new bottle
        ShadowChoreographer.setPaused(true) // the calibration screens animate without end: frames run only as the clock moves
        LocalServer.tap(pairing.requireView(), activity.getString(R.string.start_calibration))
        LocalServer.tap(shown<CalibrateStartFragment>().requireView(), activity.getString(R.string.continue_button_text))
        val empty = shown<CalibrateEmptyFragment>()
        // the start screen's bottle sync connects the new bottle anew, as the user's bottle
        waitRunning { activity.rxBLEBottleConnectionManager.getDeviceConnectionFromBottle(localBottle())?.isMetricsSent == true }
        calibrate(empty) { empty.state.value.progress }
        assertTrue(standIn.writes.any { it.uuid == StandInBottle.DEBUG && it.value.contentEquals(byteArrayOf(0xa0.toByte())) })
        shown<CalibrateFillFragment>().let { calibrate(it) { it.state.value.progress } }
        LocalServer.tap(shown<CalibrateBestPracticesFragment>().requireView(), activity.getString(R.string.finish))
        val list = shown<BottlesFragment>()
        LocalServer.waitUntil { (ViewModelProvider(list)[BottlesViewModel::class.java].state.value as? BottlesViewModel.BottlesState.Content)?.bottles?.any { it.bottle.serialNumber == serial } == true }

        // once the bottle is connected again (Finish ended the calibration's connection; Recalibrate sensor needs a connected bottle), its details,
        // Recalibrate sensor, the steps again: the empty step's blink and command reach the bottle (a V3 bottle's fill step sends none), and Finish lands on the details
        waitRunning { activity.rxBLEBottleConnectionManager.getDeviceConnectionFromBottle(localBottle())?.isMetricsSent == true }
        val written = standIn.writes.size
        LocalServer.tap(list.requireView(), localBottle().name)
        LocalServer.tap(shown<BottlesDetailsFragment>().requireView(), activity.getString(R.string.recalibrate_sensor))
        LocalServer.tap(shown<CalibrateStartFragment>().requireView(), activity.getString(R.string.continue_button_text))
        shown<CalibrateEmptyFragment>().let { calibrate(it) { it.state.value.progress } }
        shown<CalibrateFillFragment>().let { calibrate(it) { it.state.value.progress } }
        val recalibration = standIn.writes.drop(written)
        assertTrue(recalibration.any { it.uuid == Uuids.LIGHT && it.value.contentEquals(byteArrayOf(Lights.OneShortPulseWhite.value)) })
        assertEquals(listOf(0xa0), recalibration.filter { it.uuid == StandInBottle.DEBUG }.map { it.value.single().toInt() and 0xff })
        LocalServer.tap(shown<CalibrateBestPracticesFragment>().requireView(), activity.getString(R.string.finish))
        shown<BottlesDetailsFragment>()
    }

    private inline fun <reified F : Fragment> shown(): F {
        LocalServer.waitRunning { (activity.supportFragmentManager.findFragmentById(R.id.container_layout) as? F)?.isResumed == true }
        return activity.supportFragmentManager.findFragmentById(R.id.container_layout) as F
    }

    /** A calibration step: Next, the bottle calibrates (the step waits 9 s for its answer), then Next to the following step. */
    private fun calibrate(step: Fragment, progress: () -> Int) {
        LocalServer.tap(step.requireView(), activity.getString(R.string.next_button_text))
        LocalServer.waitRunning { progress() == 2 }
        LocalServer.tap(step.requireView(), activity.getString(R.string.next_button_text))
    }
}
