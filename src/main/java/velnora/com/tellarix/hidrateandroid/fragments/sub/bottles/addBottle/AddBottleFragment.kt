/*
 * Shows a Compose screen for picking a bottle type to add and routes the picked bottle to the next
 * step. onCreateView renders AddBottleScreen from the view model's state and sends screen input to
 * setAction, while onViewCreated starts coroutines that feed the view model's action and effect
 * flows into handleAction and handleEffect. A clicked tap bottle is either inserted directly and
 * reported to MainActivity through a fragment result, or opens AddTapBottleFragment, and any other
 * bottle opens PairBottleFragment; both screens are requested over EventBus. onResume sends
 * Initialize and hides the bottom navigation, and onPause shows it again.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.addBottle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import velnora.com.design.theme.TellarixTheme
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity
import velnora.com.tellarix.hidrateandroid.activities.main.MainResultActionFragment
import velnora.com.tellarix.hidrateandroid.analytics.AnalyticsHelper
import velnora.com.tellarix.hidrateandroid.bus.events.ShowAddBottleFragmentEvent
import velnora.com.tellarix.hidrateandroid.compose_extensions.flowWithLifecycle
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.addBottle.AddBottleViewModel.AddBottleAction
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.addBottle.AddBottleViewModel.AddBottleEffect
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.addTapBottle.AddTapBottleFragment
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.pairBottles.PairBottleFragment
import velnora.com.tellarix.hidrateandroid.parse.TellarixBottle
import velnora.com.tellarix.hidrateandroid.parse.User
import velnora.com.tellarix.hidrateandroid.tapToTrack.TapToTrackSizeSelectionViewModel
import org.greenrobot.eventbus.EventBus

@AndroidEntryPoint(androidx.fragment.app.Fragment::class)
class AddBottleFragment : Hilt_AddBottleFragment() {

    internal val viewModel: AddBottleViewModel by viewModels()
    private val addTapBottleViewModel: TapToTrackSizeSelectionViewModel by viewModels()

    /**
     * Defaults to false when the fragment was built with no arguments, as the no-argument
     * newInstance does.
     */
    private val isTapOnly: Boolean by lazy {
        arguments?.getBoolean(ARG_TAP_ONLY, false) ?: false
    }

    /**
     * Stays null unless the two-argument newInstance put a bottle into the arguments.
     */
    private val tapBottle: TellarixBottle? by lazy {
        if (arguments?.containsKey(ARG_BOTTLE) == true) {
            arguments?.getParcelable(ARG_BOTTLE)
        } else {
            null
        }
    }

    companion object {
        private const val ARG_TAP_ONLY = "arg_tap_only"
        private const val ARG_BOTTLE = "arg_bottle"

        fun newInstance() = AddBottleFragment()

        /**
         * Supplies both arguments that handleAction needs before it can insert a tap bottle
         * directly rather than opening AddTapBottleFragment.
         */
        fun newInstance(
            addTapBottle: Boolean, tapBottle: TellarixBottle
        ) = AddBottleFragment().apply {
            arguments = bundleOf(
                ARG_TAP_ONLY to addTapBottle,
                ARG_BOTTLE to tapBottle,
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        MainActivity.analyticsHelper.reportScreen(AnalyticsHelper.SCREEN_ADD_BOTTLE)

        // Gives collectAsState a starting value so the first composition has a state before the
        // flow emits.
        val initialState = viewModel.state.value

        return ComposeView(requireContext()).apply {
            setContent {
                val state by viewModel.state.flowWithLifecycle().collectAsState(initialState)

                TellarixTheme {
                    AddBottleScreen(
                        state = state,
                        actionHandler = viewModel::setAction,
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        collectFromViewModel()
    }

    private fun collectFromViewModel() {
        // Each flow gets its own coroutine because collect suspends for as long as the flow runs,
        // so a second collect after it in one coroutine would never start. Both are tied to the
        // view lifecycle and pause while it is below STARTED.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.action.collect { handleAction(it) }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.effect.collect { handleEffect(it) }
        }
    }

    internal fun handleEffect(effect: AddBottleEffect) {}

    /**
     * Does nothing unless the host activity is a MainActivity, and reacts only to BottleClicked.
     */
    internal suspend fun handleAction(action: AddBottleAction) {
        (activity as MainActivity?)?.let {
            when (action) {
                is AddBottleAction.BottleClicked -> {
                    if (action.bottleConfig.isTap) {
                        // With addTapBottle = true and a bottle given, a tap config of sizeMl 500
                        // inserts that bottle at 500 ml and posts the result. A tap config without
                        // both arguments opens AddTapBottleFragment, and a non-tap config goes to
                        // pairing.
                        if (isTapOnly && tapBottle != null) {
                            // Needs a signed-in user, because getCurrentUser()!! throws when it
                            // returns null.
                            addTapBottleViewModel.insertBottle(
                                tapBottle!!,
                                action.bottleConfig.sizeMl,
                                false,
                                User.getCurrentUser()!!.userId,
                                requireContext()
                            )
                            // A listener registered under the request key "MainActivity" receives
                            // the serial number wrapped in BestPractices under "FragmentKey".
                            setFragmentResult(
                                "MainActivity",
                                bundleOf(
                                    "FragmentKey" to MainResultActionFragment.BestPractices(
                                        tapBottle!!.serialNumber
                                    )
                                )
                            )
                        } else {
                            EventBus.getDefault().post(
                                ShowAddBottleFragmentEvent(
                                    AddTapBottleFragment.newInstance(action.bottleConfig)
                                )
                            )
                        }
                    } else {
                        EventBus.getDefault().post(
                            ShowAddBottleFragmentEvent(
                                PairBottleFragment.newInstance(action.bottleConfig)
                            )
                        )
                    }
                }
                else -> Unit
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen sends Initialize again with the same
        // tap-only flag.
        viewModel.setAction(AddBottleAction.Initialize(isTapOnly))
        setupMenu()
    }

    override fun onPause() {
        super.onPause()
        // Gives the bottom navigation back that setupMenu hid while this screen was showing.
        val activity = requireActivity() as MainActivity? ?: return
        activity.showBottomNav(true)
    }

    private fun setupMenu() {
        val activity = requireActivity() as MainActivity? ?: return
        activity.setNavBar(true, true, false, getString(R.string.nav_bar_title_add_bottle))
        activity.invalidateMenu()
        activity.showBottomNav(false)

        // Finds the toolbar in the activity's layout and makes its navigation button act as a back
        // press.
        val toolbar = requireActivity().findViewById<View>(R.id.toolbar) as Toolbar
        toolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }
    }
}
