/*
 * Forwards Timber error logging to Firebase Crashlytics. Throwables are recorded as exceptions,
 * and error messages without one become either a wrapped exception or a Crashlytics log line.
 */
package velnora.com.tellarix.hidrateandroid.models

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

internal class CrashReportingTree : Timber.Tree() {
    override fun e(t: Throwable?) {
        t?.let {
            FirebaseCrashlytics.getInstance().recordException(t)
        }
    }

    /**
     * The args are not formatted into the message, and the message is recorded as a new Throwable.
     */
    override fun e(message: String?, vararg args: Any?) {
        FirebaseCrashlytics.getInstance().recordException(Throwable(message))
    }

    override fun e(t: Throwable?, message: String?, vararg args: Any?) {
        t?.let {
            FirebaseCrashlytics.getInstance().recordException(t)
        }
    }

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Only ERROR priority reaches Crashlytics, and all other levels are dropped.
        if (priority == Log.ERROR) {
            if (t != null) {
                FirebaseCrashlytics.getInstance().recordException(t)
            } else {
                FirebaseCrashlytics.getInstance().log(message)
            }
        }
    }
}
