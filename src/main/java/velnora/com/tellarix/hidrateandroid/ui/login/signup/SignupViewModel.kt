/*
 * Runs account creation for the signup screen. signup checks connectivity, fills a new User with
 * default settings and signs it up in the background. On success the post-signup steps run; on
 * failure an error is reported. Results reach the UI only as SignupEffect values emitted on a
 * shared flow from viewModelScope. The post-signup steps read ParseUser.getCurrentUser(), so they
 * depend on the completed signup having made the new user current.
 */
package velnora.com.tellarix.hidrateandroid.ui.login.signup

import android.app.Application

import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.tellarix.networking.managers.TellarixServiceManager
import com.jaredrummler.android.device.DeviceName
import com.parse.ParseInstallation
import com.parse.ParseUser

import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.parse.User
import velnora.com.tellarix.hidrateandroid.reminders.ReminderScheduler
import velnora.com.tellarix.hidrateandroid.utils.DataService
import velnora.com.tellarix.hidrateandroid.utils.NetworkUtils
import velnora.com.tellarix.hidrateandroid.utils.SharedPreferencesUtil
import velnora.com.tellarix.hidrateandroid.utils.Strings

import io.reactivex.disposables.CompositeDisposable

import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class SignupViewModel @Inject constructor(
    private val tellarixServiceManager: TellarixServiceManager,
    private val application: Application,
) : ViewModel() {

    sealed class SignupAction {
        object CreateAccount : SignupAction()
        object CreateTestAccount : SignupAction()
    }
    sealed class SignupEffect {
        data class ShowToast(@StringRes val string: Int) : SignupEffect()
        data class ShowDialog(val string: String) : SignupEffect()
        data class ShowDialogWithResource(@StringRes val string: Int) : SignupEffect()
        object ShowError : SignupEffect()
        object SignupSuccess : SignupEffect()
        object ReportLoginEvent : SignupEffect()
        object HideKeyboard : SignupEffect()
    }

    /**
     * With no replay or buffer, emit suspends until every active collector takes the value, and a
     * value emitted while nothing collects is dropped.
     */
    private val _action: MutableSharedFlow<SignupAction> = MutableSharedFlow()
    val action: SharedFlow<SignupAction> = _action

    private val _effect: MutableSharedFlow<SignupEffect> = MutableSharedFlow()
    val effect: SharedFlow<SignupEffect> = _effect

    private val compositeDisposable = CompositeDisposable()

    /**
     * A null isMarketingEnabled is stored as false. The email also serves as the username.
     */
    fun signup(context: FragmentActivity, email: String, name: String, password: String, isMarketingEnabled: Boolean?) {
        if (!NetworkUtils.checkNetworkAvailability(context)) {
            setEffect(SignupEffect.ShowDialogWithResource(R.string.signup_no_internet_connection))
            return
        }

        val user = User()
        setupParseUserAccount(user, email, email, password, name, isMarketingEnabled)
        user.signUpInBackground { e ->
            if (e == null) {
                SharedPreferencesUtil.saveLastKnownEmail(context, email)
                signUpSuccess()
            } else {
                // A non-null message produces ShowError followed by a dialog with that text.
                // Otherwise only a generic string-resource dialog is shown.
                if (e.localizedMessage != null) {
                    setEffect(SignupEffect.ShowError)
                    setEffect(SignupEffect.ShowDialog(e.localizedMessage!!))
                } else {
                    setEffect(SignupEffect.ShowDialogWithResource(R.string.unknown_error_occurred))
                }
            }
        }
    }

    private fun signUpSuccess() {
        setEffect(SignupEffect.HideKeyboard)

        val installation = ParseInstallation.getCurrentInstallation()

        val currentUser = ParseUser.getCurrentUser() as User

        // Reminders are computed from the app notification count, which setupParseUserAccount set
        // to 8 for a new account.
        ReminderScheduler.calculateReminderTimes(application.applicationContext, currentUser.getAppNotificationCount())
        currentUser.setAgreedToTOS()
        DataService.saveUser(application.applicationContext, currentUser)

        // Links this device's installation to the user and records the device model name. The save
        // runs asynchronously and is not awaited, so the success effects below are emitted before
        // it finishes.
        installation.put("user", currentUser)
        installation.put("deviceName", DeviceName.getDeviceName())
        installation.saveInBackground()

        setEffect(SignupEffect.ReportLoginEvent)
        setEffect(SignupEffect.SignupSuccess)
    }

    /**
     * Returns false and leaves the user unchanged when the email or password is empty. Otherwise
     * it sets every field and returns true.
     */
    private fun setupParseUserAccount(user: User, email: String, username: String, password: String, name: String, isMarketingEnabled: Boolean?): Boolean {
        if (!Strings.notEmpty(email) || !Strings.notEmpty(password)) {
            return false
        }

        // Metric units everywhere except the US and Myanmar
        val locale = Locale.getDefault()
        val localeIso3 = locale.isO3Country
        // For example, a default locale of en_US gives "USA", so all five unit flags become false,
        // while de_DE gives "DEU", so they become true.
        val inMetric = !(localeIso3.equals(Locale.US.isO3Country, ignoreCase = true) ||
                localeIso3.equals("MMR", ignoreCase = true))

        user.email = email
        user.username = username
        user.setPassword(password)
        user.setName(name)
        user.setPushNotificationCount(0)
        user.setAppNotificationCount(8)
        user.setLightNotificationCount(8)
        user.setSipGlow(true)
        user.setSpamValue(isMarketingEnabled ?: false)
        user.setHeightInMetric(inMetric)
        user.setWeightInMetric(inMetric)
        user.setFluidInMetric(inMetric)
        user.setElevationInMetric(inMetric)
        user.setTemperatureInMetric(inMetric)

        // Starts from the epoch in GMT. Setting the hour to 7 gives 25,200,000 ms, which is 07:00
        // GMT on the epoch date.
        val calendar = Calendar.getInstance()
        calendar.timeZone = TimeZone.getTimeZone("GMT")
        calendar.timeInMillis = 0

        val timeZone = TimeZone.getDefault()

        calendar[Calendar.HOUR_OF_DAY] = 7
        val date = calendar.time
        user.wakeTime = date

        // The same calendar is reused and only the hour changes, so sleep time is 79,200,000 ms,
        // which is 22:00 GMT on the same date. The device's zone id is stored separately below.
        calendar[Calendar.HOUR_OF_DAY] = 22
        val sleepdate = calendar.time
        user.sleepTime = sleepdate
        user.setTimeZone(timeZone.id)

        return true
    }

    /**
     * Fire-and-forget: each call launches its own coroutine, so the caller never waits for
     * collectors.
     */
    fun setAction(action: SignupAction) {
        viewModelScope.launch {
            _action.emit(action)
        }
    }

    fun setEffect(effect: SignupEffect) {
        viewModelScope.launch {
            _effect.emit(effect)
        }
    }

    /**
     * Disposes any Rx subscriptions held in compositeDisposable when the ViewModel is destroyed.
     */
    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
    }
}
