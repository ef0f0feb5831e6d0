/*
 * Turns the user's stored wake and sleep times into display strings and checks whether
 * notifications may be posted, publishing the result as a state flow for the onboarding wake/sleep
 * screen. Callers send actions through setAction, and a collector started in init passes each one
 * to handleAction. The state goes from Loading to either Content or Error. Effects are emitted on
 * a separate flow.
 */
package velnora.com.tellarix.hidrateandroid.ui.login.onboarding.wakeSleep

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.os.Build
import android.text.format.DateFormat

import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import velnora.com.tellarix.hidrateandroid.coroutine_extensions.IoDispatcher
import velnora.com.tellarix.hidrateandroid.parse.User

import io.reactivex.disposables.CompositeDisposable

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

import javax.inject.Inject

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class OnboardWakeSleepViewModel @Inject constructor(
    private val user: User,
    private val application: Application,
    @IoDispatcher val dispatcher: CoroutineDispatcher
) : ViewModel() {

    sealed class OnboardReminderState {
        object Loading : OnboardReminderState()

        data class Content(
            val wakeTime: String?,
            val sleepTime: String?,
            val hasNotificationPermission: Boolean
        ) : OnboardReminderState()

        object Error : OnboardReminderState()
    }

    sealed class OnboardReminderAction {
        object Initialize : OnboardReminderAction()

        object Continue : OnboardReminderAction()

        object WakeTimeClicked : OnboardReminderAction()

        object SleepTimeClicked : OnboardReminderAction()
    }

    sealed class OnboardReminderEffect {
        data class ShowToast(val string: Int) : OnboardReminderEffect()
    }

    /**
     * Starts as Loading until initialize publishes Content or Error.
     */
    private val _state =
        MutableStateFlow<OnboardReminderState>(OnboardReminderState.Loading)
    val state: StateFlow<OnboardReminderState>
        get() = _state
    /**
     * Has no replay or buffer, so an action emitted while nothing is collecting is dropped.
     */
    private val _action = MutableSharedFlow<OnboardReminderAction>()
    val action: SharedFlow<OnboardReminderAction>
        get() = _action

    private val _effect = MutableSharedFlow<OnboardReminderEffect>()
    val effect: SharedFlow<OnboardReminderEffect>
        get() = _effect

    private val compositeDisposable = CompositeDisposable()

    init {
        collectActions()
    }

    private fun collectActions() {
        // UNDISPATCHED runs up to collect on the calling thread, so the collector subscribes
        // before the constructor returns and early setAction calls reach it.
        viewModelScope.launch(dispatcher, CoroutineStart.UNDISPATCHED) {
            action.collect {
                handleAction(it)
            }
        }
    }

    internal suspend fun handleAction(
        it: OnboardReminderAction
    ) {
        // Only Initialize has an effect here; Continue and the time-click actions are ignored.
        when (it) {
            is OnboardReminderAction.Initialize -> initialize()
            else -> Unit
        }
    }

    suspend fun initialize() = try {
        val format = getTimeFormat()
        // With GMT fixed, the shown clock time is the value's GMT time of day, whatever the device
        // time zone is.
        format.timeZone = TimeZone.getTimeZone("GMT")
        // Uppercasing normalises the 12-hour marker, for example "7:05 am" becomes "7:05 AM".
        // Digits in the 24-hour form are unaffected.
        val wakeDisplay = format.format(user.wakeTime).uppercase()
        val sleepDisplay = format.format(user.sleepTime).uppercase()
        // Below API 33 there is no runtime POST_NOTIFICATIONS permission, so the check counts as
        // granted.
        val hasNotificationPermission =
            Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || ActivityCompat.checkSelfPermission(
                application.applicationContext,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        setState(
            OnboardReminderState.Content(
                wakeTime = wakeDisplay,
                sleepTime = sleepDisplay,
                hasNotificationPermission = hasNotificationPermission
            )
        )
    } catch (ex: Exception) {
        ex.printStackTrace()
        setState(OnboardReminderState.Error)
    }

    private fun setState(newState: OnboardReminderState) {
        viewModelScope.launch {
            _state.emit(newState)
        }
    }

    fun setAction(action: OnboardReminderAction) {
        viewModelScope.launch {
            _action.emit(action)
        }
    }

    /**
     * The effect flow also has no replay, so effects sent while no collector is active are lost.
     */
    fun setEffect(effect: OnboardReminderEffect) {
        viewModelScope.launch {
            _effect.emit(effect)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes any Rx subscriptions held in compositeDisposable when the ViewModel is cleared.
        compositeDisposable.dispose()
    }

    /**
     * The pattern follows the device's 24-hour setting, for example "19:05" for the 24-hour form
     * and "7:05 pm" for the 12-hour form.
     */
    private fun getTimeFormat() =
        if (DateFormat.is24HourFormat(application.applicationContext)) {
            SimpleDateFormat("H:mm", Locale.getDefault())
        } else {
            SimpleDateFormat("h:mm a", Locale.getDefault())
        }
}
