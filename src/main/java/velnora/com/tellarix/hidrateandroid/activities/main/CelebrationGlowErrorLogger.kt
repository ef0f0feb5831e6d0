/*
 * Logs any throwable it receives as an error through Timber.
 */
package velnora.com.tellarix.hidrateandroid.activities.main

import timber.log.Timber

internal val CelebrationGlowErrorLogger: (Throwable) -> Unit = { Timber.e(it) }
