/*
 * Logs any throwable it receives through Timber at error level.
 */
package com.tellarix.persistence

import timber.log.Timber

internal object LogErrorAction : (Throwable) -> Unit {
  override fun invoke(e: Throwable) {
    Timber.e(e)
  }
}
