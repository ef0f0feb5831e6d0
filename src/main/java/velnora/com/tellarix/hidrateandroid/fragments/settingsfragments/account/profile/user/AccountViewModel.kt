/*
 * Drives the account settings screen by holding a screen state (Loading, Content or Error), a
 * stream of one-shot effects (toasts and a logout signal) and a stream of actions sent in by the
 * UI. Construction starts a collector for actions on the injected dispatcher, and of all the
 * actions only Initialize is handled: it reads the current user and publishes Content. Logout and
 * account deletion are direct calls built as RxJava chains. Their subscriptions are kept in one
 * CompositeDisposable, which is disposed when the ViewModel is cleared, and a successful deletion
 * ends by calling logout.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.user

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tellarix.exhaustive
import com.tellarix.iap.BillingRepository
import com.tellarix.networking.Either
import com.tellarix.networking.managers.TellarixServiceManager
import com.tellarix.persistence.CurrentUserProvider
import com.tellarix.persistence.TellarixDatabase
import com.parse.LogOutCallback
import com.parse.ParseUser
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.coroutine_extensions.IoDispatcher
import velnora.com.tellarix.hidrateandroid.parse.User
import velnora.com.tellarix.hidrateandroid.utils.SharedPreferencesUtil
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import timber.log.Timber

class AccountViewModel @Inject constructor(
    private val user: CurrentUserProvider,
    private val billingRepository: BillingRepository,
    private val tellarixDatabase: TellarixDatabase,
    @IoDispatcher val dispatcher: CoroutineDispatcher,
    private val application: Application,
    var tellarixServiceManager: TellarixServiceManager
) : ViewModel() {

    // region Action

    sealed class AccountAction {
        data object Initialize : AccountAction()
        data object UpdateProfilePic : AccountAction()
        data class UpdateName(var name: String) : AccountAction()
        data class UpdateUsername(var name: String) : AccountAction()
        data class UpdateEmail(var email: String) : AccountAction()
        data class NameClicked(var data: String) : AccountAction()
        data class UsernameClicked(var data: String) : AccountAction()
        data class EmailClicked(var data: String) : AccountAction()
        data object Logout : AccountAction()
        data object DeleteAccount : AccountAction()
        data object Back : AccountAction()
        data object ResetPassword : AccountAction()
    }

    // endregion Action

    // region Effects

    sealed class AccountEffect {
        data class ShowToast(var message: String) : AccountEffect()
        data object Logout : AccountEffect()
    }

    // endregion Effects

    // region State

    sealed class AccountState {
        data object Loading : AccountState()
        data class Content(
            val profileImage: String?,
            val name: String,
            val username: String,
            val email: String
        ) : AccountState()

        data object Error : AccountState()
    }

    // endregion State

    // region Initialize

    private val _state = MutableStateFlow<AccountState>(AccountState.Loading)
    /**
     * No replay is configured, so an effect emitted while nothing collects is dropped rather than
     * buffered.
     */
    private val _effect = MutableSharedFlow<AccountEffect>()
    /**
     * Also has no replay, so actions only arrive once the collector launched from init is running.
     */
    private val _action = MutableSharedFlow<AccountAction>()
    private val compositeDisposable = CompositeDisposable()

    /**
     * Every call returns a read-only view of _state, so no coroutine is started per call.
     */
    fun getState(): StateFlow<AccountState> = _state.asStateFlow()

    fun getEffect(): SharedFlow<AccountEffect> = _effect
    fun getAction(): SharedFlow<AccountAction> = _action

    /**
     * Starts collecting at construction so that actions sent through setAction are not lost to the
     * replay-free SharedFlow.
     */
    init {
        collectActions()
    }

    // endregion Initialize

    // region Handlers

    suspend fun initialize() {
        try {
            // Stays null when there is no user or the user has no profile image.
            val imageUrl =
                if (user.get()?.profileImage != null) user.get()?.profileImage?.url else null
            // Each missing field falls back to "Unknown" on its own, so a user with a name but no
            // email shows the real name beside "Unknown".
            val currentName = user.get()?.name ?: "Unknown"
            val currentUsername = user.get()?.username ?: "Unknown"
            val currentEmail = user.get()?.email ?: "Unknown"
            setState(
                AccountState.Content(
                    profileImage = imageUrl,
                    name = currentName,
                    username = currentUsername,
                    email = currentEmail
                )
            )
        } catch (e: Exception) {
            // Any exception raised while reading the user switches the screen to Error in place of
            // Content.
            e.printStackTrace()
            Timber.e(e)
            setState(AccountState.Error)
        }

    }

    suspend fun handleAction(action: AccountAction) {
        // Every action other than Initialize falls through to an empty branch and is ignored.
        when (action) {
            is AccountAction.Initialize -> initialize()
            else -> {}
        }
    }

    private fun setState(state: AccountState) {
        // StateFlow skips values equal to the current one, so calling initialize twice with
        // unchanged user data yields a single Content emission.
        viewModelScope.launch { _state.emit(state) }
    }

    fun setAction(action: AccountAction) {
        viewModelScope.launch { _action.emit(action) }
    }

    fun setEffect(effect: AccountEffect) {
        viewModelScope.launch { _effect.emit(effect) }
    }

    private fun collectActions() {
        // handleAction suspends inside collect, so actions run one after another in the order they
        // were emitted.
        viewModelScope.launch(dispatcher, CoroutineStart.UNDISPATCHED) { getAction().collect { handleAction(it) } }
    }

    // endregion Handlers

    // region logout

    fun logout() {
        // Runs synchronously before the Rx chain, so billing tables are cleared even when the
        // later logout fails.
        billingRepository.clearTables()
        // Read before the logout starts because the callback passes it to clearLastRefresh.
        val userId = User.getCurrentUser()?.userId
        val onUnlink = Completable.create { emitter ->
            ParseUser.logOutInBackground(LogOutCallback { e ->
                if (e != null) {
                    // On error the emitter fails and the last-refresh entry stays in place.
                    emitter.onError(e)
                    Timber.e(e)
                    return@LogOutCallback
                }
                SharedPreferencesUtil.clearLastRefresh(application.applicationContext, userId)
                emitter.onComplete()
            })
        }

        // andThen subscribes to the Parse logout only after the local data clear completes, so a
        // failed clear means no logout is attempted.
        val unlinkObservable = tellarixDatabase.clearAllData()
            .andThen(onUnlink)

        val disposable = unlinkObservable.subscribe(
            {
                setEffect(AccountEffect.Logout)
            },
            {
                // A failure in either the data clear or the logout ends up here and shows the same
                // toast.
                setEffect(AccountEffect.ShowToast(application.getString(R.string.logout_failed)))
                Timber.e(it)
            }
        )

        // Held so that onCleared can dispose a logout that is still in flight.
        compositeDisposable += disposable
    }

    // endregion

    // region Account Deletion

    fun deleteAccount() {
        val disposable =
            tellarixServiceManager.deleteAccount()
                .subscribeOn(Schedulers.io())
                .subscribe(
                    {
                        when (it) {
                            is Either.Failure -> {
                                // A server-side Failure and a stream error both lead to the same
                                // toast.
                                setEffect(AccountEffect.ShowToast(application.getString(R.string.failed_to_delete_account)))
                            }
                            is Either.Success -> {
                                // Reuses logout, so local data, billing tables and the Parse
                                // session are cleared and the Logout effect follows.
                                logout()
                            }
                        }.exhaustive
                    },
                    {
                        setEffect(AccountEffect.ShowToast(application.getString(R.string.failed_to_delete_account)))
                    }
                )
        compositeDisposable += disposable
    }

    // endregion Account Deletion

    override fun onCleared() {
        super.onCleared()
        // Disposal stops any logout or deletion chain that is still running.
        compositeDisposable.dispose()
    }
}
