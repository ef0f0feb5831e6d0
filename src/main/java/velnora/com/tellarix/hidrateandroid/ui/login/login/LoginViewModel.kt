/*
 * Runs the login screen's logic. Login checks connectivity, signs in through Parse, then either
 * offers to restore an account marked for deletion or links this installation to the user and
 * starts the next activity. Requests for UI work are emitted as LoginEffect values on a shared
 * flow for observers to collect, and setAction republishes LoginAction values on a second flow.
 * The restore request is an Rx subscription held in a CompositeDisposable, which is disposed when
 * the view model is cleared. Dialogs and navigation use the activity passed into each call, so it
 * must still be alive when the Parse callback fires.
 */
package velnora.com.tellarix.hidrateandroid.ui.login.login

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.tellarix.exhaustive
import com.tellarix.networking.Either
import com.tellarix.networking.managers.TellarixServiceManager
import com.jaredrummler.android.device.DeviceName
import com.parse.ParseException
import com.parse.ParseInstallation
import com.parse.ParseUser

import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity
import velnora.com.tellarix.hidrateandroid.parse.User
import velnora.com.tellarix.hidrateandroid.ui.login.deprecated.EnterUserParamsActivity
import velnora.com.tellarix.hidrateandroid.utils.DateTimeUtils
import velnora.com.tellarix.hidrateandroid.utils.NetworkUtils
import velnora.com.tellarix.hidrateandroid.utils.SharedPreferencesUtil

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers

import java.time.Instant
import java.util.Calendar
import java.util.Date

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

import timber.log.Timber

class LoginViewModel @Inject constructor(
    private val tellarixServiceManager: TellarixServiceManager
) : ViewModel() {

    /**
     * With the default settings there is no replay and no buffer, so a value emitted while nothing
     * is collecting is dropped.
     */
    private val _action = MutableSharedFlow<LoginAction>()
    val action: SharedFlow<LoginAction> = _action

    private val _effect = MutableSharedFlow<LoginEffect>()
    val effect: SharedFlow<LoginEffect> = _effect

    private val compositeDisposable = CompositeDisposable()

    fun login(context: FragmentActivity, email: String, password: String) {
        // Offline errors send ShowError(false), so the fields are not highlighted as wrong input.
        if (!NetworkUtils.checkNetworkAvailability(context)) {
            setEffect(LoginEffect.ShowDialogWithResource(R.string.login_no_internet_connection))
            setEffect(LoginEffect.ShowError(false))
        } else {
            // On success the email is remembered before the deletion check. A connection failure
            // is reported as being offline. Any other exception with a message shows that message
            // and highlights the fields. Anything else shows a generic error.
            ParseUser.logInInBackground(email, password) { parseUser: ParseUser?, parseException: ParseException? ->
                if (parseUser != null) {
                    SharedPreferencesUtil.saveLastKnownEmail(context, email)
                    checkAccountStatus(context)
                } else if (parseException?.code == ParseException.CONNECTION_FAILED) {
                    setEffect(LoginEffect.ShowDialogWithResource(R.string.login_no_internet_connection))
                    setEffect(LoginEffect.ShowError(false))
                } else if (parseException?.localizedMessage != null) {
                    setEffect(LoginEffect.ShowDialog(parseException.localizedMessage ?: ""))
                    setEffect(LoginEffect.ShowError(true))
                } else {
                    setEffect(LoginEffect.ShowDialogWithResource(R.string.unknown_error_occurred))
                    setEffect(LoginEffect.ShowError(true))
                }
            }
        }
    }

    private fun checkAccountStatus(activity: FragmentActivity) {
        val parseUser = ParseUser.getCurrentUser()
        // A non-null date means the account is pending deletion, which routes to the restore
        // prompt instead of home.
        val markForDelete = parseUser.getDate("markForDelete")
        if (markForDelete != null) {
            showRestoreAccountDialog(activity, markForDelete)
        } else {
            goToHomePage(activity, parseUser)
        }
    }

    fun goToHomePage(activity: FragmentActivity, user: ParseUser) {
        setEffect(LoginEffect.ReportLoginEvent)
        setEffect(LoginEffect.HideKeyboard)

        // The installation is tied to the user and device name and saved without waiting for the
        // result.
        val installation = ParseInstallation.getCurrentInstallation()
        installation.put("user", user)
        installation.put("deviceName", DeviceName.getDeviceName())
        installation.saveInBackground()

        try {
            // If the user is not a User, or the check throws, the catch below still opens
            // MainActivity after logging the error.
            val userParams = (user as User).needsToUpdateUserParams()
            activity.finish()
            val i: Intent = if (userParams) {
                Intent(activity, EnterUserParamsActivity::class.java)
            } else {
                Intent(activity, MainActivity::class.java)
            }
            // These flags start a fresh task, so Back cannot return to the login screen.
            i.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            activity.startActivity(i)
        } catch (e: Exception) {
            Timber.e(e)
            activity.finish()
            val i = Intent(activity, MainActivity::class.java)
            i.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            activity.startActivity(i)
        }

    }

    fun resetPassword(username: String) {
        // Only an empty string is rejected; whitespace-only input goes on to Parse.
        if (username.isEmpty()) {
            setEffect(LoginEffect.ShowToast(R.string.login_fill_out_email))
        } else {
            ParseUser.requestPasswordResetInBackground(username) { e: ParseException? ->
                if (e == null) {
                    setEffect(LoginEffect.ShowToast(R.string.reset_pw_email_sent))
                } else {
                    setEffect(LoginEffect.ShowToast(R.string.login_reset_failed_unknown))
                }
            }
        }
    }

    private fun restoreAccount() {
        // There is no observeOn, so both callbacks run on an io thread. setEffect hands the
        // emission to viewModelScope.
        compositeDisposable += tellarixServiceManager.restoreAccount()
            .subscribeOn(Schedulers.io())
            .subscribe({
                when (it) {
                    is Either.Success -> {
                        setEffect(LoginEffect.RestoreAccountSuccess)
                    }
                    is Either.Failure -> {
                        setEffect(LoginEffect.RestoreAccountFailed)
                    }
                }.exhaustive
            }, {
                // A stream error, such as a network exception, is treated the same as an
                // Either.Failure.
                setEffect(LoginEffect.RestoreAccountFailed)
            })
    }

    private fun showRestoreAccountDialog(context: Context, markedForDeletionDate: Date) {
        val markedForDeletionCalendar = Calendar.getInstance()
        markedForDeletionCalendar.time = markedForDeletionDate
        // The deletion date is the mark date plus 7 days. For example, an account marked 3 days
        // ago has about 4 days left, depending on how DateTimeUtils counts.
        markedForDeletionCalendar.add(Calendar.DATE, 7)
        val calculatedDeletionDate = markedForDeletionCalendar.time
        val numberOfDaysToDelete = DateTimeUtils.getNumberOfDaysBetween(
            Date.from(Instant.now()),
            calculatedDeletionDate
        )

        val alert = AlertDialog.Builder(context)
        alert.setTitle(R.string.login_restore_account_title)
        alert.setMessage(
            context.getString(
                R.string.login_restore_account_message,
                numberOfDaysToDelete.toInt()
            )
        )

        alert.setPositiveButton(R.string.confirm) { _: DialogInterface, _: Int ->
            restoreAccount()
        }

        // Declining logs the Parse user out before clearing the error state.
        alert.setNegativeButton(R.string.settings_cancel) { _: DialogInterface, _: Int ->
            ParseUser.logOut()
            setEffect(LoginEffect.ShowError(false))
        }

        // Dismissing the dialog only resets the error state; unlike the negative button, it does
        // not call logOut.
        alert.setOnCancelListener {
            setEffect(LoginEffect.ShowError(false))
        }

        alert.show()
    }

    fun setAction(action: LoginAction) {
        // The suspending emit is wrapped in a coroutine so that plain callbacks, including those
        // from Parse and Rx, can call this. Emissions stop once the scope is cancelled on clear.
        viewModelScope.launch {
            _action.emit(action)
        }
    }

    fun setEffect(effect: LoginEffect) {
        viewModelScope.launch {
            _effect.emit(effect)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing cancels a pending restore request, so its result is never turned into an
        // effect.
        compositeDisposable.dispose()
    }

    sealed class LoginAction {
        object Login : LoginAction()
        object ResetPassword : LoginAction()
    }

    sealed class LoginEffect {
        object HideKeyboard : LoginEffect()
        object ReportLoginEvent : LoginEffect()
        object RestoreAccountSuccess : LoginEffect()
        object RestoreAccountFailed : LoginEffect()
        /**
         * The value is true when the failure is shown as a Parse message or an unknown error, and
         * false for connectivity problems and a declined or cancelled restore.
         */
        data class ShowError(val highlightFields: Boolean) : LoginEffect()
        data class ShowDialogWithResource(val string: Int) : LoginEffect()
        data class ShowDialog(val string: String) : LoginEffect()
        data class ShowToast(val string: Int) : LoginEffect()
    }
}
