/*
 * Loads a user's bottles and publishes them as a BottlesState, and carries out the changes a user
 * makes to a bottle. Callers emit BottlesAction values through setAction. A collector started in
 * init reads them one at a time on the injected dispatcher, and handleAction routes each one to a
 * suspend function. Loading zips the bottle, liquid, settings and purchase Singles, then joins
 * each bottle with BLE connection status and the coordinator's debug bytes. Edits are saved
 * locally first, then the coordinator's bottle list is refreshed and a BottlesChangedEvent is
 * posted, and only then is the bottle sent to the remote repository, where failures are only
 * logged.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.bottleDetails

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.InputFilter
import android.text.InputType
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tellarix.exhaustive
import com.tellarix.iap.BillingRepository
import com.tellarix.networking.Either
import com.tellarix.persistence.BottleRepository
import com.tellarix.persistence.LiquidRepository
import com.tellarix.persistence.UserSettingsRepository
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity
import velnora.com.tellarix.hidrateandroid.analytics.TrophyAnalyticsManager
import velnora.com.tellarix.hidrateandroid.ble.RxBLEBottleConnectionManager
import velnora.com.tellarix.hidrateandroid.ble.RxBLEConnectCoordinator
import velnora.com.tellarix.hidrateandroid.ble.status.BottleConnectionStatusObserver
import velnora.com.tellarix.hidrateandroid.bus.events.BottlesChangedEvent
import velnora.com.tellarix.hidrateandroid.bus.events.LaunchMapForBottleEvent
import velnora.com.tellarix.hidrateandroid.bus.events.ShowAddBottleFragmentEvent
import velnora.com.tellarix.hidrateandroid.coroutine_extensions.IoDispatcher
import velnora.com.tellarix.hidrateandroid.firmware.FirmwareLifecycleOwner
import velnora.com.tellarix.hidrateandroid.fragments.calibrate.CalibrateStartFragment
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.glows.GlowReminderViewModel
import velnora.com.tellarix.hidrateandroid.glowStudio.GlowStudioLauncher
import velnora.com.tellarix.hidrateandroid.models.AnalyticsEvent
import velnora.com.tellarix.hidrateandroid.models.Lights
import velnora.com.tellarix.hidrateandroid.models.UserSettings
import velnora.com.tellarix.hidrateandroid.parse.TellarixBottle
import velnora.com.tellarix.hidrateandroid.parse.TellarixLiquid
import velnora.com.tellarix.hidrateandroid.utils.AnalyticsUtils
import velnora.com.tellarix.hidrateandroid.utils.BottleUtil
import velnora.com.tellarix.hidrateandroid.utils.DataService
import velnora.com.tellarix.hidrateandroid.utils.Strings
import velnora.com.tellarix.hidrateandroid.views.BottleStatusCell
import velnora.com.tellarix.hidrateandroid.views.LiquidListBottomSheetDialogFragment
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Singles
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

/**
 * The injected dispatcher runs the action collector and the save-name coroutine. Toasts and state
 * emission go through viewModelScope's default dispatcher instead.
 */
class BottlesViewModel @Inject constructor(
    private val application: Application,
    private val bottleConnectionStatusObserver: BottleConnectionStatusObserver,
    private val bottleRepository: BottleRepository,
    private val billingRepository: BillingRepository,
    private val firmwareLifecycleOwner: FirmwareLifecycleOwner,
    private val glowStudioLauncher: GlowStudioLauncher,
    private val liquidRepository: LiquidRepository,
    private val rxBLEBottleConnectionManager: RxBLEBottleConnectionManager,
    private val rxBLEConnectCoordinator: RxBLEConnectCoordinator,
    private val trophyAnalyticsManager: TrophyAnalyticsManager,
    private val userSettingsRepository: UserSettingsRepository,
    @IoDispatcher val dispatcher: CoroutineDispatcher
) : ViewModel() {

    // region State
    private val _state = MutableStateFlow<BottlesState>(BottlesState.Loading)
    /**
     * Starts as Loading and stays there until initialize publishes Content or Error.
     */
    val state: StateFlow<BottlesState>
        get() = _state
    /**
     * The emit runs in a launched coroutine, so state.value may still hold the old value right
     * after this returns. Code that reads content immediately afterwards can therefore see stale
     * data.
     */
    private fun setState(state: BottlesState) {
        viewModelScope.launch { _state.emit(state) }
    }
    /**
     * Null whenever the state is not Content. changeDrinkType relies on this and does nothing
     * until data has loaded.
     */
    private val content: BottlesState.Content?
        get() = state.value as? BottlesState.Content
    // endregion

    // region Actions
    private val _action = MutableSharedFlow<BottlesAction>()
    /**
     * The flow has no replay, so an action emitted while nobody is collecting is lost. Other
     * observers see every action, including those handleAction ignores, such as ChangedName and
     * Back.
     */
    val action: SharedFlow<BottlesAction>
        get() = _action
    /**
     * Each call launches its own coroutine. Because the flow has no buffer, that coroutine
     * suspends until the collector is ready to take the action.
     */
    fun setAction(action: BottlesAction) {
        viewModelScope.launch { _action.emit(action) }
    }
    private fun collectActions() {
        // UNDISPATCHED runs the block on the calling thread up to its first suspension, which is
        // inside collect. The collector is therefore subscribed before init returns, and actions
        // emitted straight after construction are not dropped.
        viewModelScope.launch(dispatcher, CoroutineStart.UNDISPATCHED) {
            // Actions are handled one after another. A slow handler, such as a network await,
            // delays every action queued behind it.
            action.collect { action ->
                handleAction(action)
            }
        }
    }

    init {
        collectActions()
    }

    /**
     * Also called directly by updateDrinkType, which bypasses the flow and runs inline. AddBottle,
     * Help, Snooze and the other unlisted actions do nothing here.
     */
    internal suspend fun handleAction(action: BottlesAction) {
        when (action) {
            is BottlesAction.Initialize -> initialize(null)
            is BottlesAction.InitializeDetails -> initialize(action.bottleId)
            is BottlesAction.UpdateBottle -> updateDrinkType(action.bottle, action.isDetails)
            is BottlesAction.FindMyBottle -> {
                // The analytics report is sent before the map event is posted. findMyBottle is the
                // code that turns the bottle's coordinates into a maps intent.
                MainActivity.analyticsHelper.reportBottleMapEvent()
                EventBus.getDefault().post(LaunchMapForBottleEvent(action.bottle))
            }
            is BottlesAction.UnpairBottle -> unpair(action.context, action.bottle)
            is BottlesAction.Glow -> makeBottleGlow(action.bottle)
            is BottlesAction.UpdateSnooze -> updateDrinkType(action.bottle, action.isDetails).also { rxBLEBottleConnectionManager.refreshSnoozeState(action.bottle) }
            else -> { }
        }
    }
    // endregion

    // region Effects
    private val _effect = MutableSharedFlow<BottlesEffect>()
    val effect: SharedFlow<BottlesEffect>
        get() = _effect
    fun setEffect(effect: BottlesEffect) {
        viewModelScope.launch { _effect.emit(effect) }
    }
    // endregion

    // region Functions
    suspend fun initialize(bottleId: String?) {
        // An exception from any repository, the BLE observer or the mapping below ends in the
        // Error state, and it is logged with Timber.
        try {
            // The zip emits only after all three Singles succeed, and fails if any one of them
            // fails. Wrapping the awaited triple in flowOf(...).first() just returns it unchanged.
            val (bottles, liquids, userSettings) = flowOf(
                Singles.zip(
                    bottleRepository.getBottles(),
                    liquidRepository.allLiquids,
                    userSettingsRepository.getUserSettings()
                ).subscribeOn(Schedulers.io()).await()
            ).first()

            // The glow studio Single is zipped with a constant false that is never read. Only
            // .first, the purchase result, is used below.
            val glowStudio = flowOf(
                Singles.zip(
                    billingRepository.glowStudioSingle,
                    Single.just(false)
                ).subscribeOn(Schedulers.io())
                    .await()
            ).first()

            // Builds a BottleData for every bottle first, then keeps either all of them (bottleId
            // null) or only the one whose objectId matches.
            val bottleData = bottles.map { bottle ->
                val isConnected = bottleConnectionStatusObserver.getConnectedBottles().any {
                    it.serialNumber == bottle.serialNumber
                }

                // Any positive snooze value counts as snoozed. Zero or a negative value means not
                // snoozed.
                val snoozeData = GlowReminderViewModel.getBottleSettings(bottle).getSnoozeTime()
                val isSnoozed = snoozeData > 0
                // The pair holds the recalibration flag first and the status code second. The
                // second value is stored as isCharging.
                val needsRecalibration = checkIfBottleNeedsRecalibration(bottle)

                val glowType = GlowReminderViewModel.getBottleSettings(bottle).glow
                val isCharging = needsRecalibration.second
                // Computed whether or not the bottle is snoozed. For an unsnoozed bottle with a
                // snooze value of 0, it equals the current time in milliseconds.
                val snoozeTime = Calendar.getInstance().timeInMillis - snoozeData


                // A firmware update is flagged only when the bottle's own shouldUpdate flag is set
                // and BottleUtil also reports a newer firmware. Glow studio access is granted by
                // either the purchase or premium.
                BottleData(
                    bottle,
                    needsRecalibration.first,
                    bottle.isShouldUpdate && BottleUtil.needsUpdate(bottle, firmwareLifecycleOwner.firmwareVersions),
                    isConnected,
                    isCharging,
                    isSnoozed,
                    snoozeTime,
                    glowType,
                    glowStudio.first.isPurchased || billingRepository.ifUserHasPremium
                )
            }.filter { bottleData ->
                bottleId == null || bottleData.bottle.objectId == bottleId
            }

            // The details view is shown only when a non-empty bottleId was given. The list view
            // passes null, so all bottles are kept.
            setState(BottlesState.Content(bottleData, liquids, userSettings, !bottleId.isNullOrEmpty()))
        } catch (e: Exception) {
            Timber.e(e)
            setState(BottlesState.Error)
        }
    }

    /**
     * Reports analytics, blinks the bottle in its configured glow type, then records the trophy
     * event.
     */
    private fun makeBottleGlow(bottle: TellarixBottle) {
        MainActivity.analyticsHelper.reportBottleGlowEvent()
        val glowType = GlowReminderViewModel.getBottleSettings(bottle).glowType
        // The stored glow type is narrowed to a byte and mapped to a Lights value before the BLE
        // blink is sent.
        rxBLEBottleConnectionManager.blinkLight(bottle, Lights.getLightFromByte(glowType!!.toByte()))
        trophyAnalyticsManager.trackMadeItGlowEvent()
    }

    fun changeGlowColor(activity: MainActivity, bottle: TellarixBottle) {
        // The subscription is held by DataService.compositeDisposable, not viewModelScope. It
        // launches on io and shows the returned Glow Studio fragment on the main thread.
        DataService.compositeDisposable.add(
            glowStudioLauncher
                .launchGlowStudio(bottle)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ fragment -> activity.showSubFragment(fragment, true) }, { throwable -> Timber.e(throwable) })
        )
    }

    /**
     * Shows the liquid picker as a bottom sheet. Nothing happens if the bottle is null or the
     * state is not Content.
     */
    fun changeDrinkType(context: MainActivity, fragment: Fragment, bottle: TellarixBottle?) {
        val state = content
        if (state != null && bottle != null) {
            val fm = context.supportFragmentManager
            val liquids = state.userSettings.filterLiquids(state.liquids, true)
            val dialog = LiquidListBottomSheetDialogFragment.newInstance(bottle, liquids)
            // Makes the calling fragment the dialog's target, with request code 0, so the dialog
            // can report the chosen liquid back to it.
            dialog.setTargetFragment(fragment, 0)
            val transaction = fm.beginTransaction()
            // The transaction goes on the back stack under the dialog's tag, so pressing back
            // closes the sheet.
            transaction.addToBackStack(LiquidListBottomSheetDialogFragment.TAG)
            dialog.show(transaction, LiquidListBottomSheetDialogFragment.TAG)
        }
    }

    /**
     * Posts an event carrying a new calibration start fragment for this bottle. Exceptions from
     * building or posting it are printed and swallowed.
     */
    fun recalibrate(bottle: TellarixBottle) {
        try {
            EventBus.getDefault().post(
                ShowAddBottleFragmentEvent(
                    CalibrateStartFragment.newInstance(bottle)
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds and shows the rename dialog on the caller's thread. The name is saved only when the
     * positive button is pressed.
     */
    suspend fun changeName(context: Context, bottle: TellarixBottle) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(context.getString(R.string.change_bottle_name))

        val container = FrameLayout(context)
        val input = EditText(context)
        // Names are capped at 24 characters while typing. stripEmojis can make the saved name
        // shorter still.
        input.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(24))
        input.setText(bottle.name.toString())
        input.requestFocus()
        // Puts the cursor at the end of the prefilled current name.
        input.setSelection(input.text.length)
        val containerLayoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        containerLayoutParams.leftMargin = context.resources.getDimensionPixelSize(R.dimen.fab_margin)
        containerLayoutParams.rightMargin = context.resources.getDimensionPixelSize(R.dimen.fab_margin)
        input.layoutParams = containerLayoutParams
        input.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        input.maxLines
        container.addView(input)

        builder.setView(container)

        // The text is trimmed before emojis are stripped. For example, "  Bob 😀 " trims to "Bob 😀"
        // and is saved as "Bob ", keeping the trailing space.
        builder.setPositiveButton(R.string.save) { _, _ ->
            viewModelScope.launch(dispatcher) {
                saveName(stripEmojis(input.text.trim().toString()), bottle)
            }
        }
        builder.setNegativeButton(R.string.settings_cancel) { dialog, _ -> dialog.cancel() }

        builder.show()
    }

    internal fun stripEmojis(input: String): String {
        // Removes runs of UTF-16 code units in the listed surrogate ranges, which covers emoji
        // outside the Basic Multilingual Plane such as U+1F600. Symbols inside that plane, such as
        // U+2600, are kept.
        return Regex("[\\uD83C-\\uDBFF\\uDC00-\\uDFFF]+").replace(input, "")
    }

    /**
     * Runs on the injected dispatcher. A blank name only shows a toast and leaves the bottle
     * unchanged.
     */
    internal suspend fun saveName(name: String, bottle: TellarixBottle) {
        if (name.isBlank()) {
            // The toast is launched on viewModelScope so that it runs on its main-thread
            // dispatcher rather than on the IO dispatcher.
            viewModelScope.launch { Toast.makeText(application.applicationContext, application.applicationContext.getString(R.string.settings_bottles_toast_name), Toast.LENGTH_LONG).show() }
            return
        }

        // The local copy gets the new name before the remote update. If the remote update fails,
        // the local copy keeps the new name.
        bottle.name = name
        MainActivity.analyticsHelper.reportBottleRenameEvent()
        bottleRepository.updateBottleLocally(bottle).await()
        setAction(BottlesAction.ChangedName(name))
        rxBLEConnectCoordinator.getMyBottles()
        EventBus.getDefault().post(BottlesChangedEvent())
        // Wrapping the when in exhaustive makes it an expression, so the compiler requires both
        // Either branches to be covered.
        when (bottleRepository.updateBottle(bottle).await()) {
            is Either.Failure -> {
                Timber.e(Throwable("Error updating bottle"))
            }
            is Either.Success -> { }
        }.exhaustive
    }

    /**
     * resolveActivity is checked before startActivity so that a device with no browser gets a
     * toast instead of an ActivityNotFoundException.
     */
    fun learnAboutBottle(context: Activity) {
        val url = "https://bottles.example/pages/getstarted"
        val i = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (i.resolveActivity(context.packageManager) != null) {
            context.startActivity(i)
        } else {
            Toast.makeText(context, context.getString(R.string.no_available_web_browser_found), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Only the positive button does anything. It reports analytics and queues UnpairBottle, which
     * the collector passes to unpair.
     */
    fun promptUnpair(context: Activity, bottle: TellarixBottle) {
        AlertDialog.Builder(context)
            .setMessage(R.string.unpair_bottle_popup_message)
            .setPositiveButton(R.string.unpair_bottle_popup_affermative_button) { _, _ ->
                MainActivity.analyticsHelper.reportBottleRemoveEvent()
                setAction(BottlesAction.UnpairBottle(context, bottle))
            }
            .setNegativeButton(R.string.unpair_bottle_popup_negative_button) { _, _ -> }
            .show()
    }

    /**
     * The context must be a MainActivity, or the cast before DataService.deleteBottle throws. That
     * happens after the bottle has already been marked deleted locally.
     */
    private suspend fun unpair(context: Context, bottle: TellarixBottle) {
        // The bottle is marked deleted and saved locally before any BLE teardown. Listeners
        // notified by the event then already see it as removed.
        bottle.isDeleted = true
        bottleRepository.updateBottleLocally(bottle).await()
        rxBLEConnectCoordinator.getMyBottles()
        EventBus.getDefault().post(BottlesChangedEvent())

        bottleConnectionStatusObserver.removeConnectedBottle(bottle.serialNumber)
        // Uses the iterator so that a matching client can be removed while looping without a
        // ConcurrentModificationException.
        val iter = RxBLEBottleConnectionManager.connectedDevices.iterator()
        while (iter.hasNext()) {

            val client = iter.next()

            // Unnamed devices cannot be matched against a serial number, so they are skipped.
            if (client.device.name == null) {
                continue
            }

            // Device names carry an "h2o" prefix that the serial number lacks
            val trimmedSerial = bottle.serialNumber.lowercase(Locale.getDefault())
            val formatted = client.device.name!!.lowercase(Locale.getDefault()).replace("h2o", "")
            // For example, device name "H2O1234" becomes "1234", and a serial of "ABC1234"
            // lowercased contains it, so that client is disconnected. The break means at most one
            // client is removed.
            if (trimmedSerial.contains(formatted)) {
                client.disconnectDevice()
                iter.remove()
                break
            }
        }

        AnalyticsUtils.trackEvent(AnalyticsEvent.UNPAIR_BOTTLE)
        rxBLEConnectCoordinator.getMyBottles()

        // Remote deletion runs through DataService with an empty callback, so its outcome is not
        // observed here.
        DataService.deleteBottle(context, (context as MainActivity).tellarixParseService, bottle) { }
        EventBus.getDefault().post(BottlesChangedEvent())
        // Back is emitted for observers of the action flow. handleAction itself ignores it.
        setAction(BottlesAction.Back)
    }

    /**
     * Reads the debug bytes recorded for this serial number. Byte 0 decides the recalibration
     * flag, and byte 1, when present, gives a status of 0, 1 or 2.
     */
    private fun checkIfBottleNeedsRecalibration(bottle: TellarixBottle): Pair<Boolean, Int> {
        val debugs = RxBLEConnectCoordinator.debugs
        var result = false
        var status = 0

        if (debugs != null && debugs[bottle.serialNumber] != null) {
            val debugBits: ByteArray? = debugs[bottle.serialNumber]

            val debugBits0 = debugBits?.get(0)
            // A first byte equal to -0x80 is excluded. Any other first byte with bit 3 equal to 1
            // marks the bottle for recalibration.
            if (debugBits0 != (-0x80).toByte() && BottleStatusCell.getBit(debugBits0!!, 3) == 1) {
                result = true
            }

            // Bit 5 is tested before bit 4, so a byte with both bits set gives status 1. A zero
            // byte, or one with neither bit set, gives status 0.
            if (debugBits!!.size > 1) {
                status = if (debugBits[1] == 0.toByte()) {
                    0
                } else if (BottleStatusCell.getBit(debugBits[1], 5) == 1) {
                    1
                } else if (BottleStatusCell.getBit(debugBits[1], 4) == 1) {
                    2
                } else {
                    0
                }
            }
        }

        // A bad size forces recalibration even when there are no debug bytes for this bottle.
        if (bottle.hasBadSize()) {
            result = true
        }

        return Pair(result, status)
    }

    /**
     * Builds a maps search URL whose query is the bottle's "latitude,longitude". Without an app
     * that can handle it, a toast is shown instead.
     */
    fun findMyBottle(context: Activity, event: LaunchMapForBottleEvent) {
        val forMapsUri = "https://www.google.com/maps/search/?api=1&query=" +
                "${Strings.toString(event.bottle.latitude.toString() + "," + Strings.toString(event.bottle.longitude))}"
        val findMyBottle = Intent(Intent.ACTION_VIEW, Uri.parse(forMapsUri))

        if (findMyBottle.resolveActivity(context.packageManager) != null) {
            context.startActivity(findMyBottle)
        } else {
            Toast.makeText(context, R.string.profile_no_maps, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The local save and the reload happen before the remote update, so the screen shows the
     * change even if the network call later fails.
     */
    private suspend fun updateDrinkType(bottle: TellarixBottle, isDetails: Boolean) {
        bottleRepository.updateBottleLocally(bottle).await()
        rxBLEConnectCoordinator.getMyBottles()

        if (isDetails) {
            // Reloads only this bottle when the details view made the change, and the full list
            // otherwise.
            handleAction(BottlesAction.InitializeDetails(bottle.objectId))
        } else {
            handleAction(BottlesAction.Initialize)
        }

        when (bottleRepository.updateBottle(bottle).await()) {
            is Either.Failure -> {
                Timber.e(Throwable("Error updating bottle"))
            }
            is Either.Success -> { }
        }.exhaustive
    }
    // endregion

    // region Models
    sealed class BottlesState {
        object Loading : BottlesState()
        object Error : BottlesState()
        /**
         * Carries an integer size and, like the other states, is only emitted through setState.
         */
        data class OnboardingBottle(val stringSize: Int) : BottlesState()
        /**
         * The fields are var, so code holding this instance can change it without a new state
         * being emitted.
         */
        data class Content(
            var bottles: List<BottleData> = emptyList(),
            var liquids: List<TellarixLiquid> = emptyList(),
            var userSettings: UserSettings,
            var showDetails: Boolean = false
        ) : BottlesState()
    }

    /**
     * isCharging holds the 0/1/2 status from checkIfBottleNeedsRecalibration. glow is the glow
     * value read from the bottle's settings.
     */
    data class BottleData(
        val bottle: TellarixBottle,
        val needsRecalibration: Boolean,
        val needsFirmwareUpdate: Boolean,
        val isConnected: Boolean,
        val isCharging: Int,
        val isSnoozed: Boolean,
        val snoozeTime: Long,
        val glow: GlowCache?,
        val hasGlowStudio: Boolean = false
    )

    /**
     * UpdateSnooze runs the same save and reload as UpdateBottle, then refreshes the bottle's
     * snooze state over BLE. UnpairBottle holds a Context for as long as the action is referenced.
     */
    sealed class BottlesAction {
        object Initialize: BottlesAction()
        data class InitializeDetails(val bottleId: String): BottlesAction()
        object AddBottle: BottlesAction()
        data class Help(val bottle: TellarixBottle): BottlesAction()
        data class Snooze(val bottle: TellarixBottle): BottlesAction()
        data class UpdateSnooze(val bottle: TellarixBottle, val isDetails: Boolean): BottlesAction()
        data class FindMyBottle(val bottle: TellarixBottle): BottlesAction()
        data class Glow(val bottle: TellarixBottle): BottlesAction()
        data class SetGlowReminders(val bottle: TellarixBottle): BottlesAction()
        data class Recalibrate(val bottle: TellarixBottle): BottlesAction()
        data class Unpair(val bottle: TellarixBottle): BottlesAction()
        data class UpdateFirmware(val bottle: TellarixBottle): BottlesAction()
        object Back: BottlesAction()
        data class OpenGlowStudio(val bottle: TellarixBottle, val hasGlowStudio: Boolean): BottlesAction()
        data class GoToUrl(val url: String): BottlesAction()
        data class ChangeDrinkType(val bottle: TellarixBottle): BottlesAction()
        data class UpdateBottle(val bottle: TellarixBottle, val isDetails: Boolean): BottlesAction()
        data class ChangeBottleName(val bottle: TellarixBottle): BottlesAction()
        data class ChangedName(val name: String): BottlesAction()
        data class UnpairBottle(val context: Context, val bottle: TellarixBottle): BottlesAction()
        data class ChangeGlowColor(val bottle: TellarixBottle): BottlesAction()
        data class ViewDetails(val bottle: TellarixBottle): BottlesAction()
    }

    /**
     * Has no subclasses, so there is no BottlesEffect value that can be emitted through setEffect.
     */
    sealed class BottlesEffect {

    }

    /**
     * Moshi generates the adapter. The JSON keys are name, start and end, and for glows chosen in
     * the glow library also id, json (a Telink pattern id), colors and modelType.
     */
    @JsonClass(generateAdapter = true)
    data class GlowCache(@Json(name = "name") var name: String, @Json(name = "start") var start: Int, @Json(name = "end") var end: Int,
        @Json(name = "id") var id: String? = null, @Json(name = "json") var json: String? = null,
        @Json(name = "colors") var colors: List<Int>? = null, @Json(name = "modelType") var modelType: Int? = null)

    /**
     * The bottle's sound setting: volume and the chosen sound's id. Moshi generates the adapter.
     */
    @JsonClass(generateAdapter = true)
    data class SoundCache(@Json(name = "volume") var volume: Int = 0, @Json(name = "soundId") var soundId: String = "Default")
    // endregion
}
