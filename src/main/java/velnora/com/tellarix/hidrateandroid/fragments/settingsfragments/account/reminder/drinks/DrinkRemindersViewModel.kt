/*
 * Backs the drink reminder settings screen by turning the injected User's reminder fields into a
 * ReminderState for the UI and writing the user's choices back. Actions sent through setAction go
 * into a shared flow that is collected from construction onward and passed to handleAction. Of
 * these, only Initialize has an effect: it rebuilds the Content state from the user. The
 * number-picker dialog saves a new daily count and then sends Initialize so the screen shows it.
 * The toggle and frequency methods change and save the user directly without refreshing the state.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.drinks

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.NumberPicker
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.parse.User
import velnora.com.tellarix.hidrateandroid.reminders.ReminderScheduler
import velnora.com.tellarix.hidrateandroid.utils.DataService
import javax.inject.Inject
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import timber.log.Timber

class DrinkRemindersViewModel @Inject constructor(private val user: User) : ViewModel() {
    /**
     * Starts as Loading so collectors have a value before initialize has read the user.
     */
    private val _state = MutableStateFlow<ReminderState>(ReminderState.Loading)
    val state: StateFlow<ReminderState>
        get() = _state
    /**
     * Has no replay, so an effect emitted while nothing collects is not delivered later.
     */
    private val _effect = MutableSharedFlow<ReminderEffect>()
    val effect: SharedFlow<ReminderEffect>
        get() = _effect
    private val _action = MutableSharedFlow<ReminderAction>()
    val action: SharedFlow<ReminderAction>
        get() = _action

    init {
        collectActions()
    }

    fun initialize() {
        setState(ReminderState.Loading)
        val remindersPerDay = user.appNotificationCount

        try {
            // The count becomes a string, so a count of 4 is shown as "4"; a failure while reading
            // the user gives the Error state instead.
            val state = ReminderState.Content(remindersPerDay.toString(), user.suppressedNotificationTypes, user.pushNotificationAlways)
            setState(state)
        } catch (e: Exception) {
            Timber.e(e)
            setState(ReminderState.Error)
        }
    }
    private suspend fun handleAction(action: ReminderAction) {
        when (action) {
            ReminderAction.Initialize -> initialize()
            // These actions are accepted but do nothing here; the matching changes go through the
            // public methods further down.
            ReminderAction.AlwaysRemindMeClicked, ReminderAction.OnlyWhenBehindClicked, ReminderAction.RemindersPerDayChanged -> {}
            is ReminderAction.ReminderToggled -> {}
        }
    }

    private fun setState(state: ReminderState) {
        // StateFlow keeps only the latest value, so a collector may never see the Loading that
        // comes just before Content.
        viewModelScope.launch {
            _state.emit(state)
        }
    }
    fun setAction(action: ReminderAction) {
        viewModelScope.launch {
            _action.emit(action)
        }
    }

    fun setEffect(effect: ReminderEffect) {
        viewModelScope.launch {
            _effect.emit(effect)
        }
    }
    private fun collectActions() {
        // UNDISPATCHED runs the block at once until collect suspends, so the subscription exists
        // before init returns and no early setAction is lost.
        viewModelScope.launch(Dispatchers.IO, CoroutineStart.UNDISPATCHED) {
            action.collect{
                action -> handleAction(action)
            }
        }
    }

    sealed class ReminderState {
        data class Content(
            var howManyRemindersPerDay: String,
            var disabledReminders: MutableList<String>,
            var alwaysRemindMe: Boolean) : ReminderState()

        object Loading : ReminderState()
        object Error : ReminderState()
    }

    sealed class ReminderAction {
        object Initialize : ReminderAction()
        object RemindersPerDayChanged : ReminderAction()
        data class ReminderToggled(var type: String, var enabled: Boolean) : ReminderAction()
        object AlwaysRemindMeClicked : ReminderAction()
        object OnlyWhenBehindClicked : ReminderAction()
    }

    sealed class ReminderEffect {
        object GoBack : ReminderEffect()
    }

    // Non Coroutine Methods
    // NumberPicker
    fun onRemindersPerDayChanged(activity: Activity) {
        val dialogBox = Dialog(activity)

        dialogBox.setContentView(R.layout.number_picker_dialog)
        val numberPicker = dialogBox.findViewById<View>(R.id.numberPicker) as NumberPicker
        // The picker allows 0 to 10 reminders and starts at the stored count.
        numberPicker.minValue = 0
        numberPicker.maxValue = 10
        numberPicker.value = user.appNotificationCount
        numberPicker.isSelected = false
        numberPicker.wrapSelectorWheel = false
        numberPicker.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS

        val textView = dialogBox.findViewById<View>(R.id.number_picker_save) as TextView
        // Picking 4 and saving reschedules with 4, stores 4 on the user, saves it, and the
        // Initialize action refreshes the state to "4".
        textView.setOnClickListener {
            dialogBox.dismiss()
            ReminderScheduler.calculateReminderTimes(activity, numberPicker.value)
            user.appNotificationCount = numberPicker.value
            DataService.saveUser(activity.applicationContext, user)
            setAction(ReminderAction.Initialize)
        }
        dialogBox.show()
    }

    fun updateNotificationType(context: Context, type: String, enabled: Boolean) {
        // An enabled type is removed from the suppressed list, and a disabled one is added to it.
        if (enabled) {
            user.removeSuppressedNotificationTypeFromList(type)
        } else {
            user.addSuppressedNotificationTypeToList(type)
        }

        DataService.saveUser(context, user)
    }

    fun updateReminderFrequency(context: Context, alwaysShow: Boolean) {
        user.pushNotificationAlways = alwaysShow
        DataService.saveUser(context.applicationContext, user)
    }

}
