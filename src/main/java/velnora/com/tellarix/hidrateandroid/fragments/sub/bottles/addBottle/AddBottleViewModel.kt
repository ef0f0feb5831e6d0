/*
 * Presents the catalog of bottle models a user can add, using an action–state–effect loop. UI code
 * posts actions through setAction, and a collector started in init passes each one to
 * handleAction. For Initialize, initialize builds the model lists and publishes a Content or Error
 * state through setState. The state starts as Loading and keeps only its latest value. Effects go
 * out on a separate shared flow with no replay.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.addBottle

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import velnora.com.tellarix.hidrateandroid.coroutine_extensions.IoDispatcher
import velnora.com.tellarix.hidrateandroid.parse.BottleConfiguration
import velnora.com.tellarix.hidrateandroid.parse.User
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class AddBottleViewModel @Inject constructor(
    @IoDispatcher val dispatcher: CoroutineDispatcher,
    val user: User,
) : ViewModel() {


    sealed class AddBottleAction {
        data class Initialize(val isTapOnly: Boolean) : AddBottleAction()
        data class BottleClicked(val bottleConfig: BottleConfiguration) : AddBottleAction()
    }

    sealed class AddBottleState {
        object Loading : AddBottleState()
        object Error : AddBottleState()
        /**
         * In tap-only mode the pro and legacy lists are empty rather than null, so the UI can
         * render all three sections the same way.
         */
        data class Content(
            val proBottles: List<BottleConfiguration>,
            val tapBottles: List<BottleConfiguration>,
            val legacyBottles: List<BottleConfiguration>,
            val isFluidInMetric: Boolean,
        ) : AddBottleState()
    }

    sealed class AddBottleEffect {
        data class ShowToast(var message: String) : AddBottleEffect()
    }

    private val _state: MutableStateFlow<AddBottleState> =
        MutableStateFlow(AddBottleState.Loading)
    /**
     * With no replay or buffer, an action emitted while nothing is subscribed is dropped, so
     * collectActions subscribes before init returns.
     */
    private val _action: MutableSharedFlow<AddBottleAction> = MutableSharedFlow()
    /**
     * Also has no replay or buffer, so an effect emitted while no collector is active is dropped
     * and not shown later.
     */
    private val _effect: MutableSharedFlow<AddBottleEffect> = MutableSharedFlow()

    /**
     * This block sits after the flow fields so that _action is already assigned when the
     * undispatched collector subscribes to it.
     */
    init {
        collectActions()
    }
    val state: StateFlow<AddBottleState>
        get() = _state
    val action: SharedFlow<AddBottleAction>
        get() = _action
    val effect: SharedFlow<AddBottleEffect>
        get() = _effect

    /**
     * For example, initialize(true) yields Content([], [TAP_20, TAP_24, TAP_32], [],
     * user.isFluidInMetric). Any exception, including one from reading the user, is logged and
     * turns the state into Error.
     */
    suspend fun initialize(isTapOnly: Boolean) {
        try {
            val proBottles = listOf(
                BottleConfiguration.PRO_17,
                BottleConfiguration.PRO_20_TUMBLER,
                BottleConfiguration.PRO_21,
                BottleConfiguration.PRO_24,
                BottleConfiguration.PRO_32
            )
            val tapBottles = listOf(
                BottleConfiguration.TAP_20,
                BottleConfiguration.TAP_24,
                BottleConfiguration.TAP_32,
            )
            val legacyBottles = listOf(
                BottleConfiguration.LEGACY_V3,
                BottleConfiguration.LEGACY_V2,
                BottleConfiguration.LEGACY_V1,
            )
            if (isTapOnly) {
                setState(AddBottleState.Content(emptyList(), tapBottles, emptyList(), user.isFluidInMetric))
            } else {
                setState(AddBottleState.Content(proBottles, tapBottles, legacyBottles, user.isFluidInMetric))
            }
        } catch (e: Exception) {
            Timber.e(e)
            setState(AddBottleState.Error)
        }
    }

    private suspend fun handleAction(action: AddBottleAction) {
        if (action is AddBottleAction.Initialize) {
            initialize(action.isTapOnly)
        }
    }

    /**
     * Emits in a new viewModelScope coroutine, so the new state may arrive after the caller has
     * returned.
     */
    private fun setState(state: AddBottleState) {
        viewModelScope.launch {
            _state.emit(state)
        }
    }

    /**
     * Non-suspending for UI callers; the launched emit waits until the collector takes the action,
     * since the flow has no buffer.
     */
    fun setAction(action: AddBottleAction) {
        viewModelScope.launch {
            _action.emit(action)
        }
    }

    fun setEffect(effect: AddBottleEffect) {
        viewModelScope.launch {
            _effect.emit(effect)
        }
    }

    // Collects emitted actions on the injected dispatcher for the lifetime of the view model. The
    // collector subscribes at once, so the fragment's first Initialize is not lost.
    private fun collectActions() {
        viewModelScope.launch(dispatcher, CoroutineStart.UNDISPATCHED) {
            // Actions are handled one at a time, so a new action waits until handleAction finishes
            // the current one.
            action.collect { handleAction(it) }
        }
    }
}
