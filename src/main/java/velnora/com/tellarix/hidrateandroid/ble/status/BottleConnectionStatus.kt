/*
 * Lists every bottle connection state a screen can show, each tied to a string resource label
 * through labelRes. Because the class is sealed, a when over it can cover all eleven states
 * without an else branch.
 */
package velnora.com.tellarix.hidrateandroid.ble.status

import androidx.annotation.StringRes
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.parse.TellarixBottle

sealed class BottleConnectionStatus(@StringRes open val labelRes: Int) {
    object NoStatus: BottleConnectionStatus(R.string.status_nothing)
    object Searching: BottleConnectionStatus(R.string.status_searching)
    object NoBottle: BottleConnectionStatus(R.string.status_no_bottle)
    object Connecting: BottleConnectionStatus(R.string.status_connecting)
    object NotConnected: BottleConnectionStatus(R.string.status_not_connected)
    /**
     * Only this state carries data: the bottle, which may be null. Being a data class, two
     * Connected values are equal when their bottles are equal; every other state is a single
     * object.
     */
    data class Connected(val bottle: TellarixBottle?): BottleConnectionStatus(R.string.status_connected)
    object Syncing: BottleConnectionStatus(R.string.status_syncing)
    object BluetoothScanError: BottleConnectionStatus(R.string.status_bluetooth_scan_error)
    object BluetoothNotSupported: BottleConnectionStatus(R.string.status_bluetooth_not_supported)
    object BluetoothOff: BottleConnectionStatus(R.string.status_bluetooth_off)
    object BluetoothPermissionsRequired: BottleConnectionStatus(R.string.status_bluetooth_permissions_required)
}
