/*
 * Builds the list of in-app messages shown to the user by merging messages made on the device with
 * a message queue fetched from the server, and exposes the result as a state flow. Messages made
 * on the device come from the user's Bluetooth bottles: battery level, Bluetooth permission or
 * power, recalibration and firmware. Actions go through one shared flow that init starts
 * collecting, and handleAction dispatches them, so an action sent with setAction comes back
 * through the same path. State starts as Loading until initialize or checkServerDownMessages sets
 * Content or Error. updateMessages removes a message from the current Content and records the
 * dismissal, either in shared preferences for local messages or on the server.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.messages

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tellarix.exhaustive
import com.tellarix.networking.Either
import com.tellarix.networking.managers.GoogleApiManager
import com.tellarix.networking.managers.TellarixServiceManager
import com.tellarix.networking.managers.SocialServiceManager
import com.tellarix.networking.models.glowStudio.GlowBody
import com.tellarix.persistence.BottleRepository
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.ble.RxBLEConnectCoordinator
import velnora.com.tellarix.hidrateandroid.coroutine_extensions.IoDispatcher
import velnora.com.tellarix.hidrateandroid.fragments.ChangeBottleGlowUseCase
import velnora.com.tellarix.hidrateandroid.parse.TellarixBottle
import velnora.com.tellarix.hidrateandroid.parse.UserMessage
import velnora.com.tellarix.hidrateandroid.parse.UserMessageQueueData
import velnora.com.tellarix.hidrateandroid.utils.SharedPreferencesUtil
import velnora.com.tellarix.hidrateandroid.views.BottleStatusCell
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Singles
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import timber.log.Timber

/**
 * The IO dispatcher only sets where the action collector runs. Network calls use the Rx io
 * scheduler, and emissions are launched on viewModelScope.
 */
class UserMessageViewModel @Inject constructor(
    @IoDispatcher val dispatcher: CoroutineDispatcher,
    private val bottleRepository: BottleRepository,
    private val changeBottleGlowUseCase: ChangeBottleGlowUseCase,
    private val tellarixServiceManager: TellarixServiceManager,
    private val socialServiceManager: SocialServiceManager,
    private val googleApiManager: GoogleApiManager,
): ViewModel() {

    /**
     * When true, every bottle goes into every category, both Bluetooth messages are added,
     * dismissed local messages are not filtered out, and server dismissals are skipped. Nothing
     * shown here sets it to true.
     */
    private var isDebugMode = false

    /**
     * Each Content holds a whole queue, so every update replaces the full message map rather than
     * patching it.
     */
    private val _state = MutableStateFlow<UserMessageState>(UserMessageState.Loading)
    val state: StateFlow<UserMessageState> = _state.asStateFlow()

    /**
     * This flow is both the input, through setAction, and the public output, through action. UI
     * collectors therefore see the same actions that handleAction does, including the ones it
     * ignores.
     */
    private val _action = MutableSharedFlow<UserMessageAction>()
    val action: SharedFlow<UserMessageAction>
        get() = _action

    /**
     * Written only by setEffect. The view model itself never collects it.
     */
    private val _effect = MutableSharedFlow<UserMessageEffect>()
    val effect: SharedFlow<UserMessageEffect>
        get() = _effect

    /**
     * Holds the Rx subscriptions made by joinChallengeFromCode so that onCleared can dispose any
     * lookup still running.
     */
    private val compositeDisposable = CompositeDisposable()

    init {
        collectActions()
    }

    /**
     * Only four action types do work here. All others, including UserMessageDismissed and
     * UserMessageChallengeJoined, fall into the empty branch and matter only to outside collectors
     * of action.
     */
    suspend fun handleAction(action: UserMessageAction) {
        when(action) {
            is UserMessageAction.Initialize -> initialize(action.context)
            is UserMessageAction.UserMessageChallengeClicked -> joinChallengeFromCode(action.id,action.messageId,action.challengeCode)
            is UserMessageAction.UserMessageGlow -> {
                // The glow change finishes before the dismissal is emitted through
                // setAction.
                changeBottleGlowUseCase.changeBottleGlow(action.glowBody)
                setAction(UserMessageAction.UserMessageDismissed(action.id,action.messageId))
            }
            is UserMessageAction.GetServerDownMessages -> checkServerDownMessages()
            else -> {}
        }
    }

    /**
     * Runs in two stages. It first emits a Content with only local messages, then fetches the
     * server queue and emits it merged with those local entries. Any exception, including one
     * after the first emission, replaces the state with Error.
     */
    suspend fun initialize(context: Context) {
        try {
            // Every local id starts with "local_". updateMessages relies on that prefix to persist
            // a dismissal in shared preferences instead of sending it to the server.
            val lowerBatteryMessage = UserMessage(
                id = "local_low_battery",
                title = context.getString(R.string.message_low_battery),
                dismissible = true,
                priority = 4.8f
            )
            val criticalBatteryMessage = UserMessage(
                id = "local_crit_battery",
                title = context.getString(R.string.message_critical_battery),
                dismissible = true,
                priority = 5.1f
            )
            val bluetoothOffMessage = UserMessage(
                id = "local_bluetooth_off",
                title = context.getString(R.string.message_bluetooth_off),
                action = "BLUETOOTH",
                dismissible = true,
                priority = 3.9f
            )
            val permissionRequiredMessage = UserMessage(
                id = "local_permission_required",
                title = context.getString(R.string.message_bluetooth_permission_required),
                action = "BLUETOOTH_PERMISSION",
                dismissible = true,
                priority = 3.9f
            )

            val firmwareUpdateMessage = UserMessage(
                id = "local_firmware",
                title = context.getString(R.string.message_firmware_update_available),
                action = "FIRMWARE",
                dismissible = true,
                priority = 3.6f
            )

            val recalibrateMessage = UserMessage(
                id = "local_recalibrate",
                title = context.getString(R.string.message_recalibrate_bottle),
                action = "RECALIBRATE",
                dismissible = true,
                priority = 4.9f
            )
            // The zip with a constant Single only pairs values, and the destructuring keeps just
            // the bottles. await suspends without blocking while the work runs on the io
            // scheduler.
            val (_, bottles) = flowOf( Singles.zip(
                Single.just(false),
                bottleRepository.getBluetoothBottles()
            ).subscribeOn(Schedulers.io()).await()).first()
            // messageLog starts as an empty map, not null, which is what the later !! calls on it
            // depend on.
            var response = UserMessageQueueData(objectId = "local", messageLog = emptyMap())

            // With no Bluetooth bottles, no local message is added and response stays empty.
            if (bottles.isNotEmpty()) {
                // The permission check comes first. Without the permission, only the permission
                // message is added. The Bluetooth-off message appears only when permission is
                // granted and the adapter is off or missing.
                if (hasBluetoothPermission(context)) {
                    if (!isBluetoothEnabled()) {
                        response = response.copy(
                            messageLog = response.messageLog!!.plus(bluetoothOffMessage.id!! to bluetoothOffMessage))
                    }
                } else {
                    response = response.copy(
                        messageLog = response.messageLog!!.plus(permissionRequiredMessage.id!! to permissionRequiredMessage))
                }
                val criticalBattery = mutableListOf<TellarixBottle>()
                val lowBattery = mutableListOf<TellarixBottle>()
                val firmware = mutableListOf<TellarixBottle>()
                val recalibrate = mutableListOf<TellarixBottle>()

                bottles.forEach { bottle ->
                    if (isDebugMode) {
                        criticalBattery.add(bottle)
                        lowBattery.add(bottle)
                        firmware.add(bottle)
                        recalibrate.add(bottle)
                        // Each message keeps a fixed map key, so adding it again for every bottle
                        // replaces the entry rather than duplicating it.
                        response = response.copy(
                            messageLog = response.messageLog!!.plus(bluetoothOffMessage.id!! to bluetoothOffMessage)
                        )
                        response = response.copy(
                            messageLog = response.messageLog!!.plus(permissionRequiredMessage.id!! to permissionRequiredMessage)
                        )
                    }
                    // Outside debug mode a bottle lands in at most one battery list. For example,
                    // level 15 goes to low, level 10 goes to critical, and level 21 goes to
                    // neither.
                    if (bottle.batteryLevel <= 20) {
                        if (bottle.batteryLevel <= 10) {
                            criticalBattery.add(bottle)
                        } else {
                            lowBattery.add(bottle)
                        }
                    }
                    // The debug arrays are looked up by serial number. A bottle with no entry is
                    // skipped. An empty array would throw on index 0 and end in the Error state
                    // through the catch below.
                    if (RxBLEConnectCoordinator.debugs != null) {
                        RxBLEConnectCoordinator.debugs?.get(bottle.serialNumber)?.let { debugArray ->
                            val firstByte = debugArray[0]
                            // A first byte equal to Byte.MIN_VALUE is skipped. Otherwise bit 3
                            // equal to 1 marks the bottle for recalibration.
                            if (firstByte != Byte.MIN_VALUE) {
                                if (BottleStatusCell.getBit(firstByte, 3) == 1) {
                                    recalibrate.add(bottle)
                                }
                            }
                        }
                    }
                }

                if (lowBattery.isNotEmpty()) {
                    // A bottle with a null name contributes an empty string. For example, bottles
                    // named "A" and "B" give "A, B" in the plural string, and a single bottle uses
                    // the singular string.
                    val namesStr = lowBattery.joinToString(", ", transform = { it.name.orEmpty() })
                    val message = if (lowBattery.size == 1) {
                        context.getString(R.string.your_bottle_is_low, namesStr)
                    } else {
                        context.getString(R.string.your_bottles_are_low, namesStr)
                    }
                    // There is one entry per category whatever the bottle count. The names go into
                    // body, and the title text stays fixed.
                    response = response.copy(
                        messageLog = response.messageLog!!.plus(lowerBatteryMessage.id!! to lowerBatteryMessage.copy(
                            body = message))
                    )
                }
                if (criticalBattery.isNotEmpty()) {
                    val namesStr = criticalBattery.joinToString(", ", transform = { it.name.orEmpty() })
                    val message = if (criticalBattery.size == 1) {
                        context.getString(R.string.your_bottle_is_critically_low, namesStr)
                    } else {
                        context.getString(R.string.your_bottles_are_critically_low, namesStr)
                    }
                    // Critical and low battery use different keys, so both entries can appear
                    // together when some bottles are at or below 10 and others are between 11 and
                    // 20.
                    response = response.copy(
                        messageLog = response.messageLog!!.plus(criticalBatteryMessage.id!! to criticalBatteryMessage.copy(
                            body = message))
                    )
                }

                if (recalibrate.isNotEmpty()) {
                    val namesStr = recalibrate.joinToString(", ", transform = { it.name.orEmpty() })
                    val message = if (recalibrate.size == 1) {
                        context.getString(
                            R.string.your_bottle_needs_to_be_recalibrated,
                            namesStr
                        )
                    } else {
                        context.getString(R.string.your_bottles_need_to_be_recalibrated, namesStr)
                    }
                    response = response.copy(
                        messageLog = response.messageLog!!.plus(recalibrateMessage.id!! to recalibrateMessage.copy(
                            body = message))
                    )
                }
                // In the code shown, firmware is filled only in the debug branch, so outside debug
                // mode this message is not produced.
                if (firmware.isNotEmpty()) {
                    val namesStr = firmware.joinToString(", ", transform = { it.name.orEmpty() })
                    val message = if (firmware.size == 1) {
                        context.getString(
                            R.string.your_bottle_has_an_update_available_for_it,
                            namesStr
                        )
                    } else {
                        context.getString(
                            R.string.your_bottles_have_updates_available_for_them,
                            namesStr
                        )
                    }
                    response = response.copy(
                        messageLog = response.messageLog!!.plus(firmwareUpdateMessage.id!! to firmwareUpdateMessage.copy(
                            body = message))
                    )
                }
            }
            // Removes every local entry whose key was dismissed earlier through updateMessages.
            // Such entries stay hidden on every later initialize.
            if (!isDebugMode) {
                response = response.copy(
                    messageLog = response.messageLog?.filter { entry ->
                        !SharedPreferencesUtil.isLocalUserMessageDismissed(context, entry.key)
                    }
                )
            }
            // Shows the local messages before the network call, so they are visible even while the
            // server queue is loading or if it fails.
            setState(UserMessageState.Content(response))
            val (userMessages, _) = flowOf( Singles.zip(
                tellarixServiceManager.getUserMessagesQueue(),
                Single.just(false)
            ).subscribeOn(Schedulers.io()).await()).first()
            val userMessage = when (userMessages) {
                is Either.Success -> {
                    // A null results list or a null element throws here. The catch then turns the
                    // earlier local Content into Error.
                    userMessages.success.results!!.map { it!! }
                }
                is Either.Failure -> {
                    // Fall back to the server-down message queue
                    val (tastyUserMessages, _) = flowOf( Singles.zip(
                        googleApiManager.getUserMessageQueue(),
                        Single.just(true)
                    ).subscribeOn(Schedulers.io()).await()).first()
                    // If both sources fail, the result is an empty "local" queue, so the merge
                    // below yields only the local messages. A fallback success is labelled "error"
                    // and carries the map that was fetched.
                    when (tastyUserMessages) {
                        is Either.Failure -> listOf<UserMessageQueueData>(
                            UserMessageQueueData(
                                objectId = "local",
                                messageLog = emptyMap()
                            ))
                        is Either.Success -> listOf<UserMessageQueueData>(
                            UserMessageQueueData(
                                objectId = "error",
                                messageLog = tastyUserMessages.success
                            ))
                    }
                }
            }.exhaustive

            // An empty server results list returns early and leaves the local-only Content in
            // place.
            var data = userMessage.firstOrNull() ?: return
            response.messageLog?.let {
                // Map plus keeps the right-hand value when keys collide, so a local entry
                // overrides a server entry with the same key. A null server messageLog throws and
                // leads to Error.
                data = data.copy(messageLog = (data.messageLog!! + response.messageLog!!))
            }
            setState(UserMessageState.Content(data))
        } catch (e: Exception) {
            // Every failure ends the same way: it is logged and the state becomes Error, whatever
            // Content was shown before.
            e.printStackTrace()
            Timber.e(e)
            setState(UserMessageState.Error)
        }
    }

    /**
     * Replaces the whole state with the fallback queue, so local bottle messages from an earlier
     * initialize are dropped.
     */
    private suspend fun checkServerDownMessages() {
        try {
            val (messages, _) = flowOf( Singles.zip(
                googleApiManager.getUserMessageQueue(),
                Single.just(true)
            ).subscribeOn(Schedulers.io()).await()).first()

            val userMessage = when (messages) {
                is Either.Failure -> listOf<UserMessageQueueData>(UserMessageQueueData(objectId = "local", messageLog = emptyMap()))
                is Either.Success -> listOf<UserMessageQueueData>(
                    UserMessageQueueData(
                        objectId = "error",
                        messageLog = messages.success
                    ))
            }.exhaustive
            // The list above always has exactly one element, so the early return is never taken.
            var data = userMessage.firstOrNull() ?: return
            setState(UserMessageState.Content(data))
        } catch (e: Exception) {
            e.printStackTrace()
            Timber.e(e)
            setState(UserMessageState.Error)
        }
    }

    @SuppressLint("MissingPermission")
    private fun isBluetoothEnabled(): Boolean {
        // A device with no Bluetooth adapter counts as Bluetooth off, so it gets the Bluetooth-off
        // message.
        val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter() ?: return false
        // Use the isEnabled method to check if the Bluetooth service is enabled
        return bluetoothAdapter.isEnabled
    }

    /**
     * id names the queue to update and messageId is the key to remove. The message leaves the
     * state before anything is persisted, so the UI updates right away even if saving fails.
     */
    suspend fun updateMessages(context: Context, id: String, messageId: String) {
        try {
            val currentState = state.value
            // In Loading or Error there is nothing to remove, and the dismissal is dropped without
            // being persisted.
            if (currentState !is UserMessageState.Content) return
            val currentData = currentState.messages
            val newMessages = currentState.messages.messageLog?.filter { it.key != messageId }
            val updatedMessageQueue = currentData.copy(
                messageLog = newMessages
            )
            setState(
                currentState.copy(
                    messages = updatedMessageQueue
                )
            )
            // Local messages are recorded only in shared preferences, which the filter in
            // initialize reads. They are never sent to the server.
            if (messageId.startsWith("local_")) {
                SharedPreferencesUtil.dismissLocalUserMessage(context, messageId)
                return
            }
            if (isDebugMode) return
            // Sends the whole trimmed queue and ignores the result. A failure is only logged, and
            // the removed message stays gone from the state.
            flowOf( Singles.zip(
                tellarixServiceManager.updateUserMessagesQueue(id, updatedMessageQueue),
                Single.just(true)
            ).subscribeOn(Schedulers.io()).await()).first()
        } catch (e: Exception) {
            e.printStackTrace()
            Timber.e(e)
        }
    }

    /**
     * Although declared suspend, it only starts an Rx subscription and returns at once. The result
     * arrives later on an io thread.
     */
    private suspend fun joinChallengeFromCode(id:String, messageId: String, challengeCode: String) {
        val disposable = socialServiceManager.getChallengeDetailsByCode(challengeCode)
            .subscribeOn(Schedulers.io())
            .subscribe({ challengeDetailResponse ->
                when (challengeDetailResponse) {
                    is Either.Failure -> {
                        Timber.e(challengeDetailResponse.error.throwable)
                        return@subscribe
                    }
                    is Either.Success -> {
                        // challengeCode here carries the id of the challenge that was found, not
                        // the code that was entered. The action goes back through the shared flow,
                        // where handleAction ignores it and outside collectors can act on it.
                        setAction(
                            UserMessageAction.UserMessageChallengeJoined(
                                id = id,
                                messageId = messageId,
                                challengeCode = challengeDetailResponse.success.result.id
                            )
                        )
                    }
                }.exhaustive
            }, { throwable -> Timber.e(throwable) })
        compositeDisposable += disposable
    }

    private fun hasBluetoothPermission(context: Context): Boolean {
        // API 31 and above check the runtime BLUETOOTH_CONNECT permission. Older versions check
        // BLUETOOTH.
        val permissionType = if (Build.VERSION.SDK_INT > 30) {
            Manifest.permission.BLUETOOTH_CONNECT
        } else {
            Manifest.permission.BLUETOOTH
        }
        return ContextCompat.checkSelfPermission(
            context,
            permissionType
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * StateFlow skips values equal to the current one, so setting a Content whose data class
     * equals the present one does not notify collectors.
     */
    private fun setState(state: UserMessageState) {
        viewModelScope.launch { _state.emit(state) }
    }

    /**
     * emit on a shared flow with no buffer suspends until collectors take the value. Launching a
     * separate coroutine keeps callers from waiting, including the collector itself when
     * handleAction calls setAction.
     */
    fun setAction(action: UserMessageAction) {
        viewModelScope.launch { _action.emit(action) }
    }

    fun setEffect(effect: UserMessageEffect) {
        viewModelScope.launch { _effect.emit(effect) }
    }

    private fun collectActions() {
        // setAction emits into the same flow, so emitted actions come back here on the IO
        // dispatcher. With no replay, emissions made while nothing is collecting are lost, so the
        // collector subscribes before init returns (undispatched) and sees the first Initialize.
        viewModelScope.launch(dispatcher, CoroutineStart.UNDISPATCHED) {
            action.collect { handleAction(it) }
        }
    }

    /**
     * Stops any challenge lookup still pending so its callback cannot emit after the view model is
     * cleared.
     */
    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
    }

    sealed class UserMessageState {
        object Loading : UserMessageState()
        object Error : UserMessageState()
        /**
         * Holds the full queue, meaning its object id and its message map keyed by message id.
         */
        data class Content(val messages: UserMessageQueueData) : UserMessageState()
    }

    sealed class UserMessageAction {
        /**
         * Carries the Context that initialize uses for strings, the permission check and shared
         * preferences.
         */
        data class Initialize(var context: Context) : UserMessageAction()
        data class UserMessageBluetooth(var id: String,var messageId: String) : UserMessageAction()
        data class UserMessagePermissionClicked(var id: String, var messageId: String) : UserMessageAction()
        data class UserMessageFirmwareUpdate(var id: String, var messageId: String) : UserMessageAction()
        data class UserMessageRecalibrate(var id: String,var messageId: String) : UserMessageAction()
        data class UserMessageDismissed(var id: String,var messageId: String) : UserMessageAction()
        data class UserMessageLinkClicked(var id: String, var messageId: String, var url: String, var dismissable: Boolean = true) : UserMessageAction()
        data class UserMessageChallengeClicked(var id: String, var messageId: String, var challengeCode: String, var dismissable: Boolean = true) : UserMessageAction()
        data class UserMessageChallengeJoined(var id: String, var messageId: String, var challengeCode: String, var dismissable: Boolean = true) : UserMessageAction()
        data class UserMessageGlow(var id: String, var messageId: String, var glowBody: GlowBody, var dismissable: Boolean = true) : UserMessageAction()
        data class UserMessageReadMoreClicked(var id: String, var messageId: String, var desc: String) : UserMessageAction()
        /**
         * Loads only the fallback message queue and replaces the current state with it.
         */
        object GetServerDownMessages: UserMessageAction()
        data class UserMessageFriendAccepted(var id: String, var messageId: String) : UserMessageAction()
    }

    sealed class UserMessageEffect {
        data class ShowToast(var message: String) : UserMessageEffect()
    }
}
