/*
 * Backs a screen for choosing a bottle's color. The UI posts actions through setAction onto a
 * shared flow, which a coroutine started at construction collects on the IO dispatcher and hands
 * to handleAction. Initialize stores the bottle and publishes Content with its configuration and
 * current color. ColorSelected writes the new color into the bottle's settings JSON and saves the
 * bottle through the repository. The bottle field is shared between these, so ColorSelected relies
 * on an earlier Initialize having set it.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.changeBottleColor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.tellarix.persistence.BottleRepository
import com.squareup.moshi.Moshi

import dagger.hilt.android.lifecycle.HiltViewModel

import velnora.com.tellarix.hidrateandroid.api.models.BottleSettings
import velnora.com.tellarix.hidrateandroid.coroutine_extensions.IoDispatcher
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.glows.GlowReminderViewModel
import velnora.com.tellarix.hidrateandroid.parse.BottleConfiguration
import velnora.com.tellarix.hidrateandroid.parse.TellarixBottle
import velnora.com.tellarix.hidrateandroid.parse.User

import javax.inject.Inject

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.rx2.await

import timber.log.Timber

@HiltViewModel
class ChangeBottleColorViewModel @Inject constructor(
    val bottleRepository: BottleRepository,
    @IoDispatcher val dispatcher: CoroutineDispatcher,
    val user: User
) : ViewModel() {
    private val _state = MutableStateFlow<ChangeColorState>(ChangeColorState.Loading)
    /**
     * Created with no replay, so an action emitted while nothing is collecting is not delivered.
     */
    private val _action = MutableSharedFlow<ChangeColorAction>()
    private val _effect = MutableSharedFlow<ChangeColorEffect>()

    var bottle: TellarixBottle? = null

    init {
        collectActions()
    }

    val state: StateFlow<ChangeColorState> get() = _state
    val action: SharedFlow<ChangeColorAction> get() = _action
    val effect: SharedFlow<ChangeColorEffect> get() = _effect

    suspend fun initialize(bottle: TellarixBottle?) {
        try {
            this.bottle = bottle
            // Falls back to PRO_2_21 when the bottle or its configuration is null.
            val bottleConfiguration = bottle?.bottleConfiguration ?: BottleConfiguration.PRO_2_21
            // Any exception here, including a null bottle, is caught below and becomes the Error
            // state.
            val bottleColor = GlowReminderViewModel.getBottleSettings(bottle!!).bottleColor

            // When the settings carry no color, the screen shows black, for example
            // Content(configuration, "black").
            setState(ChangeColorState.Content(bottleConfiguration, selectedColor = bottleColor ?: "black"))
        } catch (e: Exception) {
            Timber.e(e)
            setState(ChangeColorState.Error)
        }
    }


    suspend fun handleAction(action: ChangeColorAction) {
        when (action) {
            is ChangeColorAction.Initialize -> {
                initialize(action.bottle)
            }
            is ChangeColorAction.ColorSelected -> {
                try {
                val squarCodeAdapter =
                    Moshi.Builder().build().adapter(BottleSettings::class.java)

                // Reads the current settings and changes only the color, so the other fields are
                // written back unchanged.
                val bottleSettings = GlowReminderViewModel.getBottleSettings(bottle!!)
                bottleSettings.bottleColor = action.color
                val updateColor = squarCodeAdapter.toJson(bottleSettings)
                // The settings are stored on the bottle as a JSON string, so the object is
                // serialized rather than assigned.
                bottle?.bottleSettings = updateColor

                // Suspends until the repository's Rx result completes, so the next action is not
                // handled before the save ends.
                bottleRepository.updateBottle(bottle!!).await()
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
            ChangeColorAction.Back -> {

            }
        }
    }

    /**
     * Launches in viewModelScope so that the emit runs in a coroutine owned by this view model.
     */
    private fun setState(state: ChangeColorState) {
        viewModelScope.launch { _state.emit(state) }
    }

    fun setAction(action: ChangeColorAction) {
        viewModelScope.launch { _action.emit(action) }
    }

    fun setEffect(effect: ChangeColorEffect) {
        viewModelScope.launch { _effect.emit(effect) }
    }

    /**
     * Handles actions one at a time in arrival order, because each handleAction call completes
     * before the next value is collected.
     */
    private fun collectActions() {
        viewModelScope.launch(dispatcher, CoroutineStart.UNDISPATCHED) {
            action.collect {
                handleAction(it)
            }
        }
    }

    sealed class ChangeColorState {
        data class Content(val bottle: BottleConfiguration, val selectedColor: String? = null) : ChangeColorState()
        data object Loading : ChangeColorState()
        data object Error : ChangeColorState()
    }

    sealed class ChangeColorAction {
        data class Initialize(val bottle: TellarixBottle?) : ChangeColorAction()
        data class ColorSelected(val color: String) : ChangeColorAction()
        data object Back : ChangeColorAction()
    }

    sealed class ChangeColorEffect {
        data class ShowToast(var message: String) : ChangeColorEffect()
    }
}
