/*
 * Keeps one RxBLEDeviceConnection per MAC address for the life of the process, so repeated lookups
 * for the same device return the same wrapper and its shared connection stream. getOrCreate builds
 * a wrapper only the first time an address is requested. remove only forgets the wrapper and
 * leaves any disconnection to the caller.
 */
package velnora.com.tellarix.hidrateandroid.ble

import com.polidea.rxandroidble2.RxBleDevice
import velnora.com.tellarix.hidrateandroid.ble.status.BottleConnectionStatusObserver

/**
 * Singleton manager for all active RxBleDevice connections.
 *
 * Responsibilities:
 * - Keeps a map of device MAC addresses to their corresponding [RxBLEDeviceConnection] objects.
 * - Ensures each device has exactly one connection instance.
 * - Provides methods to get or create a connection, and remove it when needed.
 */
object RxBLEDeviceConnectionManager {

    /**
     * Map of MAC addresses -> [RxBLEDeviceConnection]
     *
     * Uses [LinkedHashMap] to preserve insertion order.
     */
    private val connections = mutableMapOf<String, RxBLEDeviceConnection>()

    /**
     * Retrieve an existing connection for the given [device], or create a new one if none exists.
     *
     * @param device The Rx BLE device to retrieve or create a connection for.
     * @return The existing or newly created [RxBLEDeviceConnection].
     */
    fun getOrCreate(device: RxBleDevice, observer: BottleConnectionStatusObserver): RxBLEDeviceConnection {
        // The observer is used only when the entry is created. Later calls for the same MAC keep
        // the wrapper built with the first observer.
        return connections.getOrPut(device.macAddress) { RxBLEDeviceConnection(device, observer) }
    }

    /**
     * Remove a device's connection from the manager.
     *
     * Note: Does not disconnect or dispose the underlying device.
     * Intended for cleanup when a device is no longer needed.
     */
    fun remove(device: RxBleDevice) {
        // Removing an unknown address does nothing. After a removal, the next getOrCreate builds a
        // fresh wrapper, and with it a new connection stream.
        connections.remove(device.macAddress)
    }
}
