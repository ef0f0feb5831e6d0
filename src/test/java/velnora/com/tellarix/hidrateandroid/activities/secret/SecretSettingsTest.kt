package velnora.com.tellarix.hidrateandroid.activities.secret

import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.parse.ParseObject
import com.parse.ParseUser
import com.tellarix.persistence.TellarixDatabase
import java.io.File
import java.util.Base64
import java.util.UUID
import kotlin.random.Random
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import velnora.com.tellarix.hidrateandroid.LocalServer
import velnora.com.tellarix.hidrateandroid.LocalServer.open
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity
import velnora.com.tellarix.hidrateandroid.ble.RxBLEBottleConnectionManager
import velnora.com.tellarix.hidrateandroid.ble.RxBLEConnectCoordinator
import velnora.com.tellarix.hidrateandroid.ble.standin.StandInBottle
import velnora.com.tellarix.hidrateandroid.ble.standin.StandInBottleClient
import velnora.com.tellarix.hidrateandroid.fragments.firmwareupdate.OtaUpdateFragment
import velnora.com.tellarix.hidrateandroid.parse.TellarixBottle

/** The hidden developer screen of a bottle (a long-press on its image or firmware version) and the update it opens. */
@RunWith(RobolectricTestRunner::class)
class SecretSettingsTest {
    private var firmware: ParseObject? = null
    private var activity: MainActivity? = null

    @After
    fun tearDown() {
        firmware?.delete()
        activity?.rxBLEBottleConnectionManager?.run { dispose(); destroy() }
        System.clearProperty(StandInBottleClient.PROPERTY)
        LocalServer.reset()
    }

    /** A firmware on the server for the bootloader, and the bottle's developer screen showing it; returns its row. */
    private fun firmwareRow(activity: MainActivity, bottle: TellarixBottle, minor: Int, name: String, data: ByteArray): View {
        firmware = ParseObject("Firmware").apply {
            put("bootloaderVersion", bottle.firmwareBootloaderVersion); put("minorVersion", minor); put("name", name)
            put("data", Base64.getEncoder().encodeToString(data)); save()
        }
        activity.open(SecretSettingsFragment.getInstance(bottle))
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        return LocalServer.await {
            list.children.firstOrNull { it.findViewById<TextView>(R.id.secretSettingsFirmwareBodyText)?.text?.endsWith("${bottle.firmwareBootloaderVersion}.$minor firmware (r)") == true }
                .also { if (it == null && list.adapter!!.itemCount > 0) list.scrollBy(0, list.height) }
        }
    }

    @Test
    fun aServerFirmwarePickedForTheBottleIsWrittenToStorageAndOpensTheUpdate() {
        LocalServer.signUp("secret")
        val minor = Random.nextInt(10, 99)
        val name = "fw-${UUID.randomUUID()}.bin"
        val bottle = TellarixBottle().apply { serialNumber = "PRO1234"; this.name = "Pro"; firmwareBootloaderVersion = 85; firmwareMinorVersion = 5 }
        val activity = LocalServer.startMain().also { activity = it }

        firmwareRow(activity, bottle, minor, name, byteArrayOf(1, 2, 3)).performClick()

        LocalServer.waitUntil { activity.supportFragmentManager.findFragmentById(R.id.container_layout) is OtaUpdateFragment }
        assertArrayEquals(byteArrayOf(1, 2, 3), File(activity.filesDir, name).readBytes())
    }

    /**
     * The user's bottle (server and Room), played by the stand-in advertising [advertised] (a name of its own:
     * the app's scans of an earlier test keep running), connected and synced; a newer firmware picked for it
     * on its developer screen, and the update screen's button tapped: the screen reaches its finished state
     * and the version the bottle reports after its restart is stored.
     */
    private fun updateRunsToItsEnd(advertised: String, bootloader: Int, minor: Int, name: String, data: ByteArray) {
        System.setProperty(StandInBottleClient.PROPERTY, advertised)
        RxBLEConnectCoordinator::class.java.getDeclaredField("connectedOrConnecting").apply { isAccessible = true }.set(null, null)
        RxBLEBottleConnectionManager::class.java.getDeclaredField("scanSubscription").apply { isAccessible = true }.set(null, null)
        RxBLEBottleConnectionManager.connectedDevices.clear()
        val user = LocalServer.signUp("update")
        val serial = UUID.randomUUID().toString().take(8).uppercase() + advertised
        val row = ParseObject.create("Bottle").apply { put("user", ParseUser.getCurrentUser()); put("serialNumber", serial); put("name", "Mine"); save() }
        val bottle = TellarixBottle().apply {
            objectId = row.objectId; serialNumber = serial; userId = user.userId; this.name = "Mine"; bottleSize = "592"
            firmwareBootloaderVersion = bootloader; firmwareMinorVersion = 5
        }
        val bottles = TellarixDatabase.getAppDatabase(ApplicationProvider.getApplicationContext()).bottleDao()
        bottles.insertBottle(bottle)
        val controller = Robolectric.buildActivity(MainActivity::class.java).create()
        val activity = controller.get().also { activity = it }
        val manager = activity.rxBLEBottleConnectionManager
        (RxBLEBottleConnectionManager::class.java.getDeclaredField("rxBleClient").apply { isAccessible = true }.get(manager) as StandInBottleClient).bottle.apply {
            setValue(StandInBottle.SERIAL_NUMBER, serial.toByteArray())
            setValue(StandInBottle.FIRMWARE_REVISION, "$bootloader.5".toByteArray())
        }
        controller.start().postCreate(null).resume().visible()
        LocalServer.waitRunning { manager.getDeviceConnectionFromBottle(bottle)?.isMetricsSent == true }

        firmwareRow(activity, bottle, minor, name, data).performClick()
        val screen = LocalServer.await { activity.supportFragmentManager.findFragmentById(R.id.container_layout) as? OtaUpdateFragment }
        // The screen reads as what it offers before the update starts (its layout's texts until then)
        assertEquals(listOf(activity.getString(R.string.new_firmware_is_ready_for_your_bottle), activity.getString(R.string.update_my_bottle)),
            listOf(R.id.ota_update_main_label, R.id.ota_update_main_button).map { screen.requireView().findViewById<TextView>(it).text.toString() })
        screen.requireView().findViewById<View>(R.id.ota_update_main_button).performClick()

        val label = { (activity.supportFragmentManager.findFragmentById(R.id.container_layout) as? OtaUpdateFragment)?.view?.findViewById<TextView>(R.id.ota_update_main_label)?.text }
        LocalServer.waitRunning(60) {
            label() == activity.getString(R.string.ota_update_update_complete) && bottles.getBottleBySerial(serial).firmwareMinorVersion == minor
        }
    }

    /** A Pro bottle (bootloader 85) takes an MCUboot image through mcumgr; its header carries the version. */
    @Test
    fun aProBottlesUpdateFromTheUpdateScreenFinishesAndItsNewVersionIsStored() {
        val minor = Random.nextInt(10, 99)
        val image = ByteArray(64).apply { this[0] = 0x3d; this[1] = 0xb8.toByte(); this[2] = 0xf3.toByte(); this[3] = 0x96.toByte(); this[20] = 85; this[21] = minor.toByte() }
        updateRunsToItsEnd("5A5A0037", 85, minor, "fw-${UUID.randomUUID()}.bin", image)
    }

    /** A V3 bottle (bootloader 10) takes a Cypress file row by row in its bootloader; the last row's metadata carries the version. */
    @Test
    fun aV3BottlesUpdateFromTheUpdateScreenFinishesAndItsNewVersionIsStored() {
        val minor = Random.nextInt(10, 99)
        // array 0, the row (big endian), the data's length, the data, and the two's complement of their sum
        fun row(number: Int, data: ByteArray) = byteArrayOf(0, (number shr 8).toByte(), number.toByte(), 0, data.size.toByte()).plus(data)
            .let { it.plus((-it.sum()).toByte()) }.joinToString("", ":") { "%02X".format(it) }
        val metadata = ByteArray(64).apply { this[22] = minor.toByte(); this[23] = 10 }
        val file = "1E9A11AA0100\n" + row(0x40, ByteArray(64) { it.toByte() }) + "\n" + row(0x41, metadata) + "\n"
        updateRunsToItsEnd("5A5A0038", 10, minor, "fw-${UUID.randomUUID()}.cyacd", file.toByteArray())
    }
}
