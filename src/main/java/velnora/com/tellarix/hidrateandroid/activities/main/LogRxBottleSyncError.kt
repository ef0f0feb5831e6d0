/*
 * Logs any throwable it is given as an error through Timber.
 */
package velnora.com.tellarix.hidrateandroid.activities.main

import timber.log.Timber

internal object LogRxBottleSyncError : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        Timber.e(e)
    }
}
