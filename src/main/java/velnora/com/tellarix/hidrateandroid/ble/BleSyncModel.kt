/*
 * Starts a bottle scan without a service. syncWithBottles stores the coordinator and connection
 * manager it is given and asks the coordinator to scan. onDestroy disposes local subscriptions
 * and, if the app is not in the foreground, tears down both BLE objects. onDestroy must follow
 * syncWithBottles, because the lateinit fields are set there.
 */
package velnora.com.tellarix.hidrateandroid.ble

import android.app.ActivityManager
import android.content.Context
import com.polidea.rxandroidble2.RxBleClient
import io.reactivex.disposables.CompositeDisposable

class BleSyncModel{
    private lateinit var bleSyncManager: BleSyncManager
    private lateinit var rxBleClient: RxBleClient
    lateinit var rxBLEBottleConnectionManager: RxBLEBottleConnectionManager
    private lateinit var connectCoordinator: RxBLEConnectCoordinator

    private val compositeDisposable = CompositeDisposable()

    fun syncWithBottles(context: Context,  connectCoordinator: RxBLEConnectCoordinator, rxBLEBottleConnectionManager: RxBLEBottleConnectionManager) {
        this.connectCoordinator = connectCoordinator
        this.rxBLEBottleConnectionManager = rxBLEBottleConnectionManager
        bleSyncManager = BleSyncManager(context)
        rxBleClient = RxBleClient.create(context)
        connectToBottles()
    }

    private fun connectToBottles() {
        // Scans only when no bottle is connected and no scan or connection is already running, so
        // an active operation is never restarted.
        if (connectCoordinator.connectedDeviceCount() == 0) {
            if (!connectCoordinator.currentlyScanningOrConnecting()) {
                connectCoordinator.setOperation(678)
                connectCoordinator.startScanNormal()
            }
        }
    }

    fun onDestroy() {
        compositeDisposable.dispose()

        if(!isAppInForeground()) {
            rxBLEBottleConnectionManager.dispose()
            rxBLEBottleConnectionManager.destroy()
            connectCoordinator.dispose()
            connectCoordinator.destroy()
        }
    }

    /**
     * Reads this process's importance; FOREGROUND or VISIBLE counts as in the foreground.
     */
    private fun isAppInForeground(): Boolean {
        val appProcessInfo = ActivityManager.RunningAppProcessInfo()
        ActivityManager.getMyMemoryState(appProcessInfo)
        return appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                || appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE
    }
}
