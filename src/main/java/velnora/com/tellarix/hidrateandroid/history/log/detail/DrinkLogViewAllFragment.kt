/*
 * Shows a Compose list of drink log entries for either one day or one month, selected by the
 * arguments that newInstance packs into the fragment. onCreate asks the view model to load that
 * day or month, and onCreateView renders the view model's state. onViewCreated refreshes the data
 * and then collects the view model's actions. Those actions, along with the callbacks the screen
 * passes in, all go through handleAction, which either calls back into the view model or
 * navigates. Between onStart and onStop the fragment is registered on EventBus, so an
 * EditSipsClicked event can toggle edit mode, but only for the instance whose index matches.
 */
package velnora.com.tellarix.hidrateandroid.history.log.detail

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.material.BottomSheetState
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.rememberBottomSheetState
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.tellarix.exhaustive
import dagger.hilt.android.AndroidEntryPoint
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity
import velnora.com.tellarix.hidrateandroid.bus.events.EditSipsClicked
import velnora.com.tellarix.hidrateandroid.compose_extensions.flowWithLifecycle
import velnora.com.tellarix.hidrateandroid.extensions.broadcastWidgetIntent
import velnora.com.tellarix.hidrateandroid.history.calendar.CalendarBottomSheetFragment
import velnora.com.tellarix.hidrateandroid.history.calendar.HistoryCalendarItem
import velnora.com.tellarix.hidrateandroid.history.log.DrinkLogViewModel
import velnora.com.tellarix.hidrateandroid.history.log.state.DrinkLogAction
import velnora.com.tellarix.hidrateandroid.history.shared.DayOrMonth
import velnora.com.tellarix.hidrateandroid.ui.liquid.add.AddLiquidFragment
import velnora.com.tellarix.hidrateandroid.utils.WearableManager
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint(androidx.fragment.app.Fragment::class)
class DrinkLogViewAllFragment : Hilt_DrinkLogViewAllFragment() {

    @Inject lateinit var wearableManager: WearableManager

    /**
     * Fragment-scoped view model; the screen receives this same instance directly as well as
     * through its state.
     */
    private val viewModel by viewModels<DrinkLogViewModel>()

    companion object {
        private const val ARG_DAY_ID = "arg_day_id"
        private const val ARG_DAY_OR_MONTH = "arg_day_or_month"
        private const val ARG_INDEX = "arg_index"

        // dayId may be null; for a Day, a null id leads onCreate to show the error state. index is
        // later compared with EditSipsClicked.index.
        fun newInstance(dayId: String?, dayOrMonth: DayOrMonth, index: Int): DrinkLogViewAllFragment {
            val fragment = DrinkLogViewAllFragment()
            val args = Bundle()
            args.putString(ARG_DAY_ID, dayId)
            args.putParcelable(ARG_DAY_OR_MONTH, dayOrMonth)
            args.putInt(ARG_INDEX, index)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once the lifecycle reaches CREATED; the lazy locals read the arguments only on
        // first use.
        lifecycleScope.launchWhenCreated {
            val dayId: String? by lazy { arguments?.getString(ARG_DAY_ID) }
            val dayOrMonth: DayOrMonth by lazy {
                // Throws if the argument is missing or is not a DayOrMonth.
                requireNotNull(arguments?.get(ARG_DAY_OR_MONTH) as? DayOrMonth)
            }
            // A Day with an id fetches that day, a Day without an id shows the error state, a
            // Month fetches the month, and any other subtype does nothing.
            if (dayOrMonth is DayOrMonth.Day) {
                if (dayId != null) {
                    // The explicit casts are needed because locals delegated with lazy cannot be
                    // smart cast.
                    viewModel.fetchDay((dayOrMonth as DayOrMonth.Day).value, dayId!!)
                } else {
                    viewModel.showErrorState()
                }
            } else if (dayOrMonth is DayOrMonth.Month) {
                viewModel.fetchMonthDrinkLog((dayOrMonth as DayOrMonth.Month).value)
            }
        }
    }

    @OptIn(ExperimentalMaterialApi::class)
    override fun onCreateView( inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Read once so the first composition has a state value before the collected flow emits.
        val initial = viewModel.state.value
        return ComposeView(requireContext()).apply {
            setContent {
                val state by viewModel.state.flowWithLifecycle().collectAsState(initial = initial)
                // The sheet starts collapsed and is remembered across recompositions.
                val modal = rememberBottomSheetScaffoldState(bottomSheetState = rememberBottomSheetState(BottomSheetValue.Collapsed))
                // Passing handleAction as the callback means actions from the screen and actions
                // from the view model share one dispatcher.
                DrinkLogViewAllScreen(state, ::handleAction, viewModel, modal)
            }
            rotationY = 180f
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Yields null if the argument is absent or is not a DayOrMonth; refreshData then
            // receives null.
            val dayOrMonth = requireArguments().getParcelable<Parcelable>(ARG_DAY_OR_MONTH) as? DayOrMonth
            viewModel.refreshData(dayOrMonth)
            // Action collection starts only after refreshData returns, runs while the view is
            // STARTED, and restarts on each return to STARTED.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.action.collect {
                    handleAction(it)
                }
            }
        }
    }

    private fun handleAction(action: DrinkLogAction) {
        when (action) {
            // Pops the activity's fragment manager, not parentFragmentManager.
            DrinkLogAction.PopBackStack -> {
                requireActivity().supportFragmentManager.popBackStack()
            }
            is DrinkLogAction.ToggleEditMode -> {
                viewModel.toggleEditMode()
            }
            is DrinkLogAction.SaveClicked -> {
                viewModel.updateSelectedSipsWithLiquidType(action.liquid)
            }
            is DrinkLogAction.SipClicked -> {
                (requireActivity() as MainActivity).showSubFragment(
                    AddLiquidFragment.newInstance(
                        action.sip
                    ),
                    true
                )
            }
            DrinkLogAction.TooManyItemsChecked -> {
                Toast.makeText(context, R.string.history_uncheck_items, Toast.LENGTH_SHORT).show()
            }
            // Opens AddLiquidFragment with no sip and the view model's current day.
            DrinkLogAction.NavigateToManualAdd -> {
                (requireActivity() as MainActivity).showSubFragment(
                    AddLiquidFragment.newInstance(
                        null,
                        viewModel.currentDay
                    ),
                    true
                )
            }
            DrinkLogAction.Dismiss -> {
                viewModel.dismissBottomSheet()
            }
            is DrinkLogAction.SipsDeleted -> {
                // Only the widget broadcast happens here; the view model is not called.
                requireContext().broadcastWidgetIntent()
            }
            is DrinkLogAction.RefreshData -> {
                // Runs in the view's lifecycle scope; when the action carries no DayOrMonth, it
                // falls back to the fragment's argument, the same way onViewCreated does.
                viewLifecycleOwner.lifecycleScope.launch {
                    if (action.dayOrMonth != null) {
                        viewModel.refreshData(action.dayOrMonth)
                    } else {
                        val dayOrMonth =
                            (requireArguments().getParcelable<Parcelable>(ARG_DAY_OR_MONTH)) as? DayOrMonth
                        viewModel.refreshData(dayOrMonth)
                    }
                }
                // Makes Unit the value of this branch instead of the Job returned by launch.
                Unit
            }
            is DrinkLogAction.DisplayErrorToast -> {
                Toast.makeText(context, action.message, Toast.LENGTH_SHORT).show()
            }
            is DrinkLogAction.LaunchCalendarBottomSheet -> {
                // Copied into a local so the when branches can smart cast it. A Day passes its
                // value as the second argument; a Month passes null there and its value as the
                // third. Any other subtype shows nothing.
                val currentDayOrMonth = viewModel.currentDayOrMonth
                val modal = when (currentDayOrMonth) {
                    is DayOrMonth.Day -> CalendarBottomSheetFragment.newInstance(
                        HistoryCalendarItem.DAY,
                        currentDayOrMonth.value
                    )
                    is DayOrMonth.Month -> CalendarBottomSheetFragment.newInstance(
                        HistoryCalendarItem.MONTH,
                        null,
                        currentDayOrMonth.value
                    )
                    else -> null
                }
                modal?.show(parentFragmentManager, "CalendarBottomSheetFragment")
            }
        }.exhaustive
    }

    /**
     * Delivered on the main thread. The event is accepted only while this instance is registered,
     * between onStart and onStop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEditClicked(editSipsClicked: EditSipsClicked?) {
        val index = requireArguments().getInt(ARG_INDEX)
        // Several instances can be registered at once, so only a visible fragment whose index
        // argument equals the event's index toggles edit mode.
        if (isVisible && editSipsClicked != null && index == editSipsClicked.index) {
            handleAction(DrinkLogAction.ToggleEditMode)
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with unregister in onStop; events posted while the fragment is stopped are not
        // received.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }
}
