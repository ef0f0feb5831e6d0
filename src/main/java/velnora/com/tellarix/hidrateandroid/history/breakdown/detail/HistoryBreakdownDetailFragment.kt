/*
 * Shows a history breakdown for one day or one month in a Compose screen, fed by a view model's
 * state flow. The day or month comes in as a fragment argument and is fetched when the view is
 * created. Choices made in the calendar bottom sheet come back as fragment results. Each one
 * replaces the argument, starts a new fetch and is passed on under a second request key. Screen
 * actions come back through handleAction, which pops the back stack, opens a calendar sheet or
 * updates the view model's selected index.
 */
package velnora.com.tellarix.hidrateandroid.history.breakdown.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import com.tellarix.exhaustive
import dagger.hilt.android.AndroidEntryPoint
import velnora.com.tellarix.hidrateandroid.compose_extensions.flowWithLifecycle
import velnora.com.tellarix.hidrateandroid.history.calendar.CalendarBottomSheetFragment
import velnora.com.tellarix.hidrateandroid.history.calendar.HistoryCalendarItem
import java.time.LocalDate
import java.time.YearMonth

@AndroidEntryPoint(androidx.fragment.app.Fragment::class)
class HistoryBreakdownDetailFragment : Hilt_HistoryBreakdownDetailFragment() {

    private val viewModel by viewModels<HistoryBreakdownDetailViewModel>()
    /**
     * The lazy delegate reads this once and caches it, so it keeps the first argument even after
     * the result listener replaces the arguments. It throws if the argument is missing or is not a
     * BreakdownDetailDisplay.
     */
    private val display by lazy { requireNotNull(arguments?.get(ARG_DISPLAY) as? BreakdownDetailDisplay) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fragment result listeners deliver results only while this fragment is at least started,
        // so a calendar choice is handled once it is back on screen.
        setFragmentResultListener("breakdown_calendar_request_key") { _, bundle ->
            if (bundle.containsKey("day_bundle_key")) {
                val date = bundle.getSerializable("day_bundle_key") as LocalDate
                val day = BreakdownDetailDisplay.Day(date)
                // Overwriting the arguments makes any later view recreation fetch this day instead
                // of the display the fragment was opened with.
                arguments = bundleOf(ARG_DISPLAY to day)
                viewModel.fetchDataForDisplay(day)
                // Forward the selection under the base calendar request key
                setFragmentResult("base_calendar_request_key", bundleOf("day_bundle_key" to date))
            } else if (bundle.containsKey("month_bundle_key")) {
                val month = bundle.getSerializable("month_bundle_key") as YearMonth
                val month1 = BreakdownDetailDisplay.Month(month)
                arguments = bundleOf(ARG_DISPLAY to month1)
                viewModel.fetchDataForDisplay(month1)
                // Forward the selection under the base calendar request key
                setFragmentResult("base_calendar_request_key", bundleOf("month_bundle_key" to month))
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
                // Loading is the initial value, so the first composition shows the loading state
                // until the view model emits.
                val state = viewModel.state.flowWithLifecycle().collectAsState(HistoryBreakdownDetailState.Loading)
                HistoryBreakdownDetailScreen(viewState = state.value, actionHandler = ::handleAction)
            }
            // Mirrors the whole Compose view horizontally around its vertical axis.
            rotationY = 180f
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses the current arguments first, which the result listener may have replaced, and falls
        // back to the cached display.
        viewModel.fetchDataForDisplay(arguments?.get(ARG_DISPLAY) as? BreakdownDetailDisplay ?: display)
    }

    private fun handleAction(action: HistoryBreakdownAction) {
        // The when is used as an expression with exhaustive, so adding an action subtype without a
        // branch here fails to compile.
        when (action) {
            // Pops the activity's fragment back stack rather than using this fragment's parent
            // manager.
            HistoryBreakdownAction.PopBackStack -> requireActivity().supportFragmentManager.popBackStack()
            is HistoryBreakdownAction.LaunchDayCalendarBottomSheet -> CalendarBottomSheetFragment.newInstance(HistoryCalendarItem.DAY, action.localDate)
                .show(parentFragmentManager, "CalendarBottomSheetFragment")
            is HistoryBreakdownAction.LaunchMonthCalendarBottomSheet -> CalendarBottomSheetFragment.newInstance(HistoryCalendarItem.MONTH, month = action.yearMonth)
                .show(parentFragmentManager, "CalendarBottomSheetFragment")
            is HistoryBreakdownAction.UpdateWithIndex -> viewModel.updateSelectedIndex(action.index)
        }.exhaustive
    }

    companion object {
        private const val ARG_DISPLAY = "arg_display"

        /**
         * Stores the display with putParcelable under ARG_DISPLAY, the same key that display and
         * onViewCreated read back.
         */
        fun newInstance(breakdownDetailDisplay: BreakdownDetailDisplay) = HistoryBreakdownDetailFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ARG_DISPLAY, breakdownDetailDisplay)
            }
        }
    }
}
