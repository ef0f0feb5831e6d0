/*
 * Logs a throwable through Timber at error level, for use as an error callback.
 */
package com.tellarix.persistence

import timber.log.Timber

internal object InsertSipLogError : (Throwable) -> Unit {
    override fun invoke(e: Throwable) = Timber.e(e)
}
