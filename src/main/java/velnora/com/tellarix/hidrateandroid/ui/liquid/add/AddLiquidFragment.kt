/*
 * Hosts a Compose screen for adding a new liquid entry or adjusting an existing one, and acts on
 * one-off effects from AddLiquidViewModel. Optional sip, day and quick-add arguments are read
 * lazily from the bundle and passed to the view model in an Initialize action once the view
 * exists. The view model's state flow drives the Compose screen, while its effect flow is
 * collected in the view's lifecycle scope and routed through handle. That routing opens date and
 * time pickers, runs tracking and integration updates, or opens sub-fragments. Both save paths end
 * by sending BackPressed to the view model, and a GoBack effect broadcasts the widget intent and
 * pops the fragment through the activity.
 */
package velnora.com.tellarix.hidrateandroid.ui.liquid.add

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.datetime.datePicker
import com.afollestad.materialdialogs.datetime.timePicker
import com.tellarix.exhaustive

import dagger.hilt.android.AndroidEntryPoint

import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity
import velnora.com.tellarix.hidrateandroid.analytics.TrophyAnalyticsManager
import velnora.com.tellarix.hidrateandroid.bus.events.SipDataUpdatedEvent
import velnora.com.tellarix.hidrateandroid.compose_extensions.flowWithLifecycle
import velnora.com.tellarix.hidrateandroid.extensions.broadcastWidgetIntent
import velnora.com.tellarix.hidrateandroid.history.calendar.util.toCalendar
import velnora.com.tellarix.hidrateandroid.parse.TellarixDay
import velnora.com.tellarix.hidrateandroid.parse.TellarixSip
import velnora.com.tellarix.hidrateandroid.parse.User
import velnora.com.tellarix.hidrateandroid.ui.liquid.drinkList.DrinkListFragment
import velnora.com.tellarix.hidrateandroid.ui.liquid.quickadd.QuickAddFragment
import velnora.com.tellarix.hidrateandroid.utils.fitness.FitbitUtils
import velnora.com.tellarix.hidrateandroid.utils.fitness.GoogleFitHelper

import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Calendar

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus

@AndroidEntryPoint(androidx.fragment.app.Fragment::class)
class AddLiquidFragment : Hilt_AddLiquidFragment() {

    private val viewModel: AddLiquidViewModel by viewModels()

    /**
     * A non-null sip puts the screen into adjust mode, because isAdjust is computed from it. A
     * missing argument, or one of another type, gives null through the safe cast.
     */
    private val sipEntry: TellarixSip? by lazy {
        arguments?.get(EXTRA_SIP) as? TellarixSip
    }
    private val dayEntry: TellarixDay? by lazy {
        arguments?.get(EXTRA_DAY) as? TellarixDay
    }
    /**
     * Set only when the fragment is opened from a quick-add shortcut; it carries the liquid id and
     * amount to prefill.
     */
    private val quickAdd: QuickAddReference? by lazy {
        arguments?.get(EXTRA_QUICK_ADD) as? QuickAddReference
    }

    @Inject
    lateinit var trophyAnalyticsManager: TrophyAnalyticsManager

    @Inject
    lateinit var fitbitUtils: FitbitUtils

    @Inject
    lateinit var googleFitHelper: GoogleFitHelper

    //region Event Handling
    internal fun handle(event: AddLiquidEffect) = when (event) {
        is AddLiquidEffect.GoBack -> {
            // The widget broadcast is sent before the fragment closes, so home-screen widgets can
            // show the saved data.
            requireContext().broadcastWidgetIntent()
            handleBackPress()
        }
        is AddLiquidEffect.LaunchDatePicker -> launchDatePicker()
        is AddLiquidEffect.LaunchTimePicker -> launchTimePicker()
        AddLiquidEffect.SipSaved -> sipSaved()
        is AddLiquidEffect.SipUpdated -> adjustmentSaved(event)
        is AddLiquidEffect.ShowQuickAddFragment -> showQuickAddFragment()
        is AddLiquidEffect.ShowDrinkListFragment -> showDrinkListFragment()
    }.exhaustive

    /**
     * Date picker dialog. Dates after the current time can't be selected.
     */
    private fun launchDatePicker() {
        MaterialDialog(requireContext()).show {
            // The dialog opens on the current selection. It falls back to now when the view model
            // has no selection yet.
            val selectedTime = viewModel.selectedDateTime?.toCalendar() ?: Calendar.getInstance()
            val maxDate = Calendar.getInstance()
            // The limit is now plus one second, so today itself stays selectable while every later
            // day is blocked.
            maxDate.add(Calendar.SECOND, 1)

            datePicker(maxDate = maxDate, currentDate = selectedTime) { _, date ->
                val localDate = date.toInstant().atZone(ZoneId.systemDefault()).toLocalDateTime()
                // The year is set before the day of year, so the day resolves in the new year.
                // Example: with 2023-03-01 selected and 2024-02-29 picked, withYear gives
                // 2024-03-01 and withDayOfYear(60) gives 2024-02-29. The reverse order would land
                // on 2024-03-01. Hour and minute are kept unless the result would be later than
                // now, in which case the current time is used. A null selection stays null.
                viewModel.selectedDateTime =
                    viewModel.selectedDateTime?.withYear(localDate.year)?.withDayOfYear(localDate.dayOfYear)
                        ?.let { if (it.isAfter(LocalDateTime.now())) LocalDateTime.now() else it }
                // DateUpdated is sent even when the selection was null and therefore stayed null.
                viewModel.setAction(AddLiquidAction.DateUpdated)
            }
        }
    }

    /**
     * Time picker dialog. A time after the current time is ignored.
     */
    private fun launchTimePicker() {
        MaterialDialog(requireContext()).show {
            val selectedTime = viewModel.selectedDateTime?.toCalendar() ?: Calendar.getInstance()
            timePicker(
                currentTime = selectedTime,
                requireFutureTime = false,
                show24HoursView = DateFormat.is24HourFormat(context)
            ) { _, time ->
                val hour = time.get(Calendar.HOUR_OF_DAY)
                val minute = time.get(Calendar.MINUTE)
                // Only the hour and minute are replaced; the date and the seconds come from the
                // earlier selection.
                val updatedTime = viewModel.selectedDateTime?.withHour(hour)?.withMinute(minute)

                // Comparing with false drops both a null result and a time later than now. For
                // example, at 14:00 picking 15:30 on today is ignored, but 15:30 on yesterday's
                // date is accepted.
                if (updatedTime?.isAfter(LocalDateTime.now()) == false) {
                    viewModel.selectedDateTime = updatedTime
                    viewModel.setAction(AddLiquidAction.TimeUpdated)
                }
            }
        }
    }

    /**
     * Calls the necessary tracking methods and closes the fragment when a sip is saved.
     */
    private fun sipSaved() {
        val today = LocalDateTime.now()
        val savedDateTime = viewModel.selectedDateTime
        // A past add is tracked when the saved date differs from today in year or day of year. For
        // example, yesterday at 23:00 counts, today at 08:00 does not, and a null date is never
        // tracked.
        if (savedDateTime != null && (savedDateTime.year != today.year || savedDateTime.dayOfYear != today.dayOfYear)) {
            trophyAnalyticsManager.trackPastAddEvent()
        }

        // Closing goes through the view model, not straight to the activity, so the GoBack effect
        // also sends the widget broadcast.
        viewModel.setAction(AddLiquidAction.BackPressed)
    }

    /**
     * Updates various integrations and closes the fragment when a sip is adjusted.
     */
    private fun adjustmentSaved(event: AddLiquidEffect.SipUpdated) {
        // Tell Fitbit that we adjusted a sip
        if (User.getCurrentUser() != null && !TextUtils.isEmpty(event.sip.fitbitLogId)) {
            // TextUtils.isEmpty treats a null log id as empty, so only sips already logged to
            // Fitbit are adjusted there.
            fitbitUtils.adjustFitbitSip(event.sip.fitbitLogId, event.sip.amount, context)
        }

        // Tell Google Fit about the sip change
        if (User.getCurrentUser() != null && User.getCurrentUser()?.connectedToGoogleFit() == true) {
            // Both the time before editing and the sip's current time are passed, along with the
            // new amount.
            googleFitHelper.updateSip(requireContext(), event.sip.amount, event.originalTime, event.sip.time)
        }

        // Propagate a data change event
        EventBus.getDefault().post(SipDataUpdatedEvent(false))

        // Track interaction with trophy manager
        trophyAnalyticsManager.trackAdjustWater()

        // This runs after the integrations, the SipDataUpdatedEvent post and the trophy tracking,
        // so all of them fire before the screen closes.
        viewModel.setAction(AddLiquidAction.BackPressed)
    }

    /**
     * Shows the quick add fragment
     */
    private fun showQuickAddFragment() {
        (activity as? MainActivity)?.showSubFragment(QuickAddFragment.newInstance(), true)
    }

    /**
     * Shows the drink list fragment
     */
    private fun showDrinkListFragment() {
        (activity as? MainActivity)?.showSubFragment(DrinkListFragment.newInstance(), true)
    }
    //endregion

    //region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The result is sent under the quick_add_fragment key. Only the presence of the
        // drink_list_data_updated entry matters, not its value, and it triggers a Refresh so
        // edited drinks appear.
        setFragmentResultListener("quick_add_fragment") { _, bundle ->
            if (bundle.containsKey("drink_list_data_updated")) {
                viewModel.setAction(AddLiquidAction.Refresh)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // The current state is captured once and used as the initial value of collectAsState,
            // so the first composition already has data.
            val initialState = viewModel.state.value

            setContent {
                val state =
                    viewModel.state.flowWithLifecycle().collectAsState(initialState).value

                AddLiquidScreen(
                    state = state,
                    viewModel = viewModel,
                    isAdjust = sipEntry != null
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        collectFromViewModel()
        // The view is created again after returning from the back stack or after a configuration
        // change, so Initialize is sent each time that happens.
        viewModel.setAction(AddLiquidAction.Initialize(sipEntry, dayEntry, quickAdd))
    }

    /**
     * Collect from the event flow
     */
    private fun collectFromViewModel() {
        // Collection runs only while the view is at least STARTED and is cancelled with the view.
        // Dialogs and fragment transactions are therefore never started while it is stopped.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.effect.collect { handle(it) }
        }
    }

    /**
     * Closes the fragment
     */
    private fun handleBackPress() {
        (activity as? MainActivity)?.onBackPressed()
    }

    /**
     * This sub-screen hides the activity's navigation each time it resumes, including on return
     * from the quick-add or drink list screens.
     */
    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.hideNavBar()
        (activity as? MainActivity)?.showBottomNav(false)
    }
    //endregion

    companion object {

        private const val EXTRA_SIP = "extra_sip"
        private const val EXTRA_DAY = "extra_day"
        private const val EXTRA_QUICK_ADD = "extra_quick_add"

        /**
         * Every argument defaults to null. Calling with none of them gives a plain add screen that
         * uses the view model's defaults.
         */
        @JvmStatic
        fun newInstance(
            sip: TellarixSip? = null,
            day: TellarixDay? = null,
            quickAdd: QuickAddReference? = null
        ) = AddLiquidFragment().apply {
            // Null values are stored under their keys as well, and the lazy getters read them back
            // as null.
            arguments = bundleOf(
                EXTRA_SIP to sip,
                EXTRA_DAY to day,
                EXTRA_QUICK_ADD to quickAdd
            )
        }

        /**
         * A liquid id and amount in millilitres, made Parcelable so it can be stored in the
         * fragment's argument bundle.
         */
        data class QuickAddReference(val liquidId: String, val amountInMl: Float) : Parcelable {

            /**
             * Fields are read in the order writeToParcel wrote them, string then float. A null
             * string becomes an empty id.
             */
            constructor(parcel: Parcel) : this(parcel.readString() ?: "", parcel.readFloat())

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(liquidId)
                parcel.writeFloat(amountInMl)
            }

            /**
             * Returns zero because the object holds no file descriptors.
             */
            override fun describeContents(): Int = 0

            /**
             * Android finds this creator through the static CREATOR field when it restores the
             * argument bundle.
             */
            companion object CREATOR : Parcelable.Creator<QuickAddReference> {
                override fun createFromParcel(parcel: Parcel): QuickAddReference = QuickAddReference(parcel)

                override fun newArray(size: Int): Array<QuickAddReference?> = arrayOfNulls(size)
            }
        }
    }
}
