/*
 * Asks the user for the permissions that RxBLEBottleConnectionManager lists, through an AndroidX
 * multiple-permissions launcher whose result map is passed to onPermissionGranted.
 */
package velnora.com.tellarix.hidrateandroid.utils

import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope

import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity
import velnora.com.tellarix.hidrateandroid.ble.RxBLEBottleConnectionManager

import kotlinx.coroutines.delay

class PermissionUtils(val activity: MainActivity) {
    /**
     * Registered while the object is constructed, because AndroidX requires launchers to be
     * registered before the activity is started, so create this class early in the activity's
     * life.
     */
    private val requestMultiplePermissionsLauncher =
            activity.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()
            ) { permissions ->
                onPermissionGranted(permissions)
            }

    fun getBluetoothPermissions(rxBLEBottleConnectionManager: RxBLEBottleConnectionManager) {
        activity.lifecycleScope.launchWhenResumed {
            delay(200)

            val manifestList = rxBLEBottleConnectionManager.getPermissions().toTypedArray()
            requestMultiplePermissionsLauncher.launch(manifestList)
        }
    }

    private fun onPermissionGranted(isPermissionGranted: Map<String, Boolean>) {
    }
}
