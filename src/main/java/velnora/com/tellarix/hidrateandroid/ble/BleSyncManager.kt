/*
 * Wraps WorkManager scheduling for bottle syncing: a periodic job running
 * BlePeriodicSyncServiceWorker, a one-time job running BleSyncWorker, a one-time job delayed by 20
 * seconds that runs BlePeriodicSyncServiceWorker, and cancellation of the periodic job. Each job
 * is enqueued as unique work under an ID from BleSyncWorker's companion, with KEEP, so a repeat
 * call leaves a job already queued under that ID in place.
 */
package velnora.com.tellarix.hidrateandroid.ble

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

/**
 * 15 × 60 × 1000 = 900,000 ms, fifteen minutes, the shortest interval WorkManager allows for
 * periodic work.
 */
private const val MIN_PERIODIC_INTERVAL_MILLIS = (15 * 60 * 1000).toLong()

@Singleton
class BleSyncManager @Inject constructor(
    @ApplicationContext val context: Context,
) {
    
    fun schedulePeriodicWork() {
        val periodicWorkRequest = PeriodicWorkRequest.Builder(
            BlePeriodicSyncServiceWorker::class.java,
            MIN_PERIODIC_INTERVAL_MILLIS,
            TimeUnit.MILLISECONDS
        )
            .addTag(BleSyncWorker.PERIODIC_TAG)
            .setBackoffCriteria(
                BackoffPolicy.LINEAR,
                (10 * 1000).toLong(),
                TimeUnit.MILLISECONDS
            ).build()

        WorkManager.getInstance(context)
            .enqueueUniquePeriodicWork(
                BleSyncWorker.PERIODIC_ID,
                ExistingPeriodicWorkPolicy.KEEP,
                periodicWorkRequest
            )
    }

    fun scheduleOneTimeSyncWork() {
        val oneTimeSdkRequest = OneTimeWorkRequest.Builder(BleSyncWorker::class.java)
            .addTag(BleSyncWorker.ONE_TIME_TAG)
            .build()
        WorkManager.getInstance(context).enqueueUniqueWork(
            BleSyncWorker.ONE_TIME_ID,
            ExistingWorkPolicy.KEEP,
            oneTimeSdkRequest
        )
    }

    // Cancels only the periodic job; the two one-time jobs have their own IDs and are not
    // affected.
    fun cancelPeriodicWork() {
        WorkManager.getInstance(context)
            .cancelUniqueWork(BleSyncWorker.PERIODIC_ID)
    }

    fun startDelayedService() {
            val oneTimeSdkRequest = OneTimeWorkRequest.Builder(BlePeriodicSyncServiceWorker::class.java)
            .addTag(BleSyncWorker.ONE_TIME_DEBUG_TAG)
            .setInitialDelay(20, TimeUnit.SECONDS)
            .build()
            WorkManager.getInstance(context).enqueueUniqueWork(
                BleSyncWorker.ONE_TIME_DEBUG_ID,
                ExistingWorkPolicy.KEEP,
                oneTimeSdkRequest
            )
    }
}
