/*
 * Checks whether any activity can handle an intent, and lazily reads typed intent extras.
 */
package velnora.com.tellarix.hidrateandroid.extensions

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

fun Intent.isIntentAvailable(context: Context): Boolean {
    val packageManager = context.packageManager
    val list = packageManager.queryIntentActivities(this, PackageManager.MATCH_DEFAULT_ONLY)
    return list.isNotEmpty()
}

/**
 * The extra is read on first access, and a missing key or a wrong type yields the default.
 */
inline fun <reified T : Any> Intent.extra(key: String, default: T? = null) = lazy {
    val value = extras?.get(key)
    if (value is T) value else default
}
