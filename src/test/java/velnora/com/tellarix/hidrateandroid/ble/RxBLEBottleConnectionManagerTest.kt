package velnora.com.tellarix.hidrateandroid.ble

import androidx.test.core.app.ApplicationProvider
import com.polidea.rxandroidble2.RxBleDevice
import com.polidea.rxandroidble2.scan.ScanResult
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import velnora.com.tellarix.hidrateandroid.ble.standin.StandInBottle
import velnora.com.tellarix.hidrateandroid.ble.standin.StandInBottleClient
import velnora.com.tellarix.hidrateandroid.ble.status.BottleConnectionStatusObserver
import velnora.com.tellarix.hidrateandroid.models.Lights
import velnora.com.tellarix.hidrateandroid.parse.TellarixBottle

/** The connection manager's glow and sip history exchange, against the stand-in bottle. */
@RunWith(RobolectricTestRunner::class)
class RxBLEBottleConnectionManagerTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val standIn = StandInBottle("0123ABCD", "20.5")
    private val manager = RxBLEBottleConnectionManager(context, StandInBottleClient(standIn), BottleConnectionStatusObserver(context))
    /**
     * Fields filled only by the listener's callbacks; tests read them after settle(), never right
     * after the call that triggers them.
     */
    private var connection: RxBLEDeviceConnection? = null
    private val records = mutableListOf<ByteArray>()
    private var firmware: Pair<Int, Int>? = null
    private var disconnects = 0

    /**
     * Only onBottleConnected, onDataPointCharacteristicUpdate, onBottleDisconnected and
     * onFirmwareVersionReadComplete keep anything; the other callbacks are no-ops, so those events
     * go unchecked here.
     */
    private val listener = object : RxBLEBottleConnectionListener {
        override fun onBottleConnected(deviceConnection: RxBLEDeviceConnection) { connection = deviceConnection }
        override fun onDataPointCharacteristicUpdate(deviceConnection: RxBLEDeviceConnection, value: ByteArray, currentBootloaderVersion: Int, currentFirmwareMinorVersion: Int) { records += value }
        override fun startScan() {}
        override fun onBottleDiscovered(device: ScanResult) {}
        override fun onBottleFound(device: RxBleDevice) {}
        override fun onDebugCharacteristicUpdate(deviceConnection: RxBLEDeviceConnection, value: ByteArray) {}
        override fun onBatteryReadComplete(deviceConnection: RxBLEDeviceConnection, batteryLevel: Int) {}
        override fun onEnterBootloaderComplete(deviceConnection: RxBLEDeviceConnection) {}
        override fun onDebugReadComplete(deviceConnection: RxBLEDeviceConnection, message: String) {}
        override fun onReadError() {}
        override fun onConfigReadComplete(deviceConnection: RxBLEDeviceConnection, bytes: ByteArray) {}
        override fun onBootloaderWriteComplete(deviceConnection: RxBLEDeviceConnection, bytes: ByteArray, command: Byte) {}
        override fun onBottleConnecting(device: RxBleDevice) {}
        override fun onBottleDisconnected(deviceConnection: RxBLEDeviceConnection) { disconnects++ }
        override fun onFirmwareVersionReadComplete(deviceConnection: RxBLEDeviceConnection, bootloaderVersion: Int, minorVersion: Int) { firmware = bootloaderVersion to minorVersion }
        override fun onSerialNumberReadComplete(deviceConnection: RxBLEDeviceConnection, serialNumber: String) {}
        override fun onBottleConnectionFailed(device: RxBleDevice, throwable: Throwable) {}
    }

    /** The connection reaches subscribers 500 ms late and replies come on the main looper. */
    private fun settle() = repeat(15) { Thread.sleep(100); ShadowLooper.idleMainLooper() }

    /**
     * Every call asks the manager for a new connection. The listener's connection field holds the
     * latest one.
     */
    private fun connect(): RxBLEDeviceConnection {
        manager.connectToDevice(standIn, listener)
        settle()
        // If no connection arrived within settle's 1.5 s (15 × 100 ms), the !! throws and the test
        // fails here.
        return connection!!
    }

    @Test
    fun glowWritesTheColorsIntoTheConfigThenBlinks() {
        val bottle = TellarixBottle().apply { serialNumber = "0123ABCD"; bottleSize = "592" }

        manager.makeOtherBottleGlow(bottle, connect(), 0x1234, 0x00FF, Lights.FiveStrobeAll, false)
        settle()

        // size 592 (0x0250), then start and stop color, each low byte first
        assertArrayEquals(byteArrayOf(0x50, 0x02, 0x34, 0x12, 0xFF.toByte(), 0), standIn.writes.first { it.uuid == StandInBottle.CONFIG }.value)
        // The blink is one byte on the light characteristic: the pattern's value.
        assertArrayEquals(byteArrayOf(Lights.FiveStrobeAll.value), standIn.writes.first { it.uuid == Uuids.LIGHT }.value)
    }

    @Test
    fun historyRecordsArriveUntilTheEmptyOne() {
        // The 60 given here is what byte 4 of the first history record is checked against.
        standIn.addSip(0, 60, 0, 1000, 1000, 500)
        val connection = connect()

        manager.setupDataPointNotification(connection, 20, 5, listener)
        settle()
        manager.acknowledgeDataPoint(connection)
        settle()

        assertEquals(listOf(0, 0), records.map { it[0].toInt() })
        assertEquals(60, records[0][4].toInt())
        assertArrayEquals(ByteArray(16), records[1])
    }

    @Test
    fun aFirmwareVersionPaddedWithZeroBytesIsStillRead() {
        // Two trailing NUL bytes follow the version text; the read must still give 20 and 5.
        standIn.setValue(StandInBottle.FIRMWARE_REVISION, "20.5\u0000\u0000".toByteArray(Charsets.US_ASCII))

        manager.readFirmwareVersion(connect(), listener)
        settle()

        assertEquals(20 to 5, firmware)
    }

    @Test
    fun aConnectionOnceDisconnectedReportsNoLaterDisconnectOfTheBottle() {
        connect().disconnectDevice()
        settle()
        connect().disconnectDevice()
        settle()

        // One disconnect for each connection: the first connection reports nothing more when the
        // second is closed.
        assertEquals(2, disconnects)
    }
}
