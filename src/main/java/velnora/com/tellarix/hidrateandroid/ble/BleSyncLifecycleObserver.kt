/*
 * When the observed lifecycle reaches ON_STOP, reads the background-sync preference and either
 * enqueues or cancels the periodic bottle sync through BleSyncManager, so the schedule follows the
 * setting each time the app is stopped.
 */
package velnora.com.tellarix.hidrateandroid.ble

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import dagger.hilt.android.qualifiers.ApplicationContext
import velnora.com.tellarix.hidrateandroid.utils.SharedPreferencesUtil
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BleSyncLifecycleObserver @Inject constructor(
    private val bleSyncManager: BleSyncManager,
    @ApplicationContext private val context: Context
) :
    LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        if (SharedPreferencesUtil.getBackgroundSyncEnabled(context)) {
            bleSyncManager.schedulePeriodicWork()
        } else {
            bleSyncManager.cancelPeriodicWork()
        }
    }
}
