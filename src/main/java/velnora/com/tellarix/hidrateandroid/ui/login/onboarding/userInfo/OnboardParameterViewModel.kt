/*
 * Holds the onboarding form for birthday, sex, height, weight, activity level and pregnancy or
 * nursing status, and saves it to the current user and the server. The screen sends
 * ParameterAction values through setAction. They pass through a shared flow to a collector started
 * in init, which hands each one to handleAction. Each handler copies the current Content,
 * recomputes isButtonEnabled and publishes the result through state. Initialize has to arrive
 * first, because state starts as Loading and every editing handler ignores actions until a Content
 * exists.
 */
package velnora.com.tellarix.hidrateandroid.ui.login.onboarding.userInfo

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.tellarix.networking.managers.TellarixServiceManager

import velnora.com.tellarix.hidrateandroid.coroutine_extensions.IoDispatcher
import velnora.com.tellarix.hidrateandroid.parse.User
import velnora.com.tellarix.hidrateandroid.utils.DateTimeUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.Calendar
import java.util.Date

import javax.inject.Inject

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

import timber.log.Timber

/**
 * The injected user supplies the starting values in initialize, but saving writes to whatever
 * User.getCurrentUser returns. Actions are collected on dispatcher.
 */
class OnboardParameterViewModel @Inject constructor (
    private val user: User,
    private val tellarixServiceManager: TellarixServiceManager,
    @IoDispatcher val dispatcher: CoroutineDispatcher,
    ) :  ViewModel() {

    /**
     * Error is set when loading or saving throws. After that every editing action is ignored,
     * because each handler needs Content.
     */
    sealed class ParameterState {
        object Loading : ParameterState()
        object Error : ParameterState()

        /**
         * Each edit replaces the whole snapshot via copy. The check in buttonEnabled ignores
         * pregnancy, due date, nursing and the unit flags. For example, with birthday and gender
         * set, height 170.0 and weight 0.0, it gives false until a positive weight arrives.
         */
        data class Content(
            val birthday: Date?,
            val gender: String?,
            val height: Double,
            val weight: Double,
            val activityLevel: Int?,
            val dueDate: Date?,
            val isPregnant: Boolean,
            val isBreastfeeding: Boolean,
            val isWeightInMetric: Boolean,
            val isHeightInMetric: Boolean,
            val isButtonEnabled: Boolean,
        ) : ParameterState() {
            // True once every required field has been filled in
            @get:JvmName("getIsButtonEnabled")
            val buttonEnabled: Boolean
                get() = (
                        birthday != null
                                && gender != null
                                && height > 0.0
                                && weight > 0.0
                                && activityLevel != null
                        )
        }
    }

    /**
     * ShowToast carries a string resource id, not text.
     */
    sealed class ParameterEffect {
        data class ShowToast(@StringRes val string: Int): ParameterEffect()
    }

    /**
     * In handleAction only Initialize and the Changed or Toggled actions change anything. The
     * Clicked actions, Continue, SaveData and Back reach its empty else branch.
     */
    sealed class ParameterAction {
        object Initialize : ParameterAction()
        object BirthdayClicked : ParameterAction()
        object SexClicked : ParameterAction()
        object HeightClicked : ParameterAction()
        object WeightClicked: ParameterAction()
        object ActivityLevelClicked : ParameterAction()
        object DueDateClicked: ParameterAction()
        object Continue: ParameterAction()
        data class BirthdayChanged(val birthday: Date): ParameterAction()
        data class SexChanged(val sex: String): ParameterAction()
        data class IsPregnantChanged(val enabled: Boolean): ParameterAction()
        data class HeightChanged(val height: Double?, val isHeightInMetric: Boolean): ParameterAction()
        data class WeightChanged(val weight: Double?, val isWeightInMetric: Boolean): ParameterAction()
        data class ActivityLevelChanged(val activityLevel: Int): ParameterAction()
        data class DueDateChanged(val dueDate: Date): ParameterAction()
        data class IsNursingChanged(val enabled: Boolean): ParameterAction()
        data class ParameterToggled(val type: String, val enabled: Boolean): ParameterAction()
        object SaveData : ParameterAction()
        object Back : ParameterAction()
    }

    /**
     * Observers get only the latest value, and a Content equal to the current one does not notify
     * them again, since StateFlow compares by equality.
     */
    private val _state = MutableStateFlow<ParameterState>(ParameterState.Loading)
    val state: StateFlow<ParameterState> = _state

    /**
     * With no replay and no buffer, an action emitted while nothing collects is dropped, and emit
     * suspends until the collector has taken it.
     */
    private val _action = MutableSharedFlow<ParameterAction>()
    val action: SharedFlow<ParameterAction> = _action

    /**
     * An effect sent while the screen is not collecting is lost, not kept.
     */
    private val _effect = MutableSharedFlow<ParameterEffect>()
    val effect: SharedFlow<ParameterEffect> = _effect

    private val compositeDisposable = CompositeDisposable()

    /**
     * Collection starts here so that it is running before the screen can call setAction; otherwise
     * early actions would be dropped.
     */
    init {
        collectActions()
    }

    suspend fun initialize() {
        try {
            // A stored birthday is taken to mean the form was filled before. All stored values are
            // loaded, pregnancy is inferred from a present due date, and the button starts enabled
            // without checking the other fields.
            if (user.birthday != null) {
                setState(
                    ParameterState.Content(
                        birthday = user.birthday,
                        gender = user.gender,
                        height = user.height,
                        weight = user.weight,
                        activityLevel = user.activityLevel,
                        dueDate = user.pregnancyDueDate,
                        isPregnant = user.pregnancyDueDate != null,
                        isBreastfeeding = user.isBreastfeeding,
                        isWeightInMetric = user.isWeightInMetric,
                        isHeightInMetric = user.isHeightInMetric,
                        isButtonEnabled = true,
                    )
                )
            } else {
                // For a new profile, height and weight of 0.0 fail the > 0 check, so the button
                // stays off. The unit preferences still come from the user.
                setState(
                    ParameterState.Content(
                        birthday = null,
                        gender = null,
                        height = 0.0,
                        weight = 0.0,
                        activityLevel = null,
                        dueDate = null,
                        isPregnant = false,
                        isBreastfeeding = false,
                        isWeightInMetric = user.isWeightInMetric,
                        isHeightInMetric = user.isHeightInMetric,
                        isButtonEnabled = false,
                    )
                )
            }
        } catch (e: Exception) {
            // Any exception while reading the user ends in Error, which leaves the screen nothing
            // to edit.
            e.printStackTrace()
            setState(ParameterState.Error)
        }
    }

    suspend fun saveUserParams()  {
        try {
            // The state is read at call time. While it is Loading or Error, nothing is saved.
            val value = state.value
            if (value is ParameterState.Content) {
                // Without a current user the method returns quietly, and neither the local fields
                // nor the server are updated.
                val currentUser = User.getCurrentUser() ?: return

                currentUser.birthday = value.birthday
                currentUser.gender = value.gender
                currentUser.height = value.height
                currentUser.weight = value.weight
                // A missing activity level is stored as 1, the same default that
                // updateUserParameters sends.
                currentUser.activityLevel = value.activityLevel ?: 1
                // A due date picked while pregnant and then toggled off is dropped here, so the
                // stored due date follows isPregnant.
                if (value.isPregnant) {
                    currentUser.pregnancyDueDate = value.dueDate
                } else {
                    currentUser.pregnancyDueDate = null
                }
                currentUser.isBreastfeeding = value.isBreastfeeding

                // Only synchronous failures reach the catch below. Server errors are logged in the
                // subscription and leave the state unchanged.
                updateUserParameters(value)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            setState(ParameterState.Error)
        }
    }

    private fun updateUserParameters(state: ParameterState.Content) {
        // Sends the device's current default time zone id along with the parameters.
        val timeZoneId = Calendar.getInstance().timeZone.id
        // When not pregnant, null is sent even if a date was picked earlier.
        val dueDate: String? =
            if (state.isPregnant && state.dueDate != null) { DateTimeUtils.formatParseDate(state.dueDate) } else { null }
        val activityLevel: Int = state.activityLevel ?: 1

        // The request runs on the io scheduler and its result is handled on the main thread.
        // Success does nothing, and failure is only logged, so no effect reaches the screen.
        compositeDisposable.add(
            tellarixServiceManager.updateUserParameters(activityLevel = activityLevel, breastfeeding = state.isBreastfeeding, gender = state.gender, height =  state.height, pregnancyDueDate = dueDate, isPregnant = state.isPregnant, timeZone = timeZoneId, weight = state.weight)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({}, { error: Throwable? ->
                    Timber.e(error)
                })
        )
    }

    /**
     * Returns null while the state is not Content or before a date is chosen.
     */
    val birthday: Date? get() {
        return (state.value as? ParameterState.Content)?.birthday
    }

    val dueDate: Date? get() {
        return (state.value as? ParameterState.Content)?.dueDate
    }

    private fun collectActions() {
        // UNDISPATCHED runs the coroutine at once up to its first suspension, so the collector is
        // subscribed before init returns. Actions are then handled one at a time, in arrival
        // order, on dispatcher.
        viewModelScope.launch(dispatcher, CoroutineStart.UNDISPATCHED) {
            action.collect {action ->
                handleAction(action)
            }
        }
    }

    /**
     * Each handler copies state.value with the change and recomputes isButtonEnabled from that
     * copy, so after every edit the stored flag matches the fields.
     */
    suspend fun handleAction(action: ParameterAction) {
        when (action) {
            is ParameterAction.Initialize -> {
                initialize()
            }
            is ParameterAction.BirthdayChanged -> {
                val value = state.value
                if (value is ParameterState.Content) {
                    val newValue = value.copy(
                        birthday = action.birthday
                    )
                    setState(newValue.copy(isButtonEnabled = newValue.buttonEnabled))
                }
            }
            is ParameterAction.SexChanged -> {
                val value = state.value
                if (value is ParameterState.Content) {
                    val newValue = value.copy(
                        gender = action.sex
                    )
                    val enabled = newValue.copy(isButtonEnabled = newValue.buttonEnabled)
                    setState(enabled)
                }
            }
            is ParameterAction.HeightChanged -> {
                val value = state.value
                if (value is ParameterState.Content) {
                    // A cleared height arrives as null and becomes 0.0, which turns the button
                    // off. The unit flag is replaced together with the value.
                    val newValue = value.copy(
                        height = action.height ?: 0.0,
                        isHeightInMetric = action.isHeightInMetric
                    )
                    setState(newValue.copy(isButtonEnabled = newValue.buttonEnabled))
                }
            }
            is ParameterAction.WeightChanged -> {
                val value = state.value
                if (value is ParameterState.Content) {
                    // As with height, a null weight becomes 0.0 and disables the button.
                    val newValue = value.copy(
                        weight = action.weight ?: 0.0,
                        isWeightInMetric = action.isWeightInMetric
                    )
                    setState(newValue.copy(isButtonEnabled = newValue.buttonEnabled))
                }
            }
            is ParameterAction.ActivityLevelChanged -> {
                val value = state.value
                if (value is ParameterState.Content) {
                    val newValue = value.copy(
                        activityLevel = action.activityLevel
                    )
                    setState(newValue.copy(isButtonEnabled = newValue.buttonEnabled))
                }
            }
            is ParameterAction.IsPregnantChanged -> {
                val value = state.value
                if (value is ParameterState.Content) {
                    // Turning pregnancy off keeps any picked due date in state. Whether it is
                    // saved is decided in saveUserParams.
                    val newValue = value.copy(
                        isPregnant = action.enabled
                    )
                    setState(newValue.copy(isButtonEnabled = newValue.buttonEnabled))
                }
            }
            is ParameterAction.DueDateChanged -> {
                val value = state.value
                if (value is ParameterState.Content) {
                    val newValue = value.copy(
                        dueDate = action.dueDate
                    )
                    setState(newValue.copy(isButtonEnabled = newValue.buttonEnabled))
                }
            }
            is ParameterAction.IsNursingChanged -> {
                val value = state.value
                if (value is ParameterState.Content) {
                    val newValue = value.copy(
                        isBreastfeeding = action.enabled
                    )
                    setState(newValue.copy(isButtonEnabled = newValue.buttonEnabled))
                }
            }
            is ParameterAction.ParameterToggled -> {
                val value = state.value
                if (value is ParameterState.Content) {
                    // The type string must match exactly. "nursing" and "pregnant" act like
                    // IsNursingChanged and IsPregnantChanged, and any other string leaves the
                    // state untouched.
                    if (action.type == "nursing") {
                        val newValue = value.copy(isBreastfeeding = action.enabled)
                        setState(newValue.copy(isButtonEnabled = newValue.buttonEnabled))
                    } else if (action.type == "pregnant") {
                        val newValue = value.copy(isPregnant = action.enabled)
                        setState(newValue.copy(isButtonEnabled = newValue.buttonEnabled))
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * The value is set directly, so the caller does not suspend.
     */
    private fun setState(state: ParameterState) {
        _state.value = state
    }

    /**
     * Launching a coroutine lets the screen call this without suspending, even though emit waits
     * for the collector. The launch is cancelled once the ViewModel is cleared.
     */
    fun setAction(action: ParameterAction) {
        viewModelScope.launch {
            _action.emit(action)
        }
    }

    fun setEffect(effect: ParameterEffect) {
        viewModelScope.launch {
            _effect.emit(effect)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing stops any update request still in flight, so its result is never handled.
        compositeDisposable.dispose()
    }
}
