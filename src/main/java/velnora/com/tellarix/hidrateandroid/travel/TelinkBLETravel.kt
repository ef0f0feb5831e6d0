/*
 * Sends one-byte travel-mode commands to the device. Each method wraps the matching
 * TravelModeToggle byte in a one-element array, writes it to a fixed characteristic, and returns
 * the connection's write Single.
 */
package velnora.com.tellarix.hidrateandroid.travel

import com.polidea.rxandroidble2.RxBleConnection
import io.reactivex.Single
import java.util.UUID

object TelinkBLETravel {

    /**
     * This is the same UUID that WakeSleepBLE writes to, so the first byte of each payload tells
     * the commands on this characteristic apart.
     */
    private val TELINK_BLE_CHAR_TRAVEL =
        UUID.fromString("b44b03f0-b850-4090-86eb-72863fb3618d")

    /**
     * Enables Travel Mode (GATT prefix 0x9A).
     */
    fun enableTravelMode(connection: RxBleConnection): Single<ByteArray> {
        val data = byteArrayOf(TravelModeToggle.ENABLE_TRAVEL_MODE.value)
        return connection.writeCharacteristic(TELINK_BLE_CHAR_TRAVEL, data)
    }

    /**
     * Disables Travel Mode (GATT prefix 0x9B).
     */
    fun disableTravelMode(connection: RxBleConnection): Single<ByteArray> {
        val data = byteArrayOf(TravelModeToggle.DISABLE_TRAVEL_MODE.value)
        return connection.writeCharacteristic(TELINK_BLE_CHAR_TRAVEL, data)
    }

    /**
     * Each entry's byte is the whole payload. Hex literals above 0x7F need toByte() to fit
     * Kotlin's signed Byte.
     */
    enum class TravelModeToggle(val value: Byte) {
        ENABLE_TRAVEL_MODE(0x9A.toByte()),   // 154 → byte -102
        DISABLE_TRAVEL_MODE(0x9B.toByte())   // 155 → byte -101
    }
}
