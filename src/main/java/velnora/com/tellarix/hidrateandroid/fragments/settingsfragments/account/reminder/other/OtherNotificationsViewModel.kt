/*
 * Runs the other-notifications settings screen. Actions sent through setAction go out on a shared
 * flow, and a collector started in init passes each one to handleAction on the IO dispatcher. On
 * Initialize, the view model reads the user's suppressed notification types and publishes Loading,
 * then Content, or Error if the read throws. Effects go out on a separate shared flow.
 * updateNotificationType changes the suppressed list and saves the user.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.other

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import velnora.com.tellarix.hidrateandroid.parse.User
import velnora.com.tellarix.hidrateandroid.utils.DataService
import javax.inject.Inject
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class OtherNotificationsViewModel @Inject constructor(
    private val user: User,
    private val application: Application,
) : ViewModel() {

    private val _state: MutableStateFlow<NotificationState> = MutableStateFlow(NotificationState.Loading)
    /**
     * This flow has no replay or buffer, so an effect emitted while nothing collects is lost.
     */
    private val _effect: MutableSharedFlow<NotificationEffect> = MutableSharedFlow()
    private val _action: MutableSharedFlow<NotificationAction> = MutableSharedFlow()

    val state: StateFlow<NotificationState> get() = _state
    val effect: SharedFlow<NotificationEffect> get() = _effect
    val action: SharedFlow<NotificationAction> get() = _action


    sealed class NotificationState() {
        object Loading : NotificationState()
        object Error : NotificationState()
        data class Content(var disabledNotifications: List<String>) : NotificationState()

    }

    sealed class NotificationAction() {
        object Initialize : NotificationAction()
        data class NotificationToggled(var type: String, var enabled: Boolean) : NotificationAction()
    }

    sealed class NotificationEffect() {
        object GoBack : NotificationEffect()
    }


    init {
        collectActions()
    }

    fun initialize() {
        setState(NotificationState.Loading)
        try {
            val notifications = user.suppressedNotificationTypes

            // Content's disabledNotifications is the suppressed list, so any type in it is
            // switched off.
            setState(NotificationState.Content(notifications))
        } catch (e: Exception) {
            Timber.e(e)
            setState(NotificationState.Error)
        }
    }


    internal suspend fun handleAction(action: NotificationAction) {
        // Only Initialize does work here; NotificationToggled falls to the empty branch.
        when (action) {
            is NotificationAction.Initialize -> {
                initialize()
            }
            else -> {}
        }
    }

    private fun setState(state: NotificationState) {
        // Each state change launches its own coroutine, so setState returns before the value is
        // emitted.
        viewModelScope.launch {
            _state.emit(state)
        }
    }

    fun setAction(action: NotificationAction) {
        viewModelScope.launch {
            _action.emit(action)
        }
    }

    fun setEffect(effect: NotificationEffect) {
        viewModelScope.launch {
            _effect.emit(effect)
        }
    }


    private fun collectActions() {
        // UNDISPATCHED subscribes to action before init returns, so actions set right after
        // construction are not dropped by the unbuffered flow.
        viewModelScope.launch(Dispatchers.IO, CoroutineStart.UNDISPATCHED) {
            action.collect {
                handleAction(it)
            }
        }
    }

    fun updateNotificationType(type: String, enabled: Boolean) {
        // Enabling a type removes it from the suppressed list, and disabling adds it; the user is
        // saved after either change.
        if (enabled) {
            user.removeSuppressedNotificationTypeFromList(type)
        } else {
            user.addSuppressedNotificationTypeToList(type)
        }
        DataService.saveUser(application.applicationContext, user)
    }
}
