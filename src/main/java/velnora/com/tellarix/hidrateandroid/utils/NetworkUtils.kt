/*
 * Watches internet connectivity. When the default network returns after being unavailable, it
 * saves pending data through DataService and, on success, posts a sticky DayDataUpdatedEvent.
 * saveDirtyDataOnReconnect first seeds the shared isNetworkAvailable flag from a one-off check,
 * then registers a default-network callback. That callback's events go to connectionStateChanged,
 * which compares each new state with the flag and then updates it.
 */
package velnora.com.tellarix.hidrateandroid.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import com.parse.SaveCallback
import velnora.com.tellarix.hidrateandroid.bus.events.DayDataUpdatedEvent
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

object NetworkUtils {

    /**
     * Holds the last known connection state and is shared by the seeding check and every callback
     * event.
     */
    private var isNetworkAvailable = false
    private fun getConnectionManager(context: Context): ConnectivityManager {
        return context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    fun checkNetworkAvailability(context: Context): Boolean {
        try {
            val connectionManager = getConnectionManager(context)
            val networkInfo = connectionManager.getNetworkCapabilities(connectionManager.activeNetwork)
            // Null capabilities count as disconnected, and any exception below also returns false.
            return networkInfo?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
        } catch (e: Exception) {
            Timber.e(e)
        }
        return false
    }

    fun saveDirtyDataOnReconnect(context: Context) {
        // Seeding comes before registration, because the callback can report the current network
        // right away. If the device is already online, that first onAvailable then finds the flag
        // true and does not trigger a save.
        isNetworkAvailable = checkNetworkAvailability(context)
        try {
            val connectionManager = getConnectionManager(context)
            // Below API 24 no callback is registered, so saves on reconnect never happen there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                connectionManager.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
                    override fun onAvailable(network: Network) {
                        connectionStateChanged(context, true)
                    }

                    override fun onLost(network: Network) {
                        connectionStateChanged(context, false)
                    }
                })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun connectionStateChanged(context: Context, isConnected: Boolean) {
        // Only a change from false to true saves. For example, with the flag false, onAvailable
        // saves; an onAvailable while the flag is already true, or any onLost, only updates the
        // flag.
        if (isConnected && isConnected != isNetworkAvailable) { // went offline -> online
            DataService.saveDirtyData(context, SaveCallback { e ->
                if (e == null)
                    EventBus.getDefault().postSticky(DayDataUpdatedEvent())
            })
        }
        // The flag changes whatever the save's outcome, so a failed save is not retried until the
        // next offline-to-online change.
        isNetworkAvailable = isConnected
    }
}
