/*
 * Declares the callbacks an implementer receives over a bottle's Bluetooth LE lifecycle, from
 * scanning and discovery through connecting to characteristic, battery, firmware, serial-number
 * and bootloader results. Callbacks that follow a connection carry its RxBLEDeviceConnection, so
 * one listener can tell bottles apart.
 */
package velnora.com.tellarix.hidrateandroid.ble

import com.polidea.rxandroidble2.RxBleDevice
import com.polidea.rxandroidble2.scan.ScanResult

interface RxBLEBottleConnectionListener {
    fun startScan()
    fun onBottleDiscovered(device: ScanResult)
    fun onBottleFound(device: RxBleDevice)
    /**
     * Hands over the raw bytes together with the current bootloader and firmware minor versions,
     * leaving the implementer to decode the value against them.
     */
    fun onDataPointCharacteristicUpdate(deviceConnection: RxBLEDeviceConnection,
                                        value: ByteArray,
                                        currentBootloaderVersion: Int,
                                        currentFirmwareMinorVersion: Int)
    fun onDebugCharacteristicUpdate(deviceConnection: RxBLEDeviceConnection, value: ByteArray)
    fun onBatteryReadComplete(deviceConnection: RxBLEDeviceConnection, batteryLevel: Int)
    fun onEnterBootloaderComplete(deviceConnection: RxBLEDeviceConnection)
    fun onDebugReadComplete(deviceConnection: RxBLEDeviceConnection, message: String)
    /**
     * Carries no connection, value or error, so the implementer cannot tell which read failed.
     */
    fun onReadError()
    fun onConfigReadComplete(deviceConnection: RxBLEDeviceConnection, bytes: ByteArray)
    /**
     * The command byte tells the implementer which bootloader write these bytes answer.
     */
    fun onBootloaderWriteComplete(deviceConnection: RxBLEDeviceConnection, bytes: ByteArray, command: Byte)
    fun onBottleConnecting(device: RxBleDevice)
    fun onBottleConnected(deviceConnection: RxBLEDeviceConnection)
    fun onBottleDisconnected(deviceConnection: RxBLEDeviceConnection)
    fun onFirmwareVersionReadComplete(deviceConnection: RxBLEDeviceConnection, bootloaderVersion: Int, minorVersion: Int)
    fun onSerialNumberReadComplete(deviceConnection: RxBLEDeviceConnection, serialNumber: String)
    /**
     * Receives the RxBleDevice and the Throwable rather than a connection, as no connection is
     * passed here.
     */
    fun onBottleConnectionFailed(device: RxBleDevice, throwable: Throwable)
}
