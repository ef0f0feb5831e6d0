/*
 * Checks whether Google Play services is usable. When it is not, the check logs an error and, if
 * the user can resolve the problem, shows Google's error dialog before returning false.
 */
package velnora.com.tellarix.hidrateandroid.utils

import android.app.Activity

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

import timber.log.Timber

/**
 * Utility methods for subscriptions.
 */
object SubscriptionUtils {

    /**
     * Returns true if google play services is available, false otherwise.
     */
    fun isGooglePlayServicesAvailable(activity: Activity): Boolean {
        val connectionStatusCode = GoogleApiAvailability.getInstance()
            .isGooglePlayServicesAvailable(activity)
        if (connectionStatusCode != ConnectionResult.SUCCESS) {
            Timber.e(Throwable("Google play services not available"))
            // Unresolvable errors return false with no dialog, and when getErrorDialog returns
            // null nothing is shown either.
            if (GoogleApiAvailability.getInstance().isUserResolvableError(connectionStatusCode)) {
                val dialog =
                    GoogleApiAvailability.getInstance().getErrorDialog(activity, connectionStatusCode, 1000)
                if (dialog != null) {
                    dialog.show()
                }
            }
            return false
        }
        return true
    }
}
