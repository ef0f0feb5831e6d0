/*
 * Drives a bottle firmware-update screen as a one-way loop. The UI posts UpdateBottleAction values
 * through setAction, and a collector started in init handles them on the injected dispatcher. That
 * handling writes UpdateBottleState values, which the UI reads through state. Initialize saves the
 * bottle and file name so that Restart can repeat the same setup, and looks up the newest update
 * when no file name is given. Progress and status changes only act on a Content or Error state,
 * and one-off messages travel through effect.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.pairBottles

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.tellarix.persistence.BottleRepository
import com.tellarix.persistence.TellarixDatabase

import velnora.com.tellarix.hidrateandroid.activities.secret.FirmwareUpdateViewModel
import velnora.com.tellarix.hidrateandroid.ble.RxBLEBottleConnectionManager
import velnora.com.tellarix.hidrateandroid.ble.RxBLEConnectCoordinator
import velnora.com.tellarix.hidrateandroid.coroutine_extensions.IoDispatcher
import velnora.com.tellarix.hidrateandroid.firmware.FirmwareLifecycleOwner
import velnora.com.tellarix.hidrateandroid.parse.BottleConfiguration
import velnora.com.tellarix.hidrateandroid.parse.TellarixBottle
import velnora.com.tellarix.hidrateandroid.parse.User
import velnora.com.tellarix.hidrateandroid.utils.BottleUtil

import javax.inject.Inject

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

import timber.log.Timber

class UpdateBottleViewModel @Inject constructor(
    var tellarixDatabase: TellarixDatabase,
    var bottleRepository: BottleRepository,
    var rxBLEBottleConnectionManager: RxBLEBottleConnectionManager,
    var rxBLEConnectCoordinator: RxBLEConnectCoordinator,
    var application: Application,
    private val firmwareLifecycleOwner: FirmwareLifecycleOwner,
    private val firmwareUpdateViewModel: FirmwareUpdateViewModel,
    @IoDispatcher val dispatcher: CoroutineDispatcher,
    val user: User,

) : ViewModel() {


    /**
     * Saved by Initialize and read by Restart; while either this or firmwareFileName is null,
     * Restart hands off to Back instead.
     */
    var bottleConfig: TellarixBottle? = null
    var firmwareFileName: String? = null

    private val _state = MutableStateFlow<UpdateBottleState>(UpdateBottleState.Loading)
    private val _action = MutableSharedFlow<UpdateBottleAction>()
    private val _effect = MutableSharedFlow<PairBottleEffect>()
    /**
     * Empty until initialize sets it, either to the passed file name or to the newest update for
     * the bottle.
     */
    var firmwareFile: String = ""

    /**
     * The action collector is started before the firmware fetch, and the versions that
     * doesBottleHaveAnUpdate checks come from firmwareLifecycleOwner.
     */
    init {
        collectActions()
        firmwareLifecycleOwner.fetchFirmware()
    }


    val state: StateFlow<UpdateBottleState>
        get() = _state
    val action: SharedFlow<UpdateBottleAction>
        get() = _action
    val effect: SharedFlow<PairBottleEffect>
        get() = _effect


    /**
     * Emits Loading, then settles firmwareFile, then emits Content with the given status and the
     * default progress of 0. Any exception, including one from getNewestUpdate, is logged and
     * turns into Error for the same bottle.
     */
    suspend fun initialize(
        bottleConfig: TellarixBottle,
        fileName: String,
        status: PairingStatus,
    ) {

        try {
            setState(UpdateBottleState.Loading)
            if (fileName.isNotEmpty()) {
                firmwareFile = fileName
            } else {
                firmwareFile = firmwareUpdateViewModel.getNewestUpdate(bottleConfig)

            }
            setState(
                UpdateBottleState.Content(
                    bottleConfig,
                    status = status
                )
            )
        } catch (e: Exception) {
            Timber.e(e)
            setState(UpdateBottleState.Error(bottleConfig))
        }
    }

    /**
     * Progress only moves forward. With Content at 40, a call with 30 does nothing and a call with
     * 55 emits a copy at 55. Loading and Error states are left alone.
     */
    fun updateProgress(progress: Int) {

        val oldState = state.value
        if (oldState is UpdateBottleState.Content) {
            if (oldState.progress < progress) {
                setState(state = oldState.copy(progress = progress))
            }
        }
    }

    /**
     * From Content, the bottle is kept and the given status is set, and progress goes back to 0
     * because a new Content is built. From Error, the state returns to Content with ERROR status,
     * whatever was passed. Loading is ignored.
     */
    fun setStatus(status: PairingStatus) {
        when (val state = _state.value) {
            is UpdateBottleState.Content -> {
                setState(
                    UpdateBottleState.Content(
                        selectedBottle = state.selectedBottle,
                        status
                    )
                )
            }

            is UpdateBottleState.Error -> {
                setState(
                    UpdateBottleState.Content(
                        selectedBottle = state.selectedBottle,
                        PairingStatus.ERROR
                    )
                )
            }

            else -> {

            }

        }
    }


    /**
     * Only Restart and Initialize do anything here; Next, Back, Update and UpdateFinished fall
     * into the empty branch, so the Back fallback from Restart has no effect in this method.
     */
    suspend fun handleAction(action: UpdateBottleAction) {
        when (action) {
            is UpdateBottleAction.Restart -> {
                val config = this.bottleConfig
                val fileName = this.firmwareFileName
                if (config != null && fileName != null) {
                    initialize(
                        config,
                        fileName,
                        PairingStatus.UPDATE
                    )
                } else {
                    handleAction(UpdateBottleAction.Back)
                }

            }

            is UpdateBottleAction.Initialize -> {
                // Stored before initialize runs so that a later Restart can reuse them.
                this.bottleConfig = action.bottleConfig
                this.firmwareFileName = action.fileName
                initialize(
                    action.bottleConfig,
                    action.fileName,
                    PairingStatus.UPDATE
                )
            }

            else -> {

            }
        }
    }

    /**
     * Compares the bottle with the firmware versions held by firmwareLifecycleOwner, using
     * BottleUtil.needsUpdate.
     */
    fun doesBottleHaveAnUpdate(bottle: TellarixBottle): Boolean {
        return BottleUtil.needsUpdate(bottle, firmwareLifecycleOwner.firmwareVersions)
    }

    /**
     * Like setAction and setEffect, this launches a coroutine, so the emit happens after the call
     * returns rather than within it.
     */
    private fun setState(state: UpdateBottleState) {
        viewModelScope.launch {
            _state.emit(state)
        }
    }

    fun setAction(action: UpdateBottleAction) {
        viewModelScope.launch {
            _action.emit(action)
        }
    }

    fun setEffect(effect: PairBottleEffect) {
        viewModelScope.launch {
            _effect.emit(effect)
        }
    }

    private fun collectActions() {
        // Collect waits on each handleAction before taking the next action, so actions are handled
        // one at a time, in the order they were emitted.
        viewModelScope.launch(dispatcher, CoroutineStart.UNDISPATCHED) {
            action.collect {
                handleAction(it)
            }
        }
    }

    sealed class UpdateBottleState {
        object Loading : UpdateBottleState()
        data class Content(
            val selectedBottle: TellarixBottle,
            val status: PairingStatus,
            val progress: Int = 0
        ) : UpdateBottleState()

        data class Error(val selectedBottle: TellarixBottle) : UpdateBottleState()
        data class BleError(val selectedBottle: TellarixBottle) : UpdateBottleState()

    }

    /**
     * initialize always starts at UPDATE, and ERROR is forced when setStatus is called from an
     * Error state.
     */
    enum class PairingStatus {
        UPDATE,
        UPDATING,
        UPDATE_FINISHED,
        ERROR
    }

    sealed class UpdateBottleAction {
        data class Initialize(val bottleConfig: TellarixBottle, val fileName: String) :
            UpdateBottleAction()

        data object Restart : UpdateBottleAction()
        data object Next : UpdateBottleAction()
        data object Back : UpdateBottleAction()
        data class Update(val bottleConfig: BottleConfiguration) : UpdateBottleAction()
        data class UpdateFinished(val bottleConfig: BottleConfiguration) : UpdateBottleAction()
    }

    sealed class PairBottleEffect {
        data class ShowToast(var message: String) : PairBottleEffect()
    }

    /**
     * Both BLE objects are disposed before the base class clears the ViewModel.
     */
    override fun onCleared() {
        rxBLEBottleConnectionManager.dispose()
        rxBLEConnectCoordinator.dispose()
        super.onCleared()
    }


}
