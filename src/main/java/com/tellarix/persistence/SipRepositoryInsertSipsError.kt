/*
 * Handles a failed sip insert by logging the throwable through Timber at error level.
 */
package com.tellarix.persistence

import timber.log.Timber

internal object SipRepositoryInsertSipsError : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Timber.e(error)
    }

}
