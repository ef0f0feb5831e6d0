/*
 * Shows the goal history for one day or one month as a list, in a Compose view hosted by a
 * fragment. newInstance stores a DayOrMonth and an optional day id in the arguments. onCreate
 * reads them to start either a day fetch or a month fetch in the view model, and onViewCreated
 * then asks the view model to refresh with the same DayOrMonth. The Compose content renders the
 * view model's state. One-off actions from the view model are collected while the view is started:
 * refresh requests call refreshData again, and error actions show a toast.
 */
package velnora.com.tellarix.hidrateandroid.history.goal.detail

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.tellarix.exhaustive
import dagger.hilt.android.AndroidEntryPoint
import velnora.com.tellarix.hidrateandroid.compose_extensions.flowWithLifecycle
import velnora.com.tellarix.hidrateandroid.history.goal.GoalHistoryLogViewModel
import velnora.com.tellarix.hidrateandroid.history.goal.state.GoalHistoryAction
import velnora.com.tellarix.hidrateandroid.history.goal.state.GoalHistoryState
import velnora.com.tellarix.hidrateandroid.history.shared.DayOrMonth
import kotlinx.coroutines.launch

/**
 * Fragment showing the goal history of a day or a month in list form.
 */

@AndroidEntryPoint(androidx.fragment.app.Fragment::class)
class GoalHistoryViewAllFragment : Hilt_GoalHistoryViewAllFragment() {

    /**
     * Scoped to this fragment, so the same view model and its state are reused across
     * configuration changes.
     */
    private val viewModel: GoalHistoryLogViewModel by viewModels()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        lifecycleScope.launchWhenCreated {
            // Throws if the argument is missing or is not a DayOrMonth, so the fragment must be
            // built through newInstance.
            val dayOrMonth = requireNotNull(arguments?.get(ARG_DAY_OR_MONTH) as? DayOrMonth)
            when (dayOrMonth) {
                is DayOrMonth.Day -> {
                    val dayId = arguments?.getString(ARG_DAY_ID)
                    // A Day built with a null dayId cannot be fetched and puts the view model into
                    // its error state instead; a Month never reads the day id.
                    if (dayId != null) {
                        viewModel.fetchDay(dayOrMonth.value, dayId)
                    } else {
                        viewModel.showErrorState()
                    }
                }
                is DayOrMonth.Month -> { viewModel.fetchMonthGoalHistory(dayOrMonth.value) }
            }
        }

        
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Create a composable view for this fragment
        val composeView = ComposeView(requireContext()).apply {
            // Read once when the view is created and used as the first composed value until the
            // flow emits.
            val initialState = viewModel.state.value
            setContent {
                val state: GoalHistoryState by viewModel.state
                    .flowWithLifecycle()
                    .collectAsState(initialState)
                Box (modifier = Modifier.padding(vertical = 16.dp), contentAlignment = Alignment.TopStart){
                    GoalHistoryViewAllScreen(viewState = state)
                }
            }
        }

        composeView.rotationY = 180f
        return composeView
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        viewLifecycleOwner.lifecycleScope.launch {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // API 33 and above use the typed getParcelable. Older versions cast the untyped
                // result, and any non-DayOrMonth value becomes null there.
                viewModel.refreshData(requireArguments().getParcelable(ARG_DAY_OR_MONTH, DayOrMonth::class.java))
            } else {
                viewModel.refreshData(requireArguments().getParcelable<Parcelable>(ARG_DAY_OR_MONTH) as? DayOrMonth)
            }

            // Suspends until the view is destroyed, collecting only while the view is at least
            // STARTED and restarting the collection each time it returns to STARTED.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {

                viewModel.action.collect { action ->
                    handleAction(action)
                }
            }
        }
    }


    private fun handleAction(action: GoalHistoryAction) {
        when (action) {
            is GoalHistoryAction.RefreshData -> {
                // handleAction is not a suspend function, so the refresh runs in its own coroutine
                // tied to the view's lifecycle.
                viewLifecycleOwner.lifecycleScope.launch {
                    // An action without its own DayOrMonth falls back to the one in the fragment
                    // arguments.
                    if (action.dayOrMonth != null) {
                        viewModel.refreshData(action.dayOrMonth)
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            viewModel.refreshData(requireArguments().getParcelable(ARG_DAY_OR_MONTH, DayOrMonth::class.java))
                        } else {
                            viewModel.refreshData(requireArguments().getParcelable<Parcelable>(ARG_DAY_OR_MONTH) as? DayOrMonth)
                        }
                    }
                }
            }

            is GoalHistoryAction.DisplayErrorToast -> {
                Toast.makeText(context, action.message, Toast.LENGTH_SHORT).show()
            }

        }.exhaustive
    }

    companion object {
        private const val ARG_DAY_OR_MONTH = "arg_day_or_month"
        private const val ARG_DAY_ID = "arg_day_id"

        /**
         * Passing a null dayId together with a Day leads onCreate to show the error state.
         */
        fun newInstance(dayId: String?, dayOrMonth: DayOrMonth): GoalHistoryViewAllFragment {
            val args = Bundle()
                .apply {
                    putString(ARG_DAY_ID, dayId)
                    putParcelable(ARG_DAY_OR_MONTH, dayOrMonth)
                }
            return GoalHistoryViewAllFragment().apply { arguments = args }
        }
    }
}
