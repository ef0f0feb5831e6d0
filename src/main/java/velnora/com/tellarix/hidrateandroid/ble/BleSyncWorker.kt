/*
 * Worker that BleSyncManager enqueues as a one-time job. It asks the coordinator to start a normal
 * scan and reports success at once, without waiting for the scan or checking existing connections.
 * Its companion holds the tags and unique-work IDs that BleSyncManager uses for all three of its
 * jobs.
 */
package velnora.com.tellarix.hidrateandroid.ble

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

class BleSyncWorker @AssistedInject constructor(
    @Assisted val context: Context,
    @Assisted workerParams: WorkerParameters,
    private val connectCoordinator: RxBLEConnectCoordinator
) : Worker(context, workerParams) {

    override fun doWork(): Result {

        connectCoordinator.setOperation(678)
        connectCoordinator.startScanNormal()

        return Result.success()
    }

    companion object {
        const val PERIODIC_TAG = "BleSyncWorkerPeriodicTag"
        const val PERIODIC_ID = "BleSyncWorkerPeriodicId"

        const val ONE_TIME_TAG = "BleSyncWorkerOneTimeTag"
        const val ONE_TIME_ID = "BleSyncWorkerOneTimeId"

        const val ONE_TIME_DEBUG_TAG = "BleSyncWorkerOneTimeDebugTag"
        const val ONE_TIME_DEBUG_ID = "BleSyncWorkerOneDebugTimeId"
    }
}
