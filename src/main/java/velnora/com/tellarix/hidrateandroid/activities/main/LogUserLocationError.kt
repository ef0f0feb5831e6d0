/*
 * Logs every throwable passed to it at error level through Timber.
 */
package velnora.com.tellarix.hidrateandroid.activities.main

import timber.log.Timber

internal object LogUserLocationError : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        Timber.e(throwable)
    }
}
