/*
 * Backs a trophy list screen. An Initialize action sent through setAction is collected on an IO
 * coroutine and passed to initialize, which either converts a supplied friend's trophy list or
 * fetches the user's own awards, falling back to an offline cache. Results are published on a
 * state flow as Loading, Content or Error, and one-off effects such as GoBack go out on a separate
 * shared flow. Sharing a trophy opens a generated URL through a view intent.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.trophyDetails

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tellarix.networking.Either
import com.tellarix.networking.managers.TellarixServiceManager
import com.tellarix.networking.models.awards.ParseTrophy
import com.tellarix.networking.models.challenges.allChallenges.ParseDate
import com.tellarix.networking.models.social.Trophy
import velnora.com.tellarix.hidrateandroid.utils.OfflineCache
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import timber.log.Timber

class TrophiesViewModel @Inject constructor(
    val application: Application,
    val tellarixServiceManager: TellarixServiceManager,
) : ViewModel() {
    /**
     * Field-injected after construction, so shareTrophyUrl can only be called once injection has
     * run.
     */
    @Inject
    lateinit var trophyDetailShareGenerator: TrophyDetailShareGenerator

    private val _state = MutableStateFlow<TrophiesState>(TrophiesState.Loading)
    /**
     * A single StateFlow, built once, started eagerly in viewModelScope and seeded with the
     * current value, so collectors always see the latest state first.
     */
    val state: StateFlow<TrophiesState> = _state.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        _state.value
    )

    /**
     * No replay, so an effect emitted while nothing is collecting is not delivered to a collector
     * that subscribes later.
     */
    private val _effect: MutableSharedFlow<TrophiesEffect> = MutableSharedFlow()
    val effect: SharedFlow<TrophiesEffect> = _effect

    private val _action: MutableSharedFlow<TrophiesAction> = MutableSharedFlow()
    val action: SharedFlow<TrophiesAction> = _action

    init {
        collectActions()
    }

    /**
     * A null list means the user's own trophies; a non-null list marks a friend's trophies. For
     * example, three Trophy objects give Content with three converted items and isFriends true,
     * while null fetches through getTrophies with isFriends false. Any exception from converting
     * or fetching ends in Error.
     */
    suspend fun initialize(trophies: ArrayList<Trophy>?) {
        setState(TrophiesState.Loading)
        val isFriends = trophies != null
        try {
            val list = trophies?.toList()?.map {
                it.toParseTrophy()
            } ?: getTrophies()

            setState(TrophiesState.Content(list, isFriends))
        } catch (e: Exception) {
            Timber.e(e)
            setState(TrophiesState.Error)
        }
    }

    sealed class TrophiesState {
        data class Content(val trophies: List<ParseTrophy>, val isFriends: Boolean = false) :
            TrophiesState()

        data object Loading : TrophiesState()
        data object Error : TrophiesState()
    }

    /**
     * handleAction acts only on Initialize; TrophyClicked and GoBack pass through the action flow
     * and are ignored there.
     */
    sealed class TrophiesAction {
        data class Initialize(
            var trophies: ArrayList<Trophy>?,
        ) : TrophiesAction()

        data class TrophyClicked(
            var trophy: ParseTrophy,
        ) : TrophiesAction()

        data object GoBack : TrophiesAction()
    }

    sealed class TrophiesEffect {
        data object GoBack : TrophiesEffect()
    }

    /**
     * When the generator returns null, no activity is started.
     */
    fun shareTrophyUrl(activity: Activity, trophy: Trophy) {
        val url = trophyDetailShareGenerator.generateTrophyShareUrl(trophy.trophyId)
        url?.let {
            Intent(Intent.ACTION_VIEW).also {
                it.data = url
                activity.startActivity(it)
            }
        }
    }

    private suspend fun getTrophies(): List<ParseTrophy> {
        // An exception thrown by the awards call itself is not caught here, so it reaches the
        // catch in initialize and the screen shows Error. Failure is different: it reads the last
        // cached trophies, or an empty list if no cache exists.
        return when (val either = tellarixServiceManager.getAwards().subscribeOn(Schedulers.io()).await()) {
            is Either.Failure -> {
                // Load most recent Trophy cache
                val trophyCache = OfflineCache.getTrophyCache(application.applicationContext)
                trophyCache?.trophies ?: emptyList()
            }
            is Either.Success -> {
                // Each successful response overwrites the cache before its trophies are returned,
                // so a later failure shows this result.
                OfflineCache.setTrophyCache(application.applicationContext, either.success)
                either.success.trophies
            }
        }.ifEmpty { emptyList() }
    }

    private suspend fun handleAction(action: TrophiesAction) {
        when (action) {
            is TrophiesAction.Initialize -> initialize(action.trophies)
            else -> {}
        }
    }

    private fun setState(state: TrophiesState) {
        // Emission runs in a launched coroutine, so the new state appears asynchronously. A
        // StateFlow drops a value equal to the current one, so setting Loading while already
        // Loading produces no update.
        viewModelScope.launch {
            _state.emit(state)
        }
    }

    fun setAction(action: TrophiesAction) {
        // With no replay or buffer, emit waits until the collector started in init has taken the
        // action.
        viewModelScope.launch {
            _action.emit(action)
        }
    }

    fun setEffect(effect: TrophiesEffect) {
        viewModelScope.launch {
            _effect.emit(effect)
        }
    }

    private fun collectActions() {
        // Collecting on the IO dispatcher means initialize, including the network call and cache
        // access, runs off the main thread.
        viewModelScope.launch(Dispatchers.IO, CoroutineStart.UNDISPATCHED) {
            action.collect {
                handleAction(it)
            }
        }
    }

    companion object {
        /**
         * The getter builds a fresh list on every access: six sample trophies dated at the moment
         * of the call, with progress falling from 1.0 to 0.0.
         */
        val trophies: List<ParseTrophy>
            get() = listOf(
                ParseTrophy(ParseDate(Date.from(Calendar.getInstance().toInstant())),
                    null,
                    "Drink 500 bottles of water",
                    "",
                    "500 Plastic Bottles Saved",
                    1.0,
                    "",
                    1),

                ParseTrophy(ParseDate(Date.from(Calendar.getInstance().toInstant())),
                    null,
                    "Drink 750 bottles of water",
                    "",
                    "750 Plastic Bottles Saved",
                    1.0,
                    "",
                    1),
                ParseTrophy(
                    ParseDate(Date.from(Calendar.getInstance().toInstant())),
                    null,
                    "Drink 1000 bottles of water",
                    "",
                    "1000 Plastic Bottles Saved",
                    0.8,
                    "",
                    1
                ),
                ParseTrophy(ParseDate(Date.from(Calendar.getInstance().toInstant())),
                    null,
                    "Drink 2000 bottles of water",
                    "",
                    "2000 Plastic Bottles Saved",
                    0.4,
                    "",
                    1),
                ParseTrophy(ParseDate(Date.from(Calendar.getInstance().toInstant())),
                    null,
                    "Drink 4000 bottles of water",
                    "",
                    "4000 Plastic Bottles Saved",
                    0.1,
                    "",
                    1),
                ParseTrophy(ParseDate(Date.from(Calendar.getInstance().toInstant())),
                    null,
                    "Drink 5000 bottles of water",
                    "",
                    "5000 Plastic Bottles Saved",
                    0.0,
                    "",
                    1)
            )
    }
}
