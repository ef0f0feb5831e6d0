/*
 * Foreground service that BlePeriodicSyncServiceWorker starts on versions before Android 12 to run
 * one bounded scan. onStartCommand posts a low-importance notification and promotes the service to
 * the foreground. It then starts a scan only if no bottle is connected and nothing is scanning or
 * connecting, and stops itself after 29 seconds; otherwise it stops at once. onDestroy cancels the
 * timer and, when the app is not visible, disposes and destroys the shared coordinator and
 * connection manager.
 */
package velnora.com.tellarix.hidrateandroid.ble

import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import com.polidea.rxandroidble2.RxBleClient
import dagger.hilt.android.AndroidEntryPoint
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

private const val CHANNEL_NAME = "Background Sync"
private const val CHANNEL_DESCRIPTION = "Used to show notifications for background sync progress"
/**
 * Seconds the service stays alive after starting a scan before it stops itself.
 */
private const val MAX_TIME_LIMIT = 29L

@AndroidEntryPoint(android.app.Service::class)
class BleSyncService : Hilt_BleSyncService() {

    private lateinit var bleSyncManager: BleSyncManager
    @Inject
    lateinit var rxBLEBottleConnectionManager: RxBLEBottleConnectionManager
    private lateinit var rxBleClient: RxBleClient
    @Inject
    lateinit var connectCoordinator: RxBLEConnectCoordinator

    private val compositeDisposable = CompositeDisposable()

    override fun onCreate() {
        super.onCreate()
        bleSyncManager = BleSyncManager(applicationContext)
        rxBleClient = RxBleClient.create(applicationContext)
    }


    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val notifyIntent = Intent(this, MainActivity::class.java)
        // Notification channels exist only from API 26 (O), and the channel must exist before a
        // notification naming it is posted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel();
        }
        // Tapping the notification opens MainActivity; FLAG_IMMUTABLE is required for
        // PendingIntents when targeting Android 12 and later.
        val pendingIntent = PendingIntent.getActivity(
            this,
            0,
            notifyIntent,
            PendingIntent.FLAG_IMMUTABLE
        )

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notification: Notification = Notification.Builder(this, CHANNEL_ID)
                .setContentTitle(getString(R.string.background_sync_title))
                .setContentText(getString(R.string.background_sync_content))
                .setSmallIcon(R.drawable.ic_droplet)
                .setChannelId(CHANNEL_ID)
                .setContentIntent(pendingIntent)
                .build()

            // startForeground must be called soon after startForegroundService, otherwise the
            // system stops the app with an error; ID 1 keeps a single notification for the
            // service.
            startForeground(1, notification)
        } else {
            // Pre-O path: NotificationCompat ignores the channel ID on these versions.
            val notification: Notification = NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle(getString(R.string.background_sync_title))
                .setContentText(getString(R.string.background_sync_content))
                .setSmallIcon(R.drawable.ic_droplet)
                .setChannelId(CHANNEL_ID)
                .setContentIntent(pendingIntent)
                .build()

            startForeground(1, notification)
        }

        // Same guard as BleSyncModel: scan only when nothing is connected and no scan or
        // connection is in progress.
        if (connectCoordinator.connectedDeviceCount() == 0
            && !connectCoordinator.currentlyScanningOrConnecting()) {
            connectCoordinator.setOperation(678)
            connectCoordinator.startScanNormal()
            // The timer fires once on the computation scheduler after 29 s; success and error both
            // call stopSelf, so the scan window is bounded.
            val timeLimit = Single.timer(MAX_TIME_LIMIT, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
            compositeDisposable.add(timeLimit.subscribe({
                stopSelf()
            }, { throwable ->
                Timber.e(throwable)
                stopSelf()
            }))
        } else {
            // Nothing to do, so the service ends right after posting its notification, which
            // startForeground requires either way.
            stopSelf()
        }
        // START_NOT_STICKY: if the process is killed, the service is not recreated until something
        // starts it again.
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createChannel() {

        val semChannel = NotificationChannel(
            CHANNEL_ID, CHANNEL_NAME, NotificationManager
                .IMPORTANCE_LOW
        )
        val notificationManager = applicationContext.getSystemService(
            NotificationManager::class.java
        )
        // Creating a channel whose ID already exists does not duplicate it, so calling this on
        // every start is harmless.
        notificationManager.createNotificationChannel(semChannel)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Disposing cancels a pending timer, so stopSelf is not called on a destroyed service.
        compositeDisposable.dispose()

        // The coordinator and connection manager are released only when the app is neither
        // foreground nor visible; otherwise they are left alive.
        if(!isAppInForeground()) {
            rxBLEBottleConnectionManager.dispose()
            rxBLEBottleConnectionManager.destroy()
            connectCoordinator.dispose()
            connectCoordinator.destroy()
        }
    }

    private fun isAppInForeground(): Boolean {
        val appProcessInfo = ActivityManager.RunningAppProcessInfo()
        ActivityManager.getMyMemoryState(appProcessInfo)
        return appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                || appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE
    }

    companion object {
        const val CHANNEL_ID = "BackgroundSync"
    }
}
