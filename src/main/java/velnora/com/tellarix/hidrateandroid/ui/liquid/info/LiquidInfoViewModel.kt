/*
 * Backs a screen that shows and edits one liquid's preferences. Callers send actions through
 * setAction into a shared flow that a coroutine started in init collects on the IO dispatcher.
 * Each action loads or updates a single DrinkType kept in a private field, and every change is
 * published as a LiquidInfoState. Initialize must run first, because both toggles return early
 * while drinkType is null.
 */
package velnora.com.tellarix.hidrateandroid.ui.liquid.info

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tellarix.exhaustive
import com.tellarix.networking.Either
import com.tellarix.persistence.LiquidRepository
import com.tellarix.persistence.UserSettingsRepository
import velnora.com.tellarix.hidrateandroid.models.UserSettings
import velnora.com.tellarix.hidrateandroid.models.UserSettings.Companion.countsTowardsGoal
import velnora.com.tellarix.hidrateandroid.models.UserSettings.Companion.getVisible
import velnora.com.tellarix.hidrateandroid.parse.User
import velnora.com.tellarix.hidrateandroid.ui.liquid.drinkList.DrinkType
import io.reactivex.rxkotlin.Singles
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import timber.log.Timber

class LiquidInfoViewModel @Inject constructor(
    private val userSettingsRepository: UserSettingsRepository,
    private val liquidRepository: LiquidRepository,
) : ViewModel() {
    private val _state = MutableStateFlow<LiquidInfoState>(LiquidInfoState.Loading)
    /**
     * No replay or buffer, so an effect emitted while nothing collects is dropped.
     */
    private val _effect = MutableSharedFlow<LiquidInfoEffect>()
    private val _action = MutableSharedFlow<LiquidInfoAction>()

    /**
     * Set only by initialize and read or replaced by updateLiquidPreference; it is the source of
     * every Content state.
     */
    private var drinkType: DrinkType? = null

    init {
        collectActions()
    }

    private fun collectActions() {
        // UNDISPATCHED runs up to the collect call before init returns, so the collector is
        // subscribed before any setAction emission, which would otherwise be lost. Actions are
        // handled one at a time, in order.
        viewModelScope.launch(context = Dispatchers.IO, start = CoroutineStart.UNDISPATCHED) {
            action.collect { action ->
                handleAction(action)
            }
        }
    }

    private fun isMetric(): Boolean {
        // Falls back to non-metric when there is no current user.
        return User.getCurrentUser()?.isFluidInMetric ?: false
    }

    private suspend fun handleAction(action: LiquidInfoAction) {
        when (action) {
            is LiquidInfoAction.Initialize -> {
                initialize(liquidId = action.liquidId)
            }

            is LiquidInfoAction.ToggleCountTowardsGoal -> {
                updateLiquidPreference(countsTowardGoal = action.countTowardsGoal)
            }

            is LiquidInfoAction.ToggleVisible -> {
                updateLiquidPreference(visible = action.visible)
            }
        }.exhaustive
    }

    private suspend fun initialize(liquidId: String) {
        setState(LiquidInfoState.Loading)
        try {
            // Zips the settings and liquid-list Singles so both finish before the result is
            // destructured into a pair; flowOf(...).first() only hands that pair back.
            val (userSettings, liquidData) = flowOf(
                Singles.zip(
                    userSettingsRepository.getUserSettings(),
                    liquidRepository.getAllLiquids()
                ).subscribeOn(Schedulers.io()).await()
            ).first()
            // An id that matches no liquid goes to Error, not Content.
            val liquid = liquidData.firstOrNull { it.objectId == liquidId }
            if (liquid != null) {
                drinkType = DrinkType(
                    liquid = liquid,
                    countTowardsGoal = userSettings.liquidPreferences.countsTowardsGoal(liquid.type),
                    visible = userSettings.liquidPreferences.getVisible(liquid.type) != false,
                    selected = false,
                    isLoading = false
                )
                updateContent()
            } else {
                setState(LiquidInfoState.Error)
            }
        } catch (e: Exception) {
            Timber.e(e)
            setState(LiquidInfoState.Error)
        }
    }

    private suspend fun updateLiquidPreference(
        countsTowardGoal: Boolean? = null,
        visible: Boolean? = null
    ) {
        // Returns silently if the screen is not initialized or the liquid has no type.
        val type = drinkType ?: return
        val liquidTypeId = type.liquid?.type ?: return
        // Shows a loading Content before the repository call so the UI can reflect the pending
        // change.
        this.drinkType = type.copy(isLoading = true)
        updateContent()

        try {
            // use provided values or fallback to current drink type
            val shouldCountTowardsGoal = countsTowardGoal ?: drinkType?.countTowardsGoal ?: true
            val isVisible = visible ?: drinkType?.visible ?: true

            when (val result = userSettingsRepository.updateLiquidPreference(
                liquidType = liquidTypeId,
                countTowardsGoal = shouldCountTowardsGoal,
                visible = isVisible
            ).subscribeOn(Schedulers.io()).await()) {
                is Either.Success -> {
                    // On success the new values are stored and loading is cleared; a failure
                    // switches to Error instead.
                    this.drinkType = drinkType?.copy(
                        countTowardsGoal = shouldCountTowardsGoal,
                        visible = isVisible,
                        isLoading = false
                    )
                    updateContent()
                }

                is Either.Failure -> {
                    Timber.e(result.error.throwable)
                    setState(LiquidInfoState.Error)
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
            setState(LiquidInfoState.Error)
        }
    }

    /**
     * Eager sharing starts at construction, so the value is always current even with no
     * collectors.
     */
    val state: StateFlow<LiquidInfoState> = _state
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.Eagerly,
                initialValue = _state.value
            )
    val effect: SharedFlow<LiquidInfoEffect>
        get() = _effect

    val action: SharedFlow<LiquidInfoAction>
        get() = _action

    private fun updateContent() {
        // Without a loaded drinkType, Error is shown instead of Content.
        drinkType?.let { setState(LiquidInfoState.Content(drinkType = it, isMetric = isMetric())) }
            ?: setState(LiquidInfoState.Error)
    }

    private fun setState(state: LiquidInfoState) {
        // Launched on viewModelScope, so callers do not suspend and the state appears
        // asynchronously.
        viewModelScope.launch {
            _state.emit(state)
        }
    }

    fun setAction(action: LiquidInfoAction) {
        // Emission waits while the collector is still handling an earlier action, because the flow
        // has no buffer.
        viewModelScope.launch {
            _action.emit(action)
        }
    }

    fun setEffect(effect: LiquidInfoEffect) {
        viewModelScope.launch {
            _effect.emit(effect)
        }
    }
}
