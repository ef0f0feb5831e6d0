/*
 * Runs a friend-detail screen through one-way flows. Callers push FriendAction values with
 * setAction, and a coroutine started in init collects them and routes Initialize to initialize.
 * initialize builds a Content state from an ActiveFriend and its trophies, or sets Error if
 * anything throws. The screen watches state for rendering and effect for one-off events such as
 * GoBack.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.friend

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tellarix.networking.models.social.ActiveFriend
import com.tellarix.networking.models.social.Trophy
import velnora.com.tellarix.hidrateandroid.utils.SharedPreferencesUtil
import javax.inject.Inject
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import timber.log.Timber

class FriendViewModel @Inject constructor() : ViewModel() {
    /**
     * Starts as Loading, so observers show a loading view before any Initialize arrives.
     */
    private val _state = MutableStateFlow<ParametersState>(ParametersState.Loading)
    /**
     * Has no replay, so an effect emitted while nothing collects is lost.
     */
    private val _effect = MutableSharedFlow<FriendEffect>()
    private val _action = MutableSharedFlow<FriendAction>()


    init {
        collectActions()
    }

    /**
     * Each read of this property returns _state itself, so no flow is started per read.
     */
    val state: StateFlow<ParametersState>
        get() = _state

    val effect: SharedFlow<FriendEffect>
        get() = _effect

    val action: SharedFlow<FriendAction>
        get() = _action

    /**
     * Only Initialize has work. ViewTrophiesClicked, RemoveFriendClicked and ShowOnHomeClicked
     * fall into the empty branch and are dropped.
     */
    private suspend fun handleAction(action: FriendAction) {
        when (action) {
            is FriendAction.Initialize -> initialize(action.context, action.friend, action.trophies)
            else -> {}
        }
    }

    fun initialize(context: Context, activeFriend: ActiveFriend, trophies: List<Trophy>) {
        // Each setState launches its own coroutine, and StateFlow keeps only the latest value, so
        // a slow observer may skip Loading and see only Content.
        setState(ParametersState.Loading)
        try {

            // Parse ActiveFriend object
            val name = activeFriend.name
            val email = activeFriend.username
            // The ring takes a fraction of the goal, as on the profile: 75 % is 0.75.
            val currentProgress = activeFriend.todayPercentage() / 100
            val picUrl = activeFriend.profileImageUrl
            // This per-friend flag is read from shared preferences, which is why Initialize
            // carries a Context.
            val showOnHome: Boolean = SharedPreferencesUtil.getFriendsWatchCache(context, activeFriend)
            
            val friendsSince = activeFriend.friendSince ?: "Unknown"

            // Send to UI
            setState(
                ParametersState.Content(
                    profileImage = picUrl ?: "",
                    name = name ?: "Unknown",
                    email = email,
                    currentProgress = currentProgress.toFloat(),
                    account = activeFriend,
                    friendsSince = friendsSince,
                    showOnHome = showOnHome,
                    trophies = trophies
                )
            )
        } catch (e: Exception) {
            // Any exception while reading the friend or preferences is logged and ends in Error,
            // so no partial Content is emitted.
            Timber.e(e)
            setState(ParametersState.Error)
        }
    }


    /**
     * StateFlow drops a value equal to the current one, so re-sending an identical Content does
     * not notify observers again.
     */
    private fun setState(state: ParametersState) {
        viewModelScope.launch {
            _state.emit(state)
        }
    }

    fun setAction(action: FriendAction) {
        viewModelScope.launch {
            _action.emit(action)
        }
    }

    fun setEffect(effect: FriendEffect) {
        viewModelScope.launch {
            _effect.emit(effect)
        }
    }

    private fun collectActions() {
        // UNDISPATCHED subscribes to action right away inside init, before any setAction can emit;
        // with no replay, earlier emissions would be lost. Later handling resumes on
        // Dispatchers.IO.
        viewModelScope.launch(Dispatchers.IO, CoroutineStart.UNDISPATCHED) {
            action.collect {
                handleAction(it)
            }
        }
    }

    sealed class ParametersState {
        data class Content(
            val profileImage: String,
            val name: String,
            val email: String,
            val currentProgress: Float,
            val account: ActiveFriend,
            val friendsSince: String,
            val showOnHome: Boolean,
            val trophies: List<Trophy>
        ) : ParametersState()

        object Loading : ParametersState()
        object Error : ParametersState()
    }

    sealed class FriendEffect {
        object GoBack : FriendEffect()
    }

    sealed class FriendAction {
        data class Initialize(val context: Context, val friend: ActiveFriend, var trophies: List<Trophy>) : FriendAction()
        object ViewTrophiesClicked : FriendAction()
        object RemoveFriendClicked : FriendAction()
        data class ShowOnHomeClicked(val enabled: Boolean) : FriendAction()
    }
}
