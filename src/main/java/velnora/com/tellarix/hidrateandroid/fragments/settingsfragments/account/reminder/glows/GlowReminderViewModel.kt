/*
 * Backs the glow reminder settings screen. It reads a bottle's settings JSON, exposes it as a
 * state flow, and writes edits back to the bottle record, the repository and, for some edits, the
 * bottle over BLE. Actions sent through setAction pass over a shared flow to a collector started
 * in init, which runs initialize or updateGlowFrequency. The other edit methods are suspend
 * functions called directly. Each edit reparses the stored JSON, changes one field, reserializes
 * it into bottle.bottleSettings, awaits the repository update and then asks the connect
 * coordinator for the bottles again; bottle must first be set by initialize.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.glows

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.widget.NumberPicker
import android.widget.TextView

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.tellarix.persistence.BottleRepository
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.api.models.BROBottleSettings
import velnora.com.tellarix.hidrateandroid.api.models.BottleSettings
import velnora.com.tellarix.hidrateandroid.ble.RxBLEBottleConnectionManager
import velnora.com.tellarix.hidrateandroid.ble.RxBLEConnectCoordinator
import velnora.com.tellarix.hidrateandroid.models.Lights
import velnora.com.tellarix.hidrateandroid.parse.TellarixBottle
import velnora.com.tellarix.hidrateandroid.parse.User

import javax.inject.Inject

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.rx2.await

import timber.log.Timber

class GlowReminderViewModel @Inject constructor(
    private val application: Application,
    private val user: User,
    private val bottleRepository: BottleRepository,
    private val rxBLEBottleConnectionManager: RxBLEBottleConnectionManager,
    private val rxBLEConnectCoordinator: RxBLEConnectCoordinator
) : ViewModel() {


    /**
     * Screen state starts as Loading and becomes Content after a successful initialize, or Error
     * if building Content throws.
     */
    sealed class GlowReminderState {
        object Loading : GlowReminderState()
        /**
         * Holds display values: howManyGlowsPerDay is already formatted text such as "1½ Hour",
         * not a minute count.
         */
        data class Content(
            var howManyGlowsPerDay: String,
            var glowType: Lights,
            var alwaysRemindMe: Boolean,
            var glowOnGoal: Boolean,
            var glowOnSip: Boolean,
        ) : GlowReminderState()

        object Error : GlowReminderState()
    }

    sealed class ReminderEffect {
        object GoBack : ReminderEffect()
    }

    /**
     * Only Initialize and GlowFrequencyChanged do anything in handleAction; every other action
     * reaching the collector falls into the empty else branch.
     */
    sealed class GlowReminderAction {
        object AlwaysRemindMeClicked : GlowReminderAction()
        object OnlyWhenBehindClicked : GlowReminderAction()
        object GlowsPerDayChanged : GlowReminderAction()
        data class Initialize(var bottle: TellarixBottle) : GlowReminderAction()
        data class GlowFrequencyChanged(var bottle: TellarixBottle, var frequency: Int) : GlowReminderAction()
        data class GlowTypeToggled(var light: Lights) : GlowReminderAction()
        data class GlowConfirmationToggled(var type: String, var enabled: Boolean) : GlowReminderAction()
        data class GlowRemindersToggled(var type: String, var enabled: Boolean) : GlowReminderAction()
    }


    companion object {
        /**
         * Turns an hours-and-minutes split into a label, e.g. (2, 30, true) gives "Every 2½ Hours"
         * and (0, 45, false) gives "45 Minutes".
         */
        fun formatTime(hours: Int, minutes: Int, showText: Boolean): String {
            val sb = StringBuilder()

            if (hours == 0 && minutes == 0) {
                return "Never"
            }

            if (hours > 0) {
                // When hours is positive, minutes show only as the ½ for exactly 30; (1, 15) gives
                // "1 Hour".
                if (minutes == 30)
                    sb.append(hours).append("½ Hour")
                else
                    sb.append(hours).append(" Hour")

                if (hours > 1) {
                    sb.append("s")
                }

            }

            // Minutes are spelled out only when there are no hours, so the two branches never both
            // append.
            if (minutes > 0 && hours <= 0) {
                sb.append(minutes).append(" Minute")
                if (minutes > 1) {
                    sb.append("s")
                }

            }

            // The zero case returned "Never" earlier, so it never gets the "Every" prefix.
            return if (showText) "Every $sb" else "$sb"
        }

        /**
         * Parses bottle.bottleSettings with Moshi; a parse exception or a null result both yield
         * the same fixed default settings, so callers always get a non-null object.
         */
        fun getBottleSettings(bottle: TellarixBottle): BottleSettings {
            val moshi = Moshi.Builder().build()
            val jsonAdapter: JsonAdapter<BottleSettings> = moshi.adapter(BottleSettings::class.java)
            val settings = try {
                jsonAdapter.fromJson(bottle.bottleSettings)
            } catch (e: Exception) {
                e.printStackTrace()
                val defaultBottleSettings = BottleSettings(60, Lights.HighGlow.value.toInt(), false, true, true)
                defaultBottleSettings
            }
            return settings ?: BottleSettings(60, Lights.HighGlow.value.toInt(), false, true, true)
        }

        fun getBottleSettingsJson(settings: BottleSettings): String {
            val moshi = Moshi.Builder().build()
            val jsonAdapter: JsonAdapter<BottleSettings> = moshi.adapter(BottleSettings::class.java)
            return try {
                jsonAdapter.toJson(settings)!!
            } catch (e: Exception) {
                "{}"
            }
        }

        /**
         * A null input gives "{}" without building an adapter; a serialization exception gives
         * "{}" as well.
         */
        fun getBottleSettingsJson(settings: BROBottleSettings?): String {
            return if (settings == null) {
                "{}"
            } else {
                val moshi = Moshi.Builder().build()
                val jsonAdapter: JsonAdapter<BROBottleSettings> = moshi.adapter(BROBottleSettings::class.java)
                try {
                    jsonAdapter.toJson(settings)!!
                } catch (e: Exception) {
                    "{}"
                }
            }
        }

        /**
         * Maps the user's older glow count setting to a frequency in minutes; e.g. a count of 5
         * matches the ">= 4" branch and gives 180, and counts below 2 give 0.
         */
        fun getMigrationBottleSettings(user: User): BROBottleSettings {
            return try {
                val frequency =
                    when {
                        user.lightNotificationCount >= 8 -> 60
                        user.lightNotificationCount >= 6 -> 120
                        user.lightNotificationCount >= 4 -> 180
                        user.lightNotificationCount >= 2 -> 240
                        else -> 0
                    }
                BROBottleSettings(
                    frequency,
                    user.lightType.value.toInt(),
                    user.lightNotificationAlways,
                    user.sipGlow,
                    user.glowOnGoal
                )
            } catch (e: Exception) {
                e.printStackTrace()
                BROBottleSettings(60, Lights.HighGlow.value.toInt(), false, true, true)
            }
        }
    }

    /**
     * Set by initialize and read by the dialog and every edit; the edits return early while it is
     * null, but the dialog dereferences it with !!.
     */
    var bottle: TellarixBottle? = null

    private val _state = MutableStateFlow<GlowReminderState>(GlowReminderState.Loading)
    val state: StateFlow<GlowReminderState> = _state.asStateFlow()

    /**
     * No replay or buffer, so an effect emitted while nobody collects is dropped.
     */
    private val _effect = MutableSharedFlow<ReminderEffect>()
    val effect: SharedFlow<ReminderEffect>
        get() = _effect

    /**
     * No replay or buffer either; the collector registered in init is what keeps emitted actions
     * from being lost.
     */
    private val _action = MutableSharedFlow<GlowReminderAction>()
    val action: SharedFlow<GlowReminderAction>
        get() = _action

    init {
        // Starts the action collector as soon as the ViewModel exists, before any setAction call
        // can emit.
        collectActions()
    }

    fun initialize(bottle: TellarixBottle) {
        try {
            this.bottle = bottle
            val settings = getBottleSettings(bottle)
            // Frequency is stored in minutes and split into hours and remainder, e.g. 90 becomes
            // (1, 30) and "1½ Hour"; a null frequency becomes 0 and "Never", a null glow type
            // falls back to HighGlow, and null flags count as true.
            setState(
                GlowReminderState.Content(
                    formatTime((settings.glowFrequency ?: 0) / 60, (settings.glowFrequency ?: 0) % 60, false),
                    Lights.getLightFromByte((settings.glowType?.toByte() ?: Lights.HighGlow.value)),
                    settings.glowAlways ?: true,
                    settings.glowOnGoal ?: true,
                    settings.glowOnSip ?: true,
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
            Timber.e(e)
            setState(GlowReminderState.Error)
        }
    }


    /**
     * Called for each collected action; exceptions thrown here are caught by the collector, not by
     * the caller of setAction.
     */
    private suspend fun handleAction(action: GlowReminderAction) {
        when (action) {
            is GlowReminderAction.Initialize -> initialize(action.bottle)
            is GlowReminderAction.GlowFrequencyChanged -> updateGlowFrequency(action)
            else -> {}
        }
    }


    // Generic setter
    private fun setState(state: GlowReminderState) {
        // Each update runs in its own coroutine on viewModelScope, so the state changes after this
        // call returns, not during it.
        viewModelScope.launch {
            _state.emit(state)
        }
    }

    // Generic setter
    fun setAction(action: GlowReminderAction) {
        viewModelScope.launch {
            _action.emit(action)
        }
    }

    // Generic setter
    fun setEffect(effect: ReminderEffect) {
        viewModelScope.launch {
            _effect.emit(effect)
        }
    }


    private fun collectActions() {
        // UNDISPATCHED runs the block on the calling thread up to its first suspension, so the
        // subscription to action is in place before init finishes; later work resumes on the IO
        // dispatcher.
        viewModelScope.launch(Dispatchers.IO, CoroutineStart.UNDISPATCHED) {
            action.collect {
                try {
                    handleAction(it)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
        }
    }

    /**
     * Builds the picker from the stored settings and, on save, sends a GlowFrequencyChanged action
     * instead of writing directly. Throws if bottle has not been set.
     */
    fun showSetGlowsPerDayDialog(activity: Activity) {
        val dialogView = Dialog(activity)
        dialogView.setContentView(R.layout.number_picker_dialog)

        val picker = dialogView.findViewById<NumberPicker>(R.id.numberPicker)
        picker.isSelected = false

        picker.wrapSelectorWheel = false
        // Blocking descendant focus keeps the picker from opening its text field for typed input.
        picker.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS

        // Twenty-one labels for 0 to 600 minutes in 30-minute steps: index 0 is "Never", index 1
        // "Every 30 Minutes", index 2 "Every 1 Hour".
        val values = getTimeValues(0, 600, 30)

        picker.minValue = 0
        picker.maxValue = values.size - 1
        picker.displayedValues = values

        val bottleSettings = getBottleSettings(this.bottle!!)
        // Converts stored minutes back to a picker index, e.g. 120 minutes selects index 4; zero
        // or null selects "Never".
        picker.value = if ((bottleSettings.glowFrequency ?: 0) > 0) (bottleSettings.glowFrequency ?: 0) / 30 else 0

        dialogView.findViewById<TextView>(R.id.number_picker_save).setOnClickListener {
            // The index times 30 gives minutes again, matching the step passed to getTimeValues.
            setAction(GlowReminderAction.GlowFrequencyChanged(bottle!!, picker.value * 30))
            dialogView.dismiss()
        }

        dialogView.show()
    }

    private fun getTimeValues(min: Int, max: Int, interval: Int): Array<String> {
        // Counts both ends, e.g. (0, 600, 30) gives 600 / 30 + 1 = 21 entries.
        val size = ((max - min) / interval) + 1
        val timeValues = Array(size) { "" }

        for (i in 0 until size) {
            val value = (i * interval + min)
            val hour = value / 60
            val minute = value % 60
            timeValues[i] = formatTime(hour, minute, true)
        }

        return timeValues
    }

    /**
     * Writes the new frequency into the bottle's JSON, rebuilds Content from it, then persists and
     * refreshes.
     */
    suspend fun updateGlowFrequency(action: GlowReminderAction.GlowFrequencyChanged) {
        if (this.bottle == null) {
            return
        }

        val moshi = Moshi.Builder().build()
        val jsonAdapter: JsonAdapter<BottleSettings> = moshi.adapter(BottleSettings::class.java)
        val bottleSettings = getBottleSettings(this.bottle!!)

        bottleSettings.glowFrequency = action.frequency

        val bottleSettingsString = jsonAdapter.toJson(bottleSettings)
        this.bottle?.let {
            it.bottleSettings = bottleSettingsString
        }

        // Refreshes the screen state from the bottle just edited, before the repository call, so
        // the label updates even if saving later fails.
        initialize(this.bottle!!)

        // Waits for the repository write; a failure propagates to the action collector, which logs
        // it, and the bottle object keeps the edited JSON.
        bottleRepository.updateBottle(this.bottle!!).await()
        rxBLEConnectCoordinator.getMyBottles()
    }

    suspend fun changeGlowType(action: GlowReminderAction.GlowTypeToggled) {
        if (this.bottle == null) {
            return
        }

        val moshi = Moshi.Builder().build()
        val jsonAdapter: JsonAdapter<BottleSettings> = moshi.adapter(BottleSettings::class.java)
        val bottleSettings = getBottleSettings(this.bottle!!)
        // With no stored glow type, FastStrobeAll is the comparison value, which differs from the
        // HighGlow default that initialize shows.
        val oldLight =
            if (bottleSettings.glowType != null)
                Lights.getLightFromByte(bottleSettings.glowType!!.toByte())
            else Lights.FastStrobeAll

        // The bottle is blinked and the user's light type updated only when the choice differs
        // from the stored one; the JSON is rewritten either way.
        if (oldLight != action.light) {
            rxBLEBottleConnectionManager.blinkLight(bottle, action.light)
            user.lightType = action.light
        }

        bottleSettings.glowType = action.light.value.toInt()

        val bottleSettingsString = jsonAdapter.toJson(bottleSettings)
        this.bottle?.let {
            it.bottleSettings = bottleSettingsString
        }

        bottleRepository.updateBottle(this.bottle!!).await()
        rxBLEConnectCoordinator.getMyBottles()
    }

    /**
     * Sets glowAlways to true and persists it; unlike the frequency edit, nothing here refreshes
     * the screen state.
     */
    suspend fun toggleAlwaysRemindMeOn() {
        if (this.bottle == null) {
            return
        }

        val moshi = Moshi.Builder().build()
        val jsonAdapter: JsonAdapter<BottleSettings> = moshi.adapter(BottleSettings::class.java)
        val bottleSettings = getBottleSettings(this.bottle!!)
        bottleSettings.glowAlways = true

        val bottleSettingsString = jsonAdapter.toJson(bottleSettings)
        this.bottle?.let {
            it.bottleSettings = bottleSettingsString
        }

        bottleRepository.updateBottle(this.bottle!!).await()
        rxBLEConnectCoordinator.getMyBottles()
    }

    /**
     * Same steps as toggleAlwaysRemindMeOn with glowAlways set to false.
     */
    suspend fun toggleAlwaysRemindMeOff() {
        if (this.bottle == null) {
            return
        }

        val moshi = Moshi.Builder().build()
        val jsonAdapter: JsonAdapter<BottleSettings> = moshi.adapter(BottleSettings::class.java)
        val bottleSettings = getBottleSettings(this.bottle!!)
        bottleSettings.glowAlways = false

        val bottleSettingsString = jsonAdapter.toJson(bottleSettings)
        this.bottle?.let {
            it.bottleSettings = bottleSettingsString
        }

        bottleRepository.updateBottle(this.bottle!!).await()
        rxBLEConnectCoordinator.getMyBottles()
    }

    /**
     * Stores the goal celebration flag as glowOnGoal; no BLE call is made for this setting.
     */
    suspend fun toggleCelebrationGlow(isEnabled: Boolean) {
        if (this.bottle == null) {
            return
        }

        val moshi = Moshi.Builder().build()
        val jsonAdapter: JsonAdapter<BottleSettings> = moshi.adapter(BottleSettings::class.java)
        val bottleSettings = getBottleSettings(this.bottle!!)
        bottleSettings.glowOnGoal = isEnabled

        val bottleSettingsString = jsonAdapter.toJson(bottleSettings)
        this.bottle?.let {
            it.bottleSettings = bottleSettingsString
        }

        bottleRepository.updateBottle(this.bottle!!).await()
        rxBLEConnectCoordinator.getMyBottles()
    }

    suspend fun toggleSipGlow(isEnabled: Boolean) {
        if (this.bottle == null) {
            return
        }

        val moshi = Moshi.Builder().build()
        val jsonAdapter: JsonAdapter<BottleSettings> = moshi.adapter(BottleSettings::class.java)
        val bottleSettings = getBottleSettings(this.bottle!!)
        // Sends the sip glow setting to the bottle over BLE before the JSON is updated and saved.
        rxBLEBottleConnectionManager.toggleSipGLow(this.bottle, isEnabled)
        bottleSettings.glowOnSip = isEnabled

        val bottleSettingsString = jsonAdapter.toJson(bottleSettings)
        this.bottle?.let {
            it.bottleSettings = bottleSettingsString
        }

        bottleRepository.updateBottle(this.bottle!!).await()
        rxBLEConnectCoordinator.getMyBottles()
    }


}
