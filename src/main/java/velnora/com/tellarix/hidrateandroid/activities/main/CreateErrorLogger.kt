/*
 * Error handler that sends each throwable it receives to Timber.e.
 */
package velnora.com.tellarix.hidrateandroid.activities.main

import timber.log.Timber

internal val CreateErrorLogger: (Throwable) -> Unit = { Timber.e(it) }
