/*
 * Runs the recalibration flow on a real MainActivity whose BLE client is a StandInBottleClient,
 * set up by LocalServer's class rule. Setup clears the static connection state, pauses the
 * choreographer, stores a bottle both as a server row and in the local database, then takes the
 * StandInBottle out of the manager by reflection and gives it the same serial. The helpers poll
 * while moving the main looper's clock in steps of 100 ms, and they find Compose buttons through
 * the semantics tree. The test waits for the connection, opens the bottle's details and walks
 * every screen, checking the single byte written to the CALIBRATE characteristic.
 */
package velnora.com.tellarix.hidrateandroid.fragments.calibrate

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.parse.ParseObject
import com.parse.ParseUser
import com.tellarix.persistence.TellarixDatabase
import java.time.Duration
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import velnora.com.tellarix.hidrateandroid.LocalServer
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity
import velnora.com.tellarix.hidrateandroid.ble.RxBLEBottleConnectionManager
import velnora.com.tellarix.hidrateandroid.ble.RxBLEConnectCoordinator
import velnora.com.tellarix.hidrateandroid.ble.standin.StandInBottle
import velnora.com.tellarix.hidrateandroid.ble.standin.StandInBottleClient
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.bottleDetails.BottlesDetailsFragment
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.bottleDetails.BottlesFragment
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.bottleDetails.BottlesViewModel
import velnora.com.tellarix.hidrateandroid.parse.TellarixBottle

/**
 * Recalibrating a paired bottle (stand-in) from its details, through the start screen, empty,
 * fill and best practices, back to the details. The screens animate for seconds, so the choreographer
 * is paused: frames run only as the test moves the clock, in bounded steps.
 */
@RunWith(RobolectricTestRunner::class)
class CalibrateTest {
    companion object {
        /**
         * The serial built below ends with this suffix, so it matches what the class rule was
         * given.
         */
        private const val ADVERTISED = "5A5A0003"
        /**
         * The characteristic whose writes the test inspects on the StandInBottle.
         */
        private val CALIBRATE = UUID.fromString("e3578b0d-caa7-46d6-b7c2-7331c08de044")

        @ClassRule @JvmField
        val bottleSetting = LocalServer.standInBottle(ADVERTISED)
    }

    /**
     * Eight hex characters from a random UUID plus the suffix, for example "1B4E28BA5A5A0003", so
     * every run uses a new serial.
     */
    private val serial = UUID.randomUUID().toString().take(8).uppercase() + ADVERTISED
    private lateinit var manager: RxBLEBottleConnectionManager
    private lateinit var activity: MainActivity
    private lateinit var standIn: StandInBottle

    @Before
    fun aUserWithTheBottleOnTheMainScreen() {
        // These fields are static, because set receives a null instance. Without clearing them, a
        // connection or scan left by an earlier test in the same JVM would carry over into this
        // one.
        RxBLEConnectCoordinator::class.java.getDeclaredField("connectedOrConnecting").apply { isAccessible = true }.set(null, null)
        RxBLEBottleConnectionManager::class.java.getDeclaredField("scanSubscription").apply { isAccessible = true }.set(null, null)
        RxBLEBottleConnectionManager.connectedDevices.clear()
        // The choreographer is paused before the activity is built, so no frame runs outside the
        // clock steps taken by until and tap.
        ShadowChoreographer.setPaused(true)
        // This static flag is reset so that a value left by an earlier test does not carry over.
        MainActivity.mIsInForegroundMode = false
        val user = LocalServer.signUp("calibrate")
        // The server row is saved first because the local bottle below reuses its objectId.
        val row = ParseObject.create("Bottle").apply { put("user", ParseUser.getCurrentUser()); put("serialNumber", serial); put("name", "Mine"); save() }
        val bottle = TellarixBottle().apply {
            objectId = row.objectId; serialNumber = serial; userId = user.userId; name = "Mine"; bottleSize = "592"
            firmwareBootloaderVersion = 10; firmwareMinorVersion = 5
        }
        TellarixDatabase.getAppDatabase(androidx.test.core.app.ApplicationProvider.getApplicationContext()).bottleDao().insertBottle(bottle)
        // setup() takes the activity through create, start and resume, which creates the
        // connection manager read on the next line.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        manager = activity.rxBLEBottleConnectionManager
        // The manager's private client is read by reflection. The cast requires it to be a
        // StandInBottleClient, and setup fails here if it is not.
        standIn = (RxBLEBottleConnectionManager::class.java.getDeclaredField("rxBleClient")
            .apply { isAccessible = true }.get(manager) as StandInBottleClient).bottle
        // The StandInBottle now reports the same serial as the stored bottle row.
        standIn.setValue(StandInBottle.SERIAL_NUMBER, serial.toByteArray())
    }

    @After
    fun tearDown() {
        // The guard covers a setup that failed before the manager was assigned, where disposing
        // would otherwise throw and hide the first error.
        if (::manager.isInitialized) manager.run { dispose(); destroy() }
        // The choreographer is unpaused so that later tests in the JVM get normal frames.
        ShadowChoreographer.setPaused(false)
        LocalServer.reset()
    }

    /**
     * Each pass sleeps 20 ms of real time, which lets background threads progress, and moves the
     * paused clock 100 ms. A 9 s calibration therefore takes about 90 passes, well inside the
     * default 40 s wall-clock limit.
     */
    private fun until(seconds: Int = 40, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    /**
     * Compose roots are walked one level at a time. Each element of the sequence holds all
     * children of the previous level, and ifEmpty { null } ends the sequence at the bottom.
     * ViewGroups are searched recursively, and other views add nothing.
     */
    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is RootForTest -> generateSequence(listOf(view.semanticsOwner.rootSemanticsNode)) { it.flatMap { n -> n.children }.ifEmpty { null } }.flatten().toList()
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The enabled button on the screen labelled with [label], or null. */
    private fun button(fragment: Fragment, label: Int) = fragment.view?.let { nodes(it) }?.firstOrNull {
        // A node matches only if it has a click action, has no Disabled property, and one of its
        // texts equals the label's string.
        it.config.getOrNull(SemanticsActions.OnClick) != null && it.config.getOrNull(SemanticsProperties.Disabled) == null &&
            it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == activity.getString(label) } == true
    }

    private fun tap(fragment: Fragment, label: Int) {
        until { button(fragment, label) != null }
        // The click action is invoked directly, without a touch event. The clock then moves 1 s so
        // the resulting navigation and animation can run.
        button(fragment, label)!!.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** Taps Next until the step is done: the screen ignores taps while the bottle calibrates (9 s). */
    private inline fun <reified F : Fragment> nextUntilShown(fragment: Fragment): F {
        // Each poll taps Next whenever it is enabled and ignores it when it is missing. Polling
        // stops once the container holds an F.
        until { button(fragment, R.string.next_button_text)?.config?.get(SemanticsActions.OnClick)?.action?.invoke(); activity.supportFragmentManager.findFragmentById(R.id.container_layout) is F }
        return shown()
    }

    private inline fun <reified F : Fragment> shown(): F {
        // The wait goes on until the fragment is resumed, not only attached. as? keeps polling
        // while another fragment is in the container.
        until { (activity.supportFragmentManager.findFragmentById(R.id.container_layout) as? F)?.isResumed == true }
        return activity.supportFragmentManager.findFragmentById(R.id.container_layout) as F
    }

    @Test
    fun recalibratingFromTheBottlesDetailsWritesTheEmptyCalibrationAndFinishReturnsToTheDetails() {
        val bottle = TellarixDatabase.getAppDatabase(activity).bottleDao().getBottleBySerial(serial)
        // The flow starts only after the manager's connection for this bottle reports
        // isMetricsSent; while there is no connection yet, the check returns false and the wait
        // continues.
        until { manager.getDeviceConnectionFromBottle(bottle)?.isMetricsSent == true }
        activity.showSubFragment(BottlesFragment.newInstance(), true)
        // The details screen is opened by setting the ViewModel's action, not by tapping a list
        // row.
        ViewModelProvider(shown<BottlesFragment>())[BottlesViewModel::class.java].setAction(BottlesViewModel.BottlesAction.ViewDetails(bottle))
        LocalServer.tap(shown<BottlesDetailsFragment>().requireView(), activity.getString(R.string.recalibrate_sensor))

        tap(shown<CalibrateStartFragment>(), R.string.continue_button_text)
        val empty = shown<CalibrateEmptyFragment>()
        tap(empty, R.string.next_button_text)
        // The Next tap on the empty screen must make the app write exactly one byte, 0xA0, to
        // CALIBRATE. The test compares bytes with contentEquals, and 0xa0.toByte() is -96 because
        // Byte is signed.
        until { standIn.writes.any { it.uuid == CALIBRATE && it.value.contentEquals(byteArrayOf(0xa0.toByte())) } }

        // The empty fragment is passed because its view holds the Next button until the fill
        // screen replaces it.
        val fill = nextUntilShown<CalibrateFillFragment>(empty)
        tap(fill, R.string.next_button_text)
        tap(nextUntilShown<CalibrateBestPracticesFragment>(fill), R.string.finish)
        // Finish has to return to the details screen, otherwise shown times out.
        shown<BottlesDetailsFragment>()
    }
}
