/*
 * Shows one month of hydration history as a Compose screen backed by HistoryMonthViewModel, and
 * turns screen actions into navigation. The month to load is kept in the fragment arguments.
 * newInstance sets it, and a calendar fragment result can replace it. onViewCreated and sticky
 * DayDataUpdatedEvent posts then read it back and ask the view model for that month's data.
 * Actions reach handleAction from two sources: the Compose callbacks, and the view model's action
 * flow, which is collected only while the view is started. The EventBus subscription lasts from
 * onResume to onPause.
 */
package velnora.com.tellarix.hidrateandroid.history.month

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.tellarix.exhaustive
import dagger.hilt.android.AndroidEntryPoint
import velnora.com.tellarix.GenericConfigCheck
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity
import velnora.com.tellarix.hidrateandroid.adapters.DateAdapter
import velnora.com.tellarix.hidrateandroid.bus.events.DayClickedEvent
import velnora.com.tellarix.hidrateandroid.bus.events.DayDataUpdatedEvent
import velnora.com.tellarix.hidrateandroid.compose_extensions.flowWithLifecycle
import velnora.com.tellarix.hidrateandroid.history.log.detail.DayMonthPagerFragment
import velnora.com.tellarix.hidrateandroid.history.shared.DayOrMonth
import java.time.LocalDate
import java.time.YearMonth
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint(androidx.fragment.app.Fragment::class)
class HomeHistoryMonthComposeFragment : Hilt_HomeHistoryMonthComposeFragment() {
    /**
     * Set by Hilt and passed unchanged into the Compose screen.
     */
    @Inject
    lateinit var genericConfigCheck: GenericConfigCheck

    private val viewModel: HistoryMonthViewModel by viewModels()

    companion object {
        private const val ARG_MONTH = "arg_month"

        fun newInstance(month: YearMonth) =
            HomeHistoryMonthComposeFragment().apply {
                arguments = Bundle().apply {
                    // Later reads cast this value straight to YearMonth, so the fragment is
                    // expected to be created through newInstance.
                    putSerializable(ARG_MONTH, month)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The result bundle carries either a day or a month. A day key wins when both are present,
        // and a bundle with neither key is ignored.
        setFragmentResultListener("base_calendar_request_key") { _, bundle ->
            if (bundle.containsKey("day_bundle_key")) {
                val date = bundle.getSerializable("day_bundle_key") as LocalDate
                handleAction(HistoryMonthPageAction.LoadDayFragment(date))
            } else if (bundle.containsKey("month_bundle_key")) {
                val month = bundle.getSerializable("month_bundle_key") as YearMonth
                // Replacing the arguments makes later reloads use the picked month instead of the
                // original one. This covers both a recreated view in onViewCreated and a
                // DayDataUpdatedEvent.
                this.arguments = Bundle().apply {
                    putSerializable(ARG_MONTH, month)
                }
                viewModel.getDataForMonth(month)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // Loading is shown until the view model's state flow emits its first value.
                val state by viewModel.state.flowWithLifecycle().collectAsState(
                    initial = HistoryMonthPageState.Loading
                )
                HomeHistoryMonthComposeScreen(
                    viewState = state,
                    actionHandler = ::handleAction,
                    activity = requireActivity() as MainActivity,
                    genericConfigCheck = genericConfigCheck
                )
            }
            // Mirrors the whole ComposeView around its vertical axis.
            rotationY = 180f
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val montToUse = requireArguments().getSerializable(ARG_MONTH) as YearMonth
        viewModel.getDataForMonth(month = montToUse)

        if (this.view != null) {
            viewLifecycleOwner.lifecycleScope.launch {
                // Collection starts each time the view lifecycle reaches STARTED and is cancelled
                // when it drops below that. Actions emitted while the view is stopped are
                // therefore not handled by this collector.
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.action.collect {
                        handleAction(it)
                    }
                }
            }
        }
    }

    private fun handleAction(action: HistoryMonthPageAction) {
        // The when is used as an expression so .exhaustive can apply to it. The else branch means
        // any action not listed here is ignored.
        when (action) {
            // HomeFragment turns the pager to day pages and opens the picked day.
            is HistoryMonthPageAction.LoadDayFragment -> EventBus.getDefault().post(DayClickedEvent(action.localDate))
            // Opens the month pager in breakdown mode and adds it to the back stack. If the view
            // model has no current month, a generic error toast is shown instead.
            HistoryMonthPageAction.LaunchBreakdownDetail -> {
                val currentMonth = viewModel.currentMonth
                if (currentMonth != null)
                    (requireActivity() as MainActivity).showSubFragment(
                    DayMonthPagerFragment.newInstance(
                        getString(R.string.history_breakdown),
                        null,
                        dayOrMonth = DayOrMonth.Month(currentMonth),
                        DateAdapter.DatePagerFragmentMode.BREAKDOWN
                    ), addToBackStack = true
                )
                else
                    Toast.makeText(
                        context,
                        R.string.generic_error,
                        Toast.LENGTH_SHORT
                    ).show()
            }
            HistoryMonthPageAction.LaunchViewAllDrinkLog -> {
                if (viewModel.currentMonth == null) {
                    Toast.makeText(
                        context,
                        R.string.generic_error,
                        Toast.LENGTH_SHORT
                    ).show()
                } else {}
            }
            // Works like the breakdown branch but uses hydration score mode. When no month is
            // loaded, nothing happens and no message is shown.
            HistoryMonthPageAction.LaunchViewAllHydrationScore -> {
                val currentMonth = viewModel.currentMonth
                if (currentMonth != null)
                    (requireActivity() as MainActivity).showSubFragment(
                    DayMonthPagerFragment.newInstance(
                        getString(R.string.hydration_score),
                        null,
                        DayOrMonth.Month(currentMonth),
                        DateAdapter.DatePagerFragmentMode.HYDRATION_SCORE
                    ), addToBackStack = true
                ) else {}
            }
            else -> {}
        }.exhaustive
    }

    override fun onResume() {
        super.onResume()
        // Registration is paired with the unregister in onPause. Because the subscriber is sticky,
        // registering immediately delivers the last posted DayDataUpdatedEvent, so a resume can
        // reload the month.
        EventBus.getDefault().register(this)
        (activity as? MainActivity)?.hideNavBar()
    }

    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onDayDataUpdatedEvent(event: DayDataUpdatedEvent) {
        // A null dayList is ignored. Any non-null list, even an empty one, reloads the whole month
        // stored in the arguments.
        if (event.dayList != null) {
            val montToUse = requireArguments().getSerializable(ARG_MONTH) as YearMonth
            viewModel.getDataForMonth(month = montToUse)
        }
    }
}
