/*
 * Drives the settings screen where the sounds for one bottle are chosen and adjusted. The screen
 * sends actions through setAction. Those actions go onto a shared flow that a collector, started
 * in init, passes to handleAction. Initialize loads the sound catalogue from the service, or from
 * the offline cache if that fails, and then builds a Content state from the bottle's saved
 * settings. Every setter follows the same path: read the bottle settings, change one field,
 * serialize them with Moshi back onto the bottle, persist the bottle, and in most cases push the
 * change to the bottle over BLE. It then copies the Content state. The setters do nothing until
 * initialize has stored a bottle.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.glows

import android.app.Application
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tellarix.iap.BillingRepository
import com.tellarix.networking.Either
import com.tellarix.networking.managers.TellarixServiceManager
import com.tellarix.networking.models.SoundItem
import com.tellarix.persistence.BottleRepository
import com.squareup.moshi.Moshi
import velnora.com.tellarix.GenericConfigCheck
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.api.models.BottleSettings
import velnora.com.tellarix.hidrateandroid.ble.RxBLEBottleConnectionManager
import velnora.com.tellarix.hidrateandroid.ble.RxBLEConnectCoordinator
import velnora.com.tellarix.hidrateandroid.bus.events.ShowFragmentEvent
import velnora.com.tellarix.hidrateandroid.fragments.Dialogs.DialogUtils
import velnora.com.tellarix.hidrateandroid.fragments.splashpage.SplashPageFragment
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.bottleDetails.BottlesViewModel
import velnora.com.tellarix.hidrateandroid.parse.TellarixBottle
import velnora.com.tellarix.hidrateandroid.parse.isTelink
import velnora.com.tellarix.hidrateandroid.utils.MP3Utils
import velnora.com.tellarix.hidrateandroid.utils.OfflineCache
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

/**
 * All collaborators are injected. Bottle settings are read through
 * GlowReminderViewModel.getBottleSettings and written back as a JSON string.
 */
class SoundReminderViewModel @Inject constructor(
    private val application: Application,
    private val bottleRepository: BottleRepository,
    private val rxBLEBottleConnectionManager: RxBLEBottleConnectionManager,
    private val rxBLEConnectCoordinator: RxBLEConnectCoordinator,
    private val tellarixService: TellarixServiceManager,
    private val billingRepository: BillingRepository,
    private val genericConfigCheck: GenericConfigCheck
) : ViewModel() {

    /**
     * Catalogue sorted by name. The dialog callback in handleAction indexes into this list, so it
     * must keep the same order as the list shown in the dialog.
     */
    private var soundList: List<SoundItem> = emptyList()
    /**
     * Set only by initialize. While it is null, every setter and sound method returns without
     * doing anything.
     */
    var bottle: TellarixBottle? = null
    /**
     * The sound most recently tapped in the chooser dialog. onSoundSelected reads it when the
     * choice is confirmed.
     */
    private var selectedSound: SoundItem? = null

    private val _state = MutableStateFlow<SoundReminderState>(SoundReminderState.Loading)
    private val _effect = MutableSharedFlow<SoundReminderEffect>()
    /**
     * This flow has no replay or buffer. An action emitted while no collector is subscribed is
     * dropped, and emit suspends until the collector takes the action.
     */
    private val _action = MutableSharedFlow<SoundReminderAction>()

    /**
     * A read-only view of _state, so no coroutine is started per read. Reading state.value
     * therefore gives the latest value emitted so far.
     */
    val state: StateFlow<SoundReminderState> = _state.asStateFlow()
    val effect: SharedFlow<SoundReminderEffect> get() = _effect
    val action: SharedFlow<SoundReminderAction> get() = _action

    sealed class SoundReminderState {
        data object Loading : SoundReminderState()
        data class Content(
            var selectedSound: String,
            var soundVolume: Int,
            var soundOnSip: Boolean,
            var soundOnGoal: Boolean,
            var isTelink: Boolean = false,
            var soundsEnabled: Boolean,
        ) : SoundReminderState()

        data object Error : SoundReminderState()
    }

    sealed class SoundReminderEffect

    sealed class SoundReminderAction {
        data class Initialize(var bottle: TellarixBottle) : SoundReminderAction()
        data object Back : SoundReminderAction()
        data class VolumeChanged(var volume: Int) : SoundReminderAction()
        data object Refresh : SoundReminderAction()
        data object TestSound : SoundReminderAction()
        data object GetPremium : SoundReminderAction()
        data object ChooseSoundClicked : SoundReminderAction()
        data class SoundClicked(var sound: SoundItem) : SoundReminderAction()
        data class GlowRemindersToggled(var type: String, var enabled: Boolean) :
            SoundReminderAction()

        data class PlaySound(var sound: SoundItem) : SoundReminderAction()
    }

    /**
     * The action collector must start at construction. Otherwise actions sent before it subscribes
     * are lost.
     */
    init {
        collectActions()
    }

    /**
     * Runs on the action collector's IO coroutine. The network call finishes before any later
     * action is handled.
     */
    suspend fun initialize(bottle: TellarixBottle) {
        try {
            // The zip pairs the sounds response with a constant false, and only the first element
            // is used. Wrapping the awaited value in flowOf(...).first() returns that same value.
            val soundsPair =
                flowOf(Singles.zip(tellarixService.getSounds(), Single.just(false))
                    .subscribeOn(
                        Schedulers.io()
                    ).await()).first()

            when (soundsPair.first) {
                is Either.Success -> {
                    val soundsSuccess = (soundsPair.first as Either.Success).success
                    // A successful response overwrites the offline cache, so the failure branch
                    // below can still show the last catalogue fetched.
                    OfflineCache.setSoundsCache(application.applicationContext, soundsSuccess)
                    soundList = soundsSuccess.result.sortedBy { it.name }
                }

                is Either.Failure -> {
                    val soundsFailure = OfflineCache.getSoundsCache(application.applicationContext)
                    // With no cache either, the list is empty and the chooser dialog will have
                    // nothing to offer.
                    soundList = soundsFailure?.result?.sortedBy { it.name } ?: emptyList()
                }
            }
            this.bottle = bottle
            val settings = GlowReminderViewModel.getBottleSettings(bottle)
            // If the bottle has no sound settings or its soundId is not in the catalogue, the
            // default glow label is shown. For example, sound == null gives that label with volume
            // 0.
            val selectedSoundName =
                soundList.find { it.id == settings.sound?.soundId }?.name ?: application.getString(R.string.default_glow)
            val volume = settings.sound?.volume ?: 0
            val soundOnGoal = settings.soundOnGoal ?: false
            val soundOnSip = settings.soundOnSip ?: false
            setState(
                SoundReminderState.Content(
                    selectedSound = selectedSoundName,
                    soundVolume = volume,
                    soundOnSip = soundOnSip,
                    soundOnGoal = soundOnGoal,
                    isTelink = bottle.isTelink(),
                    soundsEnabled = settings.soundEnabled ?: false
                )
            )
        } catch (e: Exception) {
            // Any exception, including one thrown by the service call, leaves the screen in Error
            // rather than Loading.
            Timber.e(e)
            setState(SoundReminderState.Error)
        }


    }

    /**
     * Keeps the current volume by copying the existing SoundCache. Only the soundId changes.
     */
    suspend fun setSound(sound: SoundItem) {
        val bottle = bottle ?: return
        try {
            val adapter =
                Moshi.Builder().build().adapter(BottleSettings::class.java)
            val settings = GlowReminderViewModel.getBottleSettings(bottle)
            val soundSettings = settings.sound?.copy(soundId = sound.id) ?: BottlesViewModel.SoundCache(soundId = sound.id)
            settings.sound = soundSettings
            val json = adapter.toJson(settings)

            // The settings JSON is stored on the bottle before the BLE write and the repository
            // save. Both of those therefore see the new sound.
            bottle.setBottleSettings(json)
            rxBLEBottleConnectionManager.setTelinkSoundReminder(sound, bottle)
            bottleRepository.updateBottle(bottle).await()
            rxBLEConnectCoordinator.getMyBottles()
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        // now update state
        val state = this.state.value
        // This runs only if the block above completed, so the label changes only after the save
        // and the BLE write succeeded.
        if (state is SoundReminderState.Content) {
            setState(state.copy(selectedSound = sound.name))
        }
    }

    /**
     * Asks the bottle itself to play its current sound over BLE.
     */
    suspend fun testSound() {
        val bottle = bottle ?: return
        rxBLEBottleConnectionManager.playSound(bottle)
    }

    /**
     * Plays the sound's mp3 URL through MP3Utils instead of the bottle. A bottle must still be
     * set, and a null URL becomes an empty string.
     */
    suspend fun playSound(sound: SoundItem) {
        bottle ?: return
        val playUrl = sound.mp3.url
        MP3Utils.playSoundFromUrl(playUrl ?: "")
    }

    /**
     * Has no try/catch, so a failing save or BLE call goes to the caller and the state is not
     * updated. The bottle is saved before the volume is sent to it.
     */
    suspend fun setVolume(volume: Int) {
        val bottle = bottle ?: return
        val adapter =
            Moshi.Builder().build().adapter(BottleSettings::class.java)
        val settings = GlowReminderViewModel.getBottleSettings(bottle)
        val soundSettings =
            settings.sound?.copy(volume = volume) ?: BottlesViewModel.SoundCache(volume)
        settings.sound = soundSettings
        val json = adapter.toJson(settings)
        bottle.setBottleSettings(json)
        bottleRepository.updateBottle(bottle).await()
        rxBLEConnectCoordinator.getMyBottles()
        rxBLEBottleConnectionManager.setBuzzerVolume(
            this.bottle,
            volume
        )

        val state = this.state.value
        if (state is SoundReminderState.Content) {
            setState(state.copy(soundVolume = volume))
        }
    }

    /**
     * Changes only the saved setting and the state. Unlike the sip and goal toggles, it sends
     * nothing to the bottle over BLE.
     */
    suspend fun toggleAllSounds(isEnabled: Boolean) {
        val bottle = bottle ?: return
        val adapter =
            Moshi.Builder().build().adapter(BottleSettings::class.java)
        val settings = GlowReminderViewModel.getBottleSettings(bottle)
        settings.soundEnabled = isEnabled
        val json = adapter.toJson(settings)
        bottle.setBottleSettings(json)
        bottleRepository.updateBottle(bottle).await()
        rxBLEConnectCoordinator.getMyBottles()
        val state = this.state.value
        if (state is SoundReminderState.Content) {
            setState(state.copy(soundsEnabled = isEnabled))
        }
    }

    /**
     * The setting is persisted first and then sent to the bottle. If the save throws, the bottle
     * and the state keep the old value.
     */
    suspend fun toggleSipSound(isEnabled: Boolean) {
        val bottle = bottle ?: return
        val adapter =
            Moshi.Builder().build().adapter(BottleSettings::class.java)
        val settings = GlowReminderViewModel.getBottleSettings(bottle)
        settings.soundOnSip = isEnabled
        val json = adapter.toJson(settings)
        bottle.setBottleSettings(json)
        bottleRepository.updateBottle(bottle).await()
        rxBLEBottleConnectionManager.toggleSipSound(this.bottle, isEnabled)
        rxBLEConnectCoordinator.getMyBottles()
        val state = this.state.value
        if (state is SoundReminderState.Content) {
            setState(state.copy(soundOnSip = isEnabled))
        }
    }

    /**
     * Same order as toggleSipSound, but it changes soundOnGoal and calls toggleGoalSound.
     */
    suspend fun toggleCelebrationSound(isEnabled: Boolean) {
        val bottle = bottle ?: return
        val adapter =
            Moshi.Builder().build().adapter(BottleSettings::class.java)
        val settings = GlowReminderViewModel.getBottleSettings(bottle)
        settings.soundOnGoal = isEnabled
        val json = adapter.toJson(settings)
        bottle.setBottleSettings(json)
        bottleRepository.updateBottle(bottle).await()
        rxBLEBottleConnectionManager.toggleGoalSound(this.bottle, isEnabled)
        rxBLEConnectCoordinator.getMyBottles()
        val state = this.state.value
        if (state is SoundReminderState.Content) {
            setState(state.copy(soundOnGoal = isEnabled))
        }
    }

    /**
     * Only Initialize, ChooseSoundClicked and GetPremium do work here. Every other action is still
     * emitted on the public action flow and is ignored by this method.
     */
    private suspend fun handleAction(action: SoundReminderAction) {
        when (action) {
            is SoundReminderAction.Initialize -> {
                initialize(action.bottle)
            }

            SoundReminderAction.ChooseSoundClicked -> {
                // The dialog passes an index. It is looked up in soundList, not newList, which
                // works because the map below keeps the same order and size.
                val onSoundClick: (Int) -> Unit = {
                    selectedSound = soundList[it]
                    setAction(SoundReminderAction.PlaySound(selectedSound!!))
                }

                val onSoundSelected: () -> Unit = {
                    selectedSound?.let {
                        // The check reads the original premium flag from soundList. For a premium
                        // sound it sends GetPremium unless the user has premium or the
                        // PREMIUM_ACCESS permission; otherwise it emits SoundClicked.
                        if (it.premium == true && !billingRepository.ifUserHasPremium && !genericConfigCheck.hasPermission(
                                "PREMIUM_ACCESS"
                            )
                        ) {
                            setAction(SoundReminderAction.GetPremium)
                        } else {
                            setAction(SoundReminderAction.SoundClicked(selectedSound!!))
                        }
                    }
                }

                // Users with premium or the permission get a copy with every premium flag cleared,
                // so the dialog shows no premium sounds as locked.
                val newList = if (billingRepository.ifUserHasPremium || genericConfigCheck.hasPermission(
                        "PREMIUM_ACCESS"
                    )
                ) {
                    // map premium value to false
                    soundList.map {
                        it.copy(premium = false)
                    }
                } else {
                    soundList
                }


                DialogUtils.showAlertSoundItemsDialog(
                    onSoundClick,
                    onSoundSelected,
                    newList
                )
            }

            // Opens the splash page fragment by posting a ShowFragmentEvent on the default
            // EventBus.
            SoundReminderAction.GetPremium -> {
                val fragment = SplashPageFragment.createInstance()
                EventBus.getDefault().post(ShowFragmentEvent(fragment as Fragment))
            }

            else -> {

            }
        }
    }

    /**
     * The value is set directly, so a read of state.value right after this call returns the new
     * state.
     */
    private fun setState(state: SoundReminderState) {
        _state.value = state
    }

    /**
     * The emit is launched so that the caller does not suspend while the collector is busy with an
     * earlier action.
     */
    fun setAction(action: SoundReminderAction) {
        viewModelScope.launch {
            _action.emit(action)
        }
    }

    fun setEffect(effect: SoundReminderEffect) {
        viewModelScope.launch {
            _effect.emit(effect)
        }
    }

    /**
     * Actions are collected on Dispatchers.IO, one at a time. Each handleAction call finishes
     * before the next action is taken.
     */
    private fun collectActions() {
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

}
