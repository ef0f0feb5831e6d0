package velnora.com.tellarix.hidrateandroid.ble

import android.bluetooth.BluetoothAdapter
import androidx.lifecycle.ViewModelProvider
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
import velnora.com.tellarix.hidrateandroid.LocalServer.open
import velnora.com.tellarix.hidrateandroid.LocalServer.waitRunning
import velnora.com.tellarix.hidrateandroid.LocalServer
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity
import velnora.com.tellarix.hidrateandroid.ble.standin.StandInBottle
import velnora.com.tellarix.hidrateandroid.ble.standin.StandInBottleClient
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.fragments.calibrate.CalibrateStartFragment
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.addBottle.AddBottleFragment
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.addBottle.AddBottleViewModel
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.bottleDetails.BottlesFragment
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.bottleDetails.BottlesViewModel
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.pairBottles.PairBottleFragment
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.pairBottles.PairBottleViewModel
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
        RxBLEBottleConnectionManager.connectedDevices.clear()
        LocalServer.signUp("ble")
    }

    @After
    fun signOut() {
        if (::activity.isInitialized) activity.rxBLEBottleConnectionManager.run { dispose(); destroy() }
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
    fun tappingStartOnThePairingScreenAddsTheStandInToTheUsersBottlesAndStartCalibrationTakesTheFlowsPlace() {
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

        // Start calibration: the calibration takes the add-bottle flow's place, so Back lands on the bottles list, which shows the new bottle
        LocalServer.tap(pairing.requireView(), activity.getString(R.string.start_calibration))
        LocalServer.await { (activity.supportFragmentManager.findFragmentById(R.id.container_layout) as? CalibrateStartFragment)?.takeIf { it.isResumed } }
        activity.onBackPressedDispatcher.onBackPressed()
        val list = LocalServer.await { (activity.supportFragmentManager.findFragmentById(R.id.container_layout) as? BottlesFragment)?.takeIf { it.isResumed } }
        LocalServer.waitUntil { (ViewModelProvider(list)[BottlesViewModel::class.java].state.value as? BottlesViewModel.BottlesState.Content)?.bottles?.any { it.bottle.serialNumber == serial } == true }
    }
}
