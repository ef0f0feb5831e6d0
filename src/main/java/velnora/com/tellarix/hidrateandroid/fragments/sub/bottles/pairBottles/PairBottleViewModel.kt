/*
 * Drives the bottle-pairing screen. A state flow exposes Loading, Content or Error to the screen.
 * Actions sent through setAction are collected on the IO dispatcher and handled one at a time by
 * handleAction. A broadcast receiver built at construction reacts to connectivity and Bluetooth
 * adapter changes: it either starts a BLE add-scan through the connect coordinator or records a
 * pairing error on the current state. setStatus and setErrorStatus rebuild Content from whichever
 * Content or Error state is current, so they only take effect after initialize has published one.
 * Finishing a pairing writes the chosen size to the bottle, names it, saves it through the
 * repository and reloads the bottle list.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.pairBottles

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tellarix.persistence.BottleRepository
import com.tellarix.persistence.TellarixDatabase
import com.parse.ParseConfig
import com.parse.ParseException
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity
import velnora.com.tellarix.hidrateandroid.ble.RxBLEBottleConnectionManager
import velnora.com.tellarix.hidrateandroid.ble.RxBLEConnectCoordinator
import velnora.com.tellarix.hidrateandroid.coroutine_extensions.IoDispatcher
import velnora.com.tellarix.hidrateandroid.extensions.createAlertDialog
import velnora.com.tellarix.hidrateandroid.parse.BottleConfiguration
import velnora.com.tellarix.hidrateandroid.parse.TellarixBottle
import velnora.com.tellarix.hidrateandroid.parse.User
import velnora.com.tellarix.hidrateandroid.utils.NetworkUtils
import velnora.com.tellarix.hidrateandroid.utils.Strings
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import timber.log.Timber

/**
 * All collaborators arrive through the injected constructor, and the injected user supplies the
 * metric flag copied into every Content state.
 */
class PairBottleViewModel @Inject constructor(
    var tellarixDatabase: TellarixDatabase,
    var bottleRepository: BottleRepository,
    var rxBLEBottleConnectionManager: RxBLEBottleConnectionManager,
    var rxBLEConnectCoordinator: RxBLEConnectCoordinator,
    var application: Application,
    @IoDispatcher val dispatcher: CoroutineDispatcher,
    val user: User
) : ViewModel() {
    /**
     * Read from the remote Parse config key when initialize runs with START, and defaults to false
     * when the key is absent.
     */
    private var v3BottleHidden = false

    /**
     * Starts as Loading until initialize publishes Content or Error. Writes go through launched
     * coroutines, so the value changes after setState returns.
     */
    private val _state: MutableStateFlow<PairBottleState> =
        MutableStateFlow(PairBottleState.Loading)
    val state: StateFlow<PairBottleState>
        get() = _state

    /**
     * Has no replay and no buffer, so an emit suspends until the collector started in init has
     * taken the value.
     */
    private val _action: MutableSharedFlow<PairBottleAction> = MutableSharedFlow()
    val action: SharedFlow<PairBottleAction>
        get() = _action

    /**
     * Uses the same no-replay setup for one-off UI effects, so effects emitted while nothing
     * collects are dropped.
     */
    private val _effect: MutableSharedFlow<PairBottleEffect> = MutableSharedFlow()
    val effect: SharedFlow<PairBottleEffect>
        get() = _effect

    /**
     * Assigned in init. It only reacts to connectivity-change and Bluetooth state-change intents
     * that carry extras, and any other intent passes through with no effect.
     */
    lateinit var pairBottleReceiver: BroadcastReceiver

    init {
        pairBottleReceiver = object : BroadcastReceiver() {
            override fun onReceive(
                context: Context,
                intent: Intent
            ) {
                val action = intent.action
                // Returns broadcast from network changes
                if (action == "android.net.conn.CONNECTIVITY_CHANGE" && intent.extras != null) {
                    // Checks the active network at the moment of the broadcast rather than reading
                    // the intent's extras. A connected network restarts the search, and anything
                    // else flags NO_INTERNET.
                    val connectivityManager = context.getSystemService(
                        Context.CONNECTIVITY_SERVICE
                    ) as ConnectivityManager
                    val networkInfo = connectivityManager.activeNetworkInfo
                    if (networkInfo != null && networkInfo.isConnected) {
                        startSearch(context)
                    } else {
                        setErrorStatus(PairingError.NO_INTERNET)
                    }
                }

                // Return broadcast from Bluetooth connection changes
                if (action == "android.bluetooth.adapter.action.STATE_CHANGED" && intent.extras != null) {
                    // ERROR is the fallback when the extra is missing, and it matches neither
                    // branch below, so nothing happens in that case.
                    val currentState = intent.getIntExtra(
                        "android.bluetooth.adapter.extra.STATE",
                        BluetoothAdapter.ERROR
                    )
                    when (currentState) {
                        BluetoothAdapter.STATE_ON -> startSearch(context)
                        // Also clears the scan subscription. Intermediate states such as turning
                        // on or turning off fall through with no effect.
                        BluetoothAdapter.STATE_OFF -> {
                            setErrorStatus(PairingError.NO_BLUETOOTH)
                            rxBLEBottleConnectionManager.clearScanSubscription()
                        }
                    }
                }
            }
        }

        // Runs after the receiver is assigned. Its undispatched start subscribes before
        // construction finishes, so actions set right afterwards reach handleAction.
        collectActions()
    }

    /**
     * Publishes Content for the selected bottle, with needsPermission true when Bluetooth
     * permissions are missing. Any exception while building it yields Error for the same bottle
     * instead.
     */
    suspend fun initialize(
        bottleConfig: BottleConfiguration,
        status: PairingStatus
    ) {
        try {
            if (status == PairingStatus.START) {
                // The fetch completes asynchronously, so the Content state below is published
                // without waiting for v3BottleHidden to be updated.
                ParseConfig.getInBackground { config: ParseConfig, e: ParseException? ->
                    var configuration = config
                    // Fall back to the cached config when the fetch failed
                    if (e != null) {
                        configuration = ParseConfig.getCurrentConfig()
                    }

                    v3BottleHidden = configuration.getBoolean("v3hidden", false)
                }
            }
            val content = PairBottleState.Content(
                bottleConfig,
                user.isFluidInMetric,
                status,
                null,
                !rxBLEBottleConnectionManager.areBluetoothPermissionsGranted()
            )
            setState(content)
        } catch (e: Exception) {
            Timber.e(e)
            setState(PairBottleState.Error(bottleConfig))
        }
    }

    /**
     * Checks the network first, then for a Bluetooth adapter that is present and enabled. Only
     * when both pass does the status become SEARCHING and the add-scan start. For example, with
     * the network up and Bluetooth off, the result is NO_BLUETOOTH.
     */
    private fun startSearch(context: Context) {
        if (NetworkUtils.checkNetworkAvailability(context)) {
            val adapter = BluetoothAdapter.getDefaultAdapter()
            if (adapter != null && adapter.isEnabled) {
                setStatus(PairingStatus.SEARCHING)
                rxBLEConnectCoordinator.setOperation(679)
                rxBLEConnectCoordinator.startScanAdd()
            } else {
                setErrorStatus(PairingError.NO_BLUETOOTH)
            }
        } else {
            setErrorStatus(PairingError.NO_INTERNET)
        }
    }

    /**
     * From Content, it keeps the bottle and the permission flag, applies the new status and clears
     * any error. From Error, it ignores the requested status and resets to START with
     * needsPermission false. From Loading, it does nothing.
     */
    fun setStatus(status: PairingStatus) {
        val previousState = _state.value
        if (previousState is PairBottleState.Content) {
            setState(
                PairBottleState.Content(
                    previousState.selectedBottle,
                    user.isFluidInMetric,
                    status,
                    null,
                    previousState.needsPermission
                )
            )
        } else if (previousState is PairBottleState.Error) {
            setState(
                PairBottleState.Content(
                    previousState.selectedBottle,
                    user.isFluidInMetric,
                    PairingStatus.START,
                    null,
                    false
                )
            )
        }
    }

    /**
     * On Content, the error is only recorded while the status is SEARCHING; for example,
     * NO_INTERNET during START leaves the state unchanged. From Error, it moves to Content with
     * START and the given error.
     */
    fun setErrorStatus(status: PairingError) {
        val previousState = _state.value
        if (previousState is PairBottleState.Content) {
            if (previousState.status == PairingStatus.SEARCHING) {
                setState(
                    PairBottleState.Content(
                        previousState.selectedBottle,
                        user.isFluidInMetric,
                        PairingStatus.SEARCHING,
                        status,
                        previousState.needsPermission
                    )
                )
            }
        } else if (previousState is PairBottleState.Error) {
            setState(
                PairBottleState.Content(
                    previousState.selectedBottle,
                    user.isFluidInMetric,
                    PairingStatus.START,
                    status,
                    false
                )
            )
        }
    }

    /**
     * Returns true when permissions are already granted. Otherwise it shows a rationale dialog
     * whose button launches the request with the manager's permission list, and returns false at
     * once, before the user answers.
     */
    fun checkForPermission(
        activity: MainActivity,
        requestMultiplePermissions: ActivityResultLauncher<Array<String>>
    ): Boolean {
        if (!rxBLEBottleConnectionManager.areBluetoothPermissionsGranted()) {
            activity.createAlertDialog(
                R.string.bluetooth_rationale_title,
                R.string.bluetooth_rationale_message,
                null,
                R.string.got_it,
                positiveAction = {
                    requestMultiplePermissions.launch(
                        rxBLEBottleConnectionManager.permissions.toTypedArray()
                    )
                }
            ).show()
            return false
        }
        return true
    }

    /**
     * The size is sent to the bottle first, then stored on the object as a string; the bottle is
     * then named, persisted, and the list reloaded. An exception at any step skips the remaining
     * steps and reaches handleAction, which logs it.
     */
    private suspend fun setBottleSize(
        context: Context,
        bottle: TellarixBottle,
        bottleConfig: BottleConfiguration
    ) {
        rxBLEConnectCoordinator.sendBottleSizeToBottle(bottle, bottleConfig.sizeMl)
        bottle.bottleSize = Strings.toString(bottleConfig.sizeMl)
        val newBottle = saveBottleName(context, bottle)
        bottleRepository.updateBottle(newBottle).await()
        rxBLEConnectCoordinator.getMyBottles()
    }

    /**
     * Loads every bottle of the current user from the local database so setDefaultName can choose
     * a name against them. It runs on the caller's thread, which is the IO dispatcher when reached
     * from Done.
     */
    private fun saveBottleName(context: Context, newBottle: TellarixBottle): TellarixBottle {
        val currentUser = User.getCurrentUser()
        val bottleDao = tellarixDatabase.bottleDao()
        val bottles = bottleDao.getAllForUser(currentUser!!.userId)
        newBottle.setDefaultName(context, bottles, User.getCurrentUser()?.isFluidInMetric == true)
        return newBottle
    }

    /**
     * Marks the coordinator as no longer adding and cancels its search timer if one exists.
     */
    fun stopScan() {
        rxBLEConnectCoordinator.added = false
        rxBLEConnectCoordinator.addSearchTimer?.cancel()
    }

    /**
     * Only Initialize and Done do work, and the other actions fall to the empty branch. Done
     * rethrows cancellation so the collector stops with its scope, while other failures are only
     * logged.
     */
    private suspend fun handleAction(action: PairBottleAction) {
        when (action) {
            is PairBottleAction.Initialize -> {
                initialize(
                    action.bottleConfig,
                    PairingStatus.START
                )
            }
            is PairBottleAction.Done -> {
                val context: Context = application.applicationContext
                try {
                    setBottleSize(context, action.bottle, action.bottleConfig)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
            else -> {}
        }
    }

    // STATES
    sealed class PairBottleState {
        object Loading: PairBottleState()
        data class Content(
            val selectedBottle: BottleConfiguration,
            val isFluidInMetric: Boolean,
            val status: PairingStatus,
            val error: PairingError?,
            val needsPermission: Boolean
        ): PairBottleState()
        /**
         * Keeps the selected bottle so setStatus and setErrorStatus can rebuild Content from it.
         */
        data class Error(val selectedBottle: BottleConfiguration) : PairBottleState()
    }

    // ACTIONS
    sealed class PairBottleAction {
        object Next : PairBottleAction()
        object Back : PairBottleAction()
        data class Initialize(val bottleConfig: BottleConfiguration) : PairBottleAction()
        data class Search(val bottleConfig: BottleConfiguration, val checkPermission: Boolean) : PairBottleAction()
        data class Calibrate(val bottleConfig: BottleConfiguration) : PairBottleAction()
        data class Done(val bottle: TellarixBottle, val bottleConfig: BottleConfiguration) : PairBottleAction()
    }

    sealed class PairBottleEffect {
        data class ShowToast(var message: String) : PairBottleEffect()
    }

    enum class PairingStatus { START, SEARCHING, DONE }
    enum class PairingError { NO_BLUETOOTH, NO_INTERNET, NO_CONNECTION, NO_BOTTLES, TOO_MANY_BOTTLES, ALREADY_PAIRED }

    /**
     * Collectors never see a state equal to the current one, because StateFlow compares by
     * equality and data classes compare field by field.
     */
    private fun setState(state: PairBottleState) {
        viewModelScope.launch {
            _state.emit(state)
        }
    }

    /**
     * Launched so that callers need not suspend. Because the flow has no buffer, each emit waits
     * until handleAction has finished the previous action.
     */
    fun setAction(action: PairBottleAction) {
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
        // Runs on the injected IO dispatcher so the database and BLE work in handleAction stays
        // off the main thread.
        viewModelScope.launch(dispatcher, CoroutineStart.UNDISPATCHED) {
            action.collect { handleAction(it) }
        }
    }

    /**
     * Releases both BLE helpers when the ViewModel is cleared.
     */
    override fun onCleared() {
        rxBLEBottleConnectionManager.dispose()
        rxBLEConnectCoordinator.dispose()
        super.onCleared()
    }
}
