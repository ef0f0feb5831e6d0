/*
 * Reports Parse errors to Crashlytics and logcat, and for session errors asks the user to log out.
 * Both entry points record the exception first. Only session codes reach
 * handleInvalidSessionToken, which shows a non-cancelable dialog whose positive button calls
 * logoutUser. The shared askedUserToLogout flag stops a second dialog from opening while one is
 * shown. It is cleared on dismiss, when the dialog fails and after a successful logout.
 */
package velnora.com.tellarix.hidrateandroid.parse

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.parse.ParseException
import com.parse.ParseUser
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.extensions.createAlertDialog
import velnora.com.tellarix.hidrateandroid.ui.login.LoginSignupActivity
import velnora.com.tellarix.hidrateandroid.utils.SharedPreferencesUtil
import kotlin.jvm.JvmStatic
import timber.log.Timber

object ParseErrorHandler {
    private var askedUserToLogout = false

    @JvmStatic
    fun handleParseError(activity: Activity?, e: ParseException?) {
        val crashlytics = FirebaseCrashlytics.getInstance()
        // Both e and its message must be non-null; a null e throws here, before anything is
        // recorded.
        crashlytics.recordException(e!!)
        Log.e("Tellarix.ParseError", e.message!!)

        if (e.code == ParseException.INVALID_SESSION_TOKEN) {
            handleInvalidSessionToken(activity)
        }
    }

    @JvmStatic
    fun handleParseErrorWithContext(context: Context?, e: ParseException){
        val crashlytics = FirebaseCrashlytics.getInstance()
        crashlytics.recordException(e)
        Log.e("Tellarix.ParseError", e.message!!)



        // Unlike handleParseError, this also treats SESSION_MISSING as an expired session, but it
        // acts only when the context is an Activity.
        when(e.code){
            ParseException.SESSION_MISSING, ParseException.INVALID_SESSION_TOKEN -> {
                val activity: Activity? = context as? Activity
                if(activity != null){
                    handleInvalidSessionToken(activity)
                }
            }
        }
    }

    private fun handleInvalidSessionToken(activity: Activity?){
        // Skipped while a dialog is already up and on the login screen itself.
        if (!askedUserToLogout && activity != null && activity !is LoginSignupActivity) {
            try {
                val dialog: Dialog = activity.createAlertDialog(
                    R.string.login_session_expired,
                    R.string.login_session_expire_message,
                    positiveButtonText = R.string.logout,
                    negativeButtonText = R.string.settings_cancel,
                    cancelable = false,
                    positiveAction = {
                        logoutUser(activity)
                    }
                ).apply {
                    setOnDismissListener {
                        askedUserToLogout = false
                    }
                }
                dialog.show()

                // Set only after show returns. If creating or showing the dialog fails, the flag
                // stays false and the catch logs out without asking.
                askedUserToLogout = true
            }
            catch (e: Exception){
                askedUserToLogout = false
                logoutUser(activity)
                e.printStackTrace()
                Timber.e(e)
            }
        }
    }

    fun logoutUser(activity: Activity){
        try {
            // Logout runs asynchronously. The login screen is opened and the activity finished
            // only if logout succeeds; a failed logout does nothing further.
            ParseUser.logOutInBackground { e: ParseException? ->
                if (e == null) {
                    try {
                        askedUserToLogout = false
                        SharedPreferencesUtil.clearRefreshedSips(activity)
                        activity.startActivity(
                            Intent(
                                activity,
                                LoginSignupActivity::class.java
                            )
                        )
                        activity.finish()
                    }
                    catch (e: Exception){
                        e.printStackTrace()
                    }
                }
            }
        }
        catch (e: Exception){
            e.printStackTrace()
            Timber.e(e)
        }
    }
}
