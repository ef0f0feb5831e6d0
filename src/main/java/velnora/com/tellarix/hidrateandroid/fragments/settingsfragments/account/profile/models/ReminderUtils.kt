/*
 * Lets the user pick a wake or sleep time in a time picker and stores it on the current User, for
 * either the profile screen or the wake/sleep onboarding screen. Times are kept as Dates whose GMT
 * hour and minute carry the clock time. The dialog opens at the stored GMT hour and minute, and
 * the picked values are written back as a GMT Date for today. A pick that would give wake and
 * sleep the same hour and minute is refused with a toast. An accepted pick updates both user
 * fields, sends the changed side through UpdateGoalUseCase, recalculates reminder times and tells
 * the screen's view model to re-initialize.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.models

import android.app.Activity
import android.app.TimePickerDialog
import android.content.Context
import android.text.format.DateFormat
import android.widget.Toast
import com.tellarix.networking.managers.TellarixServiceManager
import com.tellarix.networking.models.parse.UserTime
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.fragments.UpdateGoalUseCase
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.user.ProfileViewModel
import velnora.com.tellarix.hidrateandroid.parse.User
import velnora.com.tellarix.hidrateandroid.reminders.ReminderScheduler
import velnora.com.tellarix.hidrateandroid.ui.login.onboarding.wakeSleep.OnboardWakeSleepViewModel
import io.reactivex.disposables.CompositeDisposable
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object ReminderUtils {

    /**
     * Picks a 24-hour pattern or a 12-hour pattern with an AM/PM marker, in the default locale,
     * following the device's 24-hour setting.
     */
    private fun setTimeFormat(context: Context):SimpleDateFormat{
        return if (DateFormat.is24HourFormat(context)) {
            SimpleDateFormat("H:mm", Locale.getDefault())
        } else {
            SimpleDateFormat("h:mm a", Locale.getDefault())
        }
    }

    /**
     * Returns today's date at the given hour and minute, in GMT when isGMT is true and in the
     * device zone otherwise. Both dialogs pass true, so a pick of 8:15 becomes 08:15:00.000 GMT on
     * the current GMT day.
     */
    private fun getDateFromTime(hour: Int, minute: Int, isGMT: Boolean): Date {
        val cal: Calendar

        if (isGMT) {
            cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"))
        } else {
            cal = Calendar.getInstance()
        }

        cal.set(Calendar.HOUR_OF_DAY, hour)
        cal.set(Calendar.MINUTE, minute)
        // Seconds and millis are zeroed so two picks of the same clock time give equal Dates.
        cal.set(Calendar.SECOND, 0)
        cal.set(Calendar.MILLISECOND, 0)

        return cal.time
    }

    /**
     * Compares only the GMT hour and minute, so 07:30 GMT on two different days counts as equal. A
     * null on either side returns false, so an unset wake or sleep time never blocks a pick.
     */
    fun isSameClockTime(first: Date?, second: Date?): Boolean {
        if (first == null || second == null) return false
        val a = Calendar.getInstance(TimeZone.getTimeZone("GMT")).apply { time = first }
        val b = Calendar.getInstance(TimeZone.getTimeZone("GMT")).apply { time = second }
        return a.get(Calendar.HOUR_OF_DAY) == b.get(Calendar.HOUR_OF_DAY) &&
                a.get(Calendar.MINUTE) == b.get(Calendar.MINUTE)
    }

    /**
     * Opens the picker for the profile screen. It needs a logged-in user, because the current user
     * is read with !! here and again when a time is set.
     */
    fun showTimeDialog(activity: Activity, isWakeTime: Boolean, viewModel: ProfileViewModel, compositeDisposable: CompositeDisposable,
                       tellarixServiceManager: TellarixServiceManager, updateGoalUseCase: UpdateGoalUseCase) {
        val date: Date?

        if (isWakeTime) {
            date = User.getCurrentUser()!!.wakeTime
        } else {
            date = User.getCurrentUser()!!.sleepTime
        }

        val timeFormat = setTimeFormat(activity)

        var intHour: Int
        var intMinute: Int
        // With no stored time, the dialog starts at the device's current local hour and minute.
        if (date == null) {
            val calendar = Calendar.getInstance()
            intHour = calendar.get(Calendar.HOUR_OF_DAY)
            intMinute = calendar.get(Calendar.MINUTE)
        } else {
            try {
                timeFormat.timeZone = (TimeZone.getDefault())
                // The stored Date is read in GMT to match how the listener stores picks, so a
                // stored 07:30 GMT opens the dialog at 7:30 whatever the device zone.
                val cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"))
                cal.time = (date)
                intHour = cal.get(Calendar.HOUR_OF_DAY)
                intMinute = cal.get(Calendar.MINUTE)
            } catch (e: ParseException) {
                //should never get here
                val calendar = Calendar.getInstance()
                intHour = calendar.get(Calendar.HOUR_OF_DAY)
                intMinute = calendar.get(Calendar.MINUTE)
            }

        }

        // Runs when the user confirms a time, and returns without changes when there is no current
        // user.
        val listener = TimePickerDialog.OnTimeSetListener { view, hourOfDay, minute ->
            val user = User.getCurrentUser() ?: return@OnTimeSetListener

            // The picked hour and minute are taken as GMT, matching how the dialog's start values
            // were read. Opening at 7:30 and picking 8:15 stores 08:15 GMT.
            val toRemind = getDateFromTime(hourOfDay, minute, true)

            // Both times start from the user's stored values so the unchanged side is kept, and
            // only the side being edited is replaced.
            var wakeTime = User.getCurrentUser()!!.wakeTime
            var sleepTime = User.getCurrentUser()!!.sleepTime

            if (isWakeTime) {
                wakeTime = toRemind
            } else {
                sleepTime = toRemind
            }


            // Wake and sleep may not be the same clock time. A toast is shown and the user is left
            // unchanged.
            if (isSameClockTime(wakeTime, sleepTime)) {
                Toast.makeText(activity, activity.getString(R.string.settings_profile_toast_time), Toast.LENGTH_LONG).show()
                return@OnTimeSetListener
            }

            // Both fields are written only after the same-time check passes.
            user.wakeTime = (wakeTime)

            user.sleepTime = (sleepTime)

            // Only the edited side gets a UserTime built from the raw picked values, and the other
            // argument is null.
            if (isWakeTime) {
                updateWakeSleepTime(compositeDisposable, tellarixServiceManager, updateGoalUseCase,
                        UserTime(hourOfDay, minute), null)
            } else {
                updateWakeSleepTime(compositeDisposable, tellarixServiceManager, updateGoalUseCase,
                        null, UserTime(hourOfDay, minute))
            }

            val newContext = activity.applicationContext
            // Reminder times are recalculated after the user holds the new wake and sleep times,
            // using the user's app notification count.
            ReminderScheduler.calculateReminderTimes(newContext, user.appNotificationCount)
            // Re-initializes the profile screen so it shows the new time.
            viewModel.setAction(ProfileViewModel.ProfileAction.Initialize)
        }

        // The dialog's clock style follows the same device 24-hour setting that setTimeFormat
        // checks.
        TimePickerDialog(activity,
                listener,
                intHour,
                intMinute,
                DateFormat.is24HourFormat(activity)).show()
    }

    /**
     * Same flow as the profile overload, but for onboarding. A missing current user opens the
     * dialog at the current local time instead of throwing. The outer catch prints the stack trace
     * of any exception thrown while building or showing the dialog. The listener runs later,
     * outside that catch.
     */
    fun showTimeDialog(activity: Activity, isWakeTime: Boolean, viewModel: OnboardWakeSleepViewModel, compositeDisposable: CompositeDisposable,
                       tellarixServiceManager: TellarixServiceManager, updateGoalUseCase: UpdateGoalUseCase) {
        try {
            val date: Date? = if (isWakeTime) {
                User.getCurrentUser()?.wakeTime
            } else {
                User.getCurrentUser()?.sleepTime
            }

            val timeFormat = setTimeFormat(activity)

            var intHour: Int
            var intMinute: Int
            if (date == null) {
                val calendar = Calendar.getInstance()
                intHour = calendar.get(Calendar.HOUR_OF_DAY)
                intMinute = calendar.get(Calendar.MINUTE)
            } else {
                try {
                    timeFormat.timeZone = (TimeZone.getDefault())
                    val cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"))
                    cal.time = (date)
                    intHour = cal.get(Calendar.HOUR_OF_DAY)
                    intMinute = cal.get(Calendar.MINUTE)
                } catch (e: ParseException) {
                    //should never get here
                    val calendar = Calendar.getInstance()
                    intHour = calendar.get(Calendar.HOUR_OF_DAY)
                    intMinute = calendar.get(Calendar.MINUTE)
                }

            }
            val listener = TimePickerDialog.OnTimeSetListener { view, hourOfDay, minute ->
                val user = User.getCurrentUser() ?: return@OnTimeSetListener

                val toRemind = getDateFromTime(hourOfDay, minute, true)

                var wakeTime = User.getCurrentUser()!!.wakeTime
                var sleepTime = User.getCurrentUser()!!.sleepTime

                if (isWakeTime) {
                    wakeTime = toRemind
                } else {
                    sleepTime = toRemind
                }


                if (isSameClockTime(wakeTime, sleepTime)) {
                    Toast.makeText(activity, activity.getString(R.string.settings_profile_toast_time), Toast.LENGTH_LONG).show()
                    return@OnTimeSetListener
                }

                user.wakeTime = (wakeTime)

                user.sleepTime = (sleepTime)

                if (isWakeTime) {
                    updateWakeSleepTime(compositeDisposable, tellarixServiceManager, updateGoalUseCase,
                            UserTime(hourOfDay, minute), null)
                } else {
                    updateWakeSleepTime(compositeDisposable, tellarixServiceManager, updateGoalUseCase,
                            null, UserTime(hourOfDay, minute))
                }

                val newContext = activity.applicationContext
                ReminderScheduler.calculateReminderTimes(newContext, user.appNotificationCount)
                // Re-initializes the onboarding screen's reminder state after the new times are
                // stored.
                viewModel.setAction(OnboardWakeSleepViewModel.OnboardReminderAction.Initialize)
            }
            TimePickerDialog(activity,
                    listener,
                    intHour,
                    intMinute,
                    DateFormat.is24HourFormat(activity)).show()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Forwards to UpdateGoalUseCase.updateSleepWakeTime. Both callers in this object pass exactly
     * one of wake and sleep as non-null.
     */
    private fun updateWakeSleepTime(compositeDisposable: CompositeDisposable, tellarixServiceManager: TellarixServiceManager,
                                    updateGoalUseCase: UpdateGoalUseCase, wake: UserTime?, sleep: UserTime?) {
        updateGoalUseCase.updateSleepWakeTime(compositeDisposable, tellarixServiceManager, wake, sleep)
    }
}
