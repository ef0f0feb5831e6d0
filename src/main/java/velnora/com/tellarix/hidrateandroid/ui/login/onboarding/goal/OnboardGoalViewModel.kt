/*
 * Runs the onboarding goal screen: it publishes a state that starts as Loading and turns into
 * Content or Error, and a separate stream of one-off effects. Callers send actions through
 * setAction onto a shared flow, which the view model collects itself from construction; only
 * Initialize is acted on. Initialize sends the device time zone to the service and shows the
 * returned goal in recommended mode. Five seconds later it emits GoalCalculated. updateGoalAmount
 * and updateUnit change only a state that is already Content, and updateUnit also saves the user's
 * fluid-unit choice.
 */
package velnora.com.tellarix.hidrateandroid.ui.login.onboarding.goal

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tellarix.networking.Either
import com.tellarix.networking.managers.TellarixServiceManager
import velnora.com.tellarix.hidrateandroid.coroutine_extensions.IoDispatcher
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.components.UnitToggle
import velnora.com.tellarix.hidrateandroid.parse.User
import velnora.com.tellarix.hidrateandroid.utils.DataService
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Singles
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import timber.log.Timber

class OnboardGoalViewModel @Inject constructor(
    private val user: User,
    private val tellarixServiceManager: TellarixServiceManager,
    @IoDispatcher val dispatcher: CoroutineDispatcher
) : ViewModel() {

    sealed class OnboardGoalState {
        data class Content(
            val goalAmount: Float,
            val isFluidInMetric: Boolean,
            val isInRecommendedMode: Boolean,
        ) : OnboardGoalState()
        object Loading : OnboardGoalState()
        object Error : OnboardGoalState()
    }

    sealed class OnboardReminderEffect {
        data class ShowToast(val string: Int) : OnboardReminderEffect()
        object GoalCalculated : OnboardReminderEffect()
    }

    sealed class OnboardGoalAction {
        object Continue : OnboardGoalAction()
        data class UnitToggled(val unit: UnitToggle) : OnboardGoalAction()
        object Initialize : OnboardGoalAction()
        object RecommendedToggled : OnboardGoalAction()
        data class RecommendedSet(var number: Float) : OnboardGoalAction()
        object ManualCanceled : OnboardGoalAction()
        object ManualToggled : OnboardGoalAction()
        object ManualDone : OnboardGoalAction()
        data class ManualSet(var number: Float) : OnboardGoalAction()
    }

    /**
     * Stays Loading until initialize sets Content or Error.
     */
    private val _state = MutableStateFlow<OnboardGoalState>(OnboardGoalState.Loading)
    /**
     * Has no replay or buffer, so an emit waits until the collector started in init takes the
     * action.
     */
    private val _action = MutableSharedFlow<OnboardGoalAction>()
    private val _effect = MutableSharedFlow<OnboardReminderEffect>()

    val state: StateFlow<OnboardGoalState> = _state

    val action: SharedFlow<OnboardGoalAction>
        get() = _action

    val effect: SharedFlow<OnboardReminderEffect>
        get() = _effect

    private val compositeDisposable = CompositeDisposable()

    init {
        collectActions()
    }

    suspend fun initialize() {
        try {
            // The time zone ID of the device's default calendar, such as "Europe/Paris".
            val name = Calendar.getInstance().timeZone.id
            val networkResponse = tellarixServiceManager.updateUserParameters(
                weight = null,
                timeZone = name
            )
            // The constant false only gives zip a second source, so awaiting the pair waits on the
            // network call alone.
            val calculateRx = Single.just(false)
            val zip =
                Singles.zip(networkResponse, calculateRx).subscribeOn(Schedulers.io()).await()
            // The flowOf(...).first() call returns zip itself; .first then takes the pair's first
            // value, the Either response.
            val either = flowOf(zip)
                .first()
                .first
            // A failed response and a null goal both fall back to a goal of 0.
            val goal = when (either) {
                is Either.Success -> {
                    either.success.results.goal
                        ?: 0f
                }
                else -> 0f
            }
            setState(
                OnboardGoalState.Content(
                    goalAmount = goal,
                    isFluidInMetric = user.isFluidInMetric,
                    isInRecommendedMode = true
                )
            )
            // Keeps the calculated goal on screen for five seconds before GoalCalculated is
            // emitted.
            delay(5000L)
            setEffect(OnboardReminderEffect.GoalCalculated)
        } catch (throwable: Exception) {
            // Rethrows cancellation so that clearing the view model does not show the Error state.
            if (throwable is CancellationException) throw throwable
            Timber.e(throwable)
            setState(OnboardGoalState.Error)
        }
    }

    /**
     * Does nothing while the state is Loading or Error.
     */
    suspend fun updateGoalAmount(amount: Float) {
        (state.value as? OnboardGoalState.Content)?.let {
            setState(it.copy(goalAmount = amount))
        }
    }

    suspend fun updateUnit(activity: Activity, isMetric: Boolean) {
        user.isFluidInMetric = isMetric
        // Saves the user even when the state is not Content, and only then updates the shown unit.
        DataService.saveUser(activity.applicationContext, user)
        (state.value as? OnboardGoalState.Content)?.let {
            setState(it.copy(isFluidInMetric = isMetric))
        }
    }

    suspend fun getIsFluidInMetric(): Boolean {
        // Falls back to metric (true) while no Content state exists.
        return (state.value as? OnboardGoalState.Content)?.isFluidInMetric
            ?: true
    }

    private fun collectActions() {
        // UNDISPATCHED subscribes at once inside init, so no action sent afterwards is lost for
        // lack of a collector.
        viewModelScope.launch(dispatcher, CoroutineStart.UNDISPATCHED) {
            action.collect {
                handleAction(it)
            }
        }
    }

    /**
     * Actions are handled one at a time. While initialize is running, including its five-second
     * delay, later emits from setAction stay suspended.
     */
    private suspend fun handleAction(action: OnboardGoalAction){
        when (action) {
            is OnboardGoalAction.Initialize -> {
                initialize()
            }
            else -> {}
        }
    }

    private fun setState(state: OnboardGoalState) {
        // The emit runs in a new coroutine in viewModelScope, so callers never suspend.
        viewModelScope.launch {
            _state.emit(state)
        }
    }

    fun setAction(action: OnboardGoalAction) {
        // Launched so that callers outside a coroutine can send actions, even though the emit
        // itself suspends.
        viewModelScope.launch {
            _action.emit(action)
        }
    }

    fun setEffect(effect: OnboardReminderEffect) {
        viewModelScope.launch {
            _effect.emit(effect)
        }
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
    }
}
