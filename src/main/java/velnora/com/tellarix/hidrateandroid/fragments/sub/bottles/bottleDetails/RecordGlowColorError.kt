/*
 * Reports a throwable to Firebase Crashlytics as a non-fatal exception through a (Throwable?) ->
 * Unit callback.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.bottleDetails

import com.google.firebase.crashlytics.FirebaseCrashlytics

object RecordGlowColorError : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        FirebaseCrashlytics.getInstance().recordException(e!!)
    }
}
