/*
 * Shows the current user's stored go-to-bed and wake-up times and lets either be changed through a
 * time picker. setData formats both stored times with the shared mTimeFormat switched to GMT.
 * showTimeDialog parses the shown text back with the same format switched to the device zone, then
 * opens the picker. A picked time is kept on the user as a GMT time of day, sent through
 * updateGoalUseCase, shown again, and followed by a new calculation of reminder times. Because
 * every format and parse reuses one SimpleDateFormat whose zone each caller changes, the result
 * depends on which zone was set last.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments

import android.app.Activity
import android.app.TimePickerDialog
import android.content.Context
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import com.tellarix.networking.managers.TellarixServiceManager
import com.tellarix.networking.models.parse.UserTime
import dagger.hilt.android.AndroidEntryPoint
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity
import velnora.com.tellarix.hidrateandroid.analytics.AnalyticsHelper
import velnora.com.tellarix.hidrateandroid.databinding.FragmentSettingsRemindersBinding
import velnora.com.tellarix.hidrateandroid.fragments.UpdateGoalUseCase
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.models.ReminderUtils
import velnora.com.tellarix.hidrateandroid.parse.User
import velnora.com.tellarix.hidrateandroid.reminders.ReminderScheduler
import io.reactivex.disposables.CompositeDisposable
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject

@AndroidEntryPoint(androidx.fragment.app.Fragment::class)
class SettingsRemindersFragment : Hilt_SettingsRemindersFragment() {

    /**
     * Assigned in onViewCreated; onAppRemindersLayoutClick asserts it is non-null.
     */
    private var mActivity: MainActivity? = null

    /**
     * Built once in onCreateView; setTimeFormatTimeZone changes its zone in place rather than
     * making a new format.
     */
    private lateinit var mTimeFormat: SimpleDateFormat

    @Inject
    lateinit var tellarixServiceManager: TellarixServiceManager

    @Inject
    lateinit var updateGoalUseCase: UpdateGoalUseCase

    /**
     * Holds the subscriptions that updateGoalUseCase adds; it is cleared in onDestroyView and
     * disposed for good in onDestroy.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Non-null only between onCreateView and onDestroyView, the window that every binding!! here
     * relies on.
     */
    var binding: FragmentSettingsRemindersBinding? = null

    /**
     * Each read builds a new format from the device 24-hour setting, so 19:05 shows as "19:05" or
     * as "7:05 PM".
     */
    private val timeFormat: SimpleDateFormat
        get() = if (DateFormat.is24HourFormat(context)) {
            SimpleDateFormat("H:mm", Locale.getDefault())
        } else {
            SimpleDateFormat("h:mm a", Locale.getDefault())
        }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSettingsRemindersBinding.inflate(inflater, container, false)
        // This must run before onViewCreated calls setData, or the lateinit format throws.
        mTimeFormat = timeFormat
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mActivity = activity as MainActivity?
        setData()
        MainActivity.analyticsHelper.reportScreen(AnalyticsHelper.SCREEN_REMINDER_SETTINGS)

        binding!!.settingsPersonalInfoGotobedLayout.setOnClickListener {
            onGoToBedLayoutClick(it)
        }
        binding!!.settingsPersonalInfoWakeupLayout.setOnClickListener {
            onWakeUpLayoutClick(it)
        }

        binding!!.settingsReminderBottleGlowReminders.setOnClickListener {
            onGlowRemindersLayoutClick(it)
        }
        binding!!.settingsReminderAppReminders.setOnClickListener {
            onAppRemindersLayoutClick(it)
        }
    }

    override fun onResume() {
        super.onResume()
        val home = activity as MainActivity?
        home?.setNavBar(true, true, false, getString(R.string.nav_bar_title_reminders_notifications))

        (requireActivity().findViewById<View>(R.id.toolbar) as Toolbar).setNavigationOnClickListener {
            if (activity != null) {
                (activity as MainActivity).onBackPressed()
            }
        }
    }

    override fun onDestroyView() {
        // This runs before super.onDestroyView while the activity window is still reachable
        // through requireActivity.
        hideKeyboard(activity)

        super.onDestroyView()
        // clear only cancels pending time updates; the container stays usable until it is disposed
        // in onDestroy.
        compositeDisposable.clear()
        binding = null
    }

    private fun onAppRemindersLayoutClick(v: View) {
        mActivity!!.showSubFragment(SettingsPushNotificationsFragment(), true)
    }

    private fun onGlowRemindersLayoutClick(v: View) {
    }

    private fun onWakeUpLayoutClick(v: View?) {
        hideKeyboard(activity)
        val editText = binding!!.settingsPersonalInfoWakeupEdit
        showTimeDialog(editText)
    }

    private fun onGoToBedLayoutClick(v: View?) {
        hideKeyboard(activity)
        val editText = binding!!.settingsPersonalInfoGotobedEdit
        showTimeDialog(editText)
    }


    private fun setData() {

        // With no logged-in user, both rows keep whatever text the layout gives them.
        val currentUser = User.getCurrentUser() ?: return

        // Stored wake/sleep times are kept in GMT
        setTimeFormatTimeZone(true)

        if (currentUser.sleepTime != null) {
            val buff = binding!!.settingsPersonalInfoGotobedEdit
            buff.text = mTimeFormat.format(currentUser.sleepTime)
        }
        if (currentUser.wakeTime != null) {
            val buff = binding!!.settingsPersonalInfoWakeupEdit
            buff.text = mTimeFormat.format(currentUser.wakeTime)
        }
    }

    private fun showTimeDialog(view: TextView) {
        var hour = 0
        var minute = 0
        // An empty row, or text the format cannot parse, makes the picker start at the device's
        // current hour and minute.
        if (view.text.toString().isEmpty()) {
            val mcurrentTime = Calendar.getInstance()
            hour = mcurrentTime.get(Calendar.HOUR_OF_DAY)
            minute = mcurrentTime.get(Calendar.MINUTE)
        } else {
            try {
                // Switching the shared format to the device zone means that setData later has to
                // switch it back to GMT before formatting.
                setTimeFormatTimeZone(false)
                val date = mTimeFormat.parse(view.text.toString())
                val calendar = Calendar.getInstance()
                calendar.time = date
                hour = calendar.get(Calendar.HOUR_OF_DAY)
                minute = calendar.get(Calendar.MINUTE)
            } catch (e: ParseException) {
                val mcurrentTime = Calendar.getInstance()
                hour = mcurrentTime.get(Calendar.HOUR_OF_DAY)
                minute = mcurrentTime.get(Calendar.MINUTE)
            }

        }
        // The picker starts at the derived hour and minute, and its 24-hour mode follows the
        // device setting.
        val mTimePicker = TimePickerDialog(
            activity,
            { timePicker, selectedHour, selectedMinute ->
                val currentUser = User.getCurrentUser() ?: return@TimePickerDialog
                // localTime is today at the picked time in the device zone, used for display;
                // wakeTime is the same clock reading in GMT, used for storage and comparison.
                // Picking 7:30 gives a Date for today at 07:30 GMT.
                val localTime = getDateFromTime(selectedHour, selectedMinute, false)
                var wakeTime: Date? = getDateFromTime(selectedHour, selectedMinute, true)
                val curWake = User.getCurrentUser()!!.wakeTime
                var sleepTime: Date? = User.getCurrentUser()!!.sleepTime
                // The row text changes before validation, so a rejected pick still shows the new
                // time.
                view.text = mTimeFormat.format(localTime)

                // Only the edited field takes the picked time; the other keeps its current value
                if (view !== binding!!.settingsPersonalInfoWakeupEdit) {
                    if (view === binding!!.settingsPersonalInfoGotobedEdit) {
                        // Picking 22:00 for bed time makes sleepTime 22:00 GMT, and wakeTime falls
                        // back to the stored wake time for the comparison below.
                        sleepTime = wakeTime
                    }
                    wakeTime = curWake
                }

                // Equal wake and sleep times of day are rejected with a toast, and nothing is saved
                // or rescheduled.
                if (ReminderUtils.isSameClockTime(wakeTime, sleepTime)) {
                    Toast.makeText(
                        activity,
                        getString(R.string.settings_profile_toast_time),
                        Toast.LENGTH_LONG
                    ).show()
                    return@TimePickerDialog
                }

                // These assignments happen only after the equal-time check has passed.
                currentUser.wakeTime = wakeTime
                currentUser.sleepTime = sleepTime

                // Only the edited time is sent and the other argument is null; UserTime gets the
                // picker's local hour and minute, not the GMT Date.
                if (view === binding!!.settingsPersonalInfoWakeupEdit) {
                    updateWakeSleepTime(UserTime(selectedHour, selectedMinute), null)
                } else if (view === binding!!.settingsPersonalInfoGotobedEdit) {
                    updateWakeSleepTime(null, UserTime(selectedHour, selectedMinute))
                }

                // This formats both rows again in GMT, replacing the device-zone text written
                // above, and leaves the shared format in GMT.
                setData()


                // Reminder times are calculated again from the user's app notification count after
                // every accepted change.
                ReminderScheduler.calculateReminderTimes(
                    requireActivity().applicationContext,
                    currentUser.appNotificationCount
                )
            },
            hour, minute, DateFormat.is24HourFormat(context)
        )
        mTimePicker.show()
    }

    /**
     * The disposable container passes along so the request's subscription ends with this view's
     * lifecycle.
     */
    private fun updateWakeSleepTime(wake: UserTime?, sleep: UserTime?) {
        updateGoalUseCase.updateSleepWakeTime(
            compositeDisposable,
            tellarixServiceManager,
            wake,
            sleep
        )
    }

    /**
     * Any format or parse that follows uses this zone until the next call changes it.
     */
    private fun setTimeFormatTimeZone(isGMT: Boolean) {
        if (isGMT) {
            mTimeFormat.timeZone = TimeZone.getTimeZone("GMT")
        } else {
            mTimeFormat.timeZone = TimeZone.getDefault()
        }
    }


    /**
     * The result keeps today's date, sets the given hour and minute, and zeroes seconds and
     * milliseconds; with isGMT the hour and minute are read as GMT clock values rather than local
     * ones.
     */
    private fun getDateFromTime(hour: Int, min: Int, isGMT: Boolean): Date {
        var calendar = Calendar.getInstance()
        if (isGMT) {
            calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"))
        }
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        calendar.set(Calendar.MINUTE, min)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.time
    }


    private fun hideKeyboard(activity: Activity?) {
        // The focused view is taken from requireActivity, while the input manager comes from the
        // activity argument; nothing happens when no view has focus.
        val view = requireActivity().window.currentFocus
        if (view != null) {
            val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // dispose is final, so no later subscription added to this container will run.
        compositeDisposable.dispose()
    }
}
