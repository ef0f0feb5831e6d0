/*
 * Runs one background sync pass from WorkManager. On Android 12 (API 31) and later it starts a
 * bottle scan in-process through BleSyncModel; on older versions it starts BleSyncService as a
 * foreground service instead.
 */
package velnora.com.tellarix.hidrateandroid.ble

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

class BlePeriodicSyncServiceWorker @AssistedInject constructor(
    @Assisted val context: Context,
    @Assisted workerParams: WorkerParameters,
    private val connectCoordinator: RxBLEConnectCoordinator,
    private val rxBLEBottleConnectionManager: RxBLEBottleConnectionManager
    ) : Worker(context, workerParams) {

    override fun doWork(): Result {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
            BleSyncModel().syncWithBottles(context, connectCoordinator, rxBLEBottleConnectionManager)
            // Holds the worker thread for 120,000 ms while the scan started above runs; success is
            // reported afterwards whatever the scan did.
            Thread.sleep(120000) //2 min
        }
        else{
            ContextCompat.startForegroundService(context, Intent(context, BleSyncService::class.java))
        }
        return Result.success()
    }
}
