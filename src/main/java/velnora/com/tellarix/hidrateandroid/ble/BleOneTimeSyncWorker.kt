/*
 * Runs a single BLE bottle sync as a WorkManager coroutine job. The context and WorkManager
 * parameters arrive through Dagger assisted injection, and the BLE connection coordinator and
 * bottle connection manager come from the graph. doWork hands all three to a fresh BleSyncModel
 * and turns the outcome into a WorkManager result.
 */
package velnora.com.tellarix.hidrateandroid.ble

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.TimeoutCancellationException

/**
 * One-time BLE sync Worker.
 *
 * Responsibility:
 * - Perform a single BLE sync operation.
 *
 * Parameters:
 * - @Assisted appContext: Application context for BLE operations.
 * - @Assisted params: WorkManager parameters for execution context.
 * - connectCoordinator: BLE connection/scanning coordinator.
 * - rxBLEBottleConnectionManager: Manages active bottle/device sync sessions.
 */
class BleOneTimeSyncWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted params: WorkerParameters,
    private val connectCoordinator: RxBLEConnectCoordinator,
    private val rxBLEBottleConnectionManager: RxBLEBottleConnectionManager,
) : CoroutineWorker(appContext, params) {

    /**
     * Execute one-time BLE synchronization.
     *
     * - Initialises sync model with current BLE connection context.
     * - Attempts bottle sync via [BleSyncModel].
     * - Returns:
     *   - [Result.success] if sync completes or times out.
     *   - [Result.failure] if an unexpected exception occurs.
     */
    override suspend fun doWork(): Result {
        // The timeout catch has to stay ahead of the general Exception catch, because
        // TimeoutCancellationException is itself an Exception and would otherwise be reported as
        // failure.
        return try {
            // A new model is built on every run, so no model state carries over between runs.
            val bleSyncModel = BleSyncModel()

            bleSyncModel.syncWithBottles(
                applicationContext,
                connectCoordinator,
                rxBLEBottleConnectionManager,
            )

            Result.success()
        } catch (e: TimeoutCancellationException) {
            // A timeout is treated as success
            Result.success()
        } catch (e: Exception) {
            // Any other exception, including other cancellation exceptions, ends the run as
            // failure, and WorkManager does not retry failed work.
            Result.failure()
        }
    }

}
