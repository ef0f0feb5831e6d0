/*
 * Shows a bottle's glow reminder settings as a Compose screen backed by GlowReminderViewModel.
 * newInstance puts the bottle into the arguments, and onCreate reads it back. onCreateView draws
 * the view model's state and passes user events to setAction. Once the view exists, the fragment
 * collects viewModel.action and sends each action to a matching view model method, starting with
 * an Initialize that carries the bottle. Each time the fragment resumes, it sets up the host
 * activity's toolbar again.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.glows

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import velnora.com.design.theme.TellarixTheme
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity
import velnora.com.tellarix.hidrateandroid.analytics.AnalyticsHelper
import velnora.com.tellarix.hidrateandroid.compose_extensions.flowWithLifecycle
import velnora.com.tellarix.hidrateandroid.parse.TellarixBottle

@AndroidEntryPoint(androidx.fragment.app.Fragment::class)
class GlowRemindersFragment : Hilt_GlowRemindersFragment() {
    private val viewModel : GlowReminderViewModel by viewModels()

    /**
     * Set only when the arguments contain KEY_BOTTLE, so building the fragment without newInstance
     * leaves it unset, and onViewCreated then throws UninitializedPropertyAccessException.
     */
    private lateinit var bottle: TellarixBottle

    companion object {
        private const val KEY_BOTTLE = "bottle"

        fun newInstance(bottle: TellarixBottle): GlowRemindersFragment {
            val newFragment = GlowRemindersFragment()
            val args = Bundle()
            args.putParcelable(KEY_BOTTLE, bottle)
            newFragment.arguments = args
            return newFragment
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            // The !! throws if the key is present but its stored value is null.
            if (containsKey(KEY_BOTTLE)) bottle = getParcelable(KEY_BOTTLE)!!
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        MainActivity.analyticsHelper.reportScreen(AnalyticsHelper.SCREEN_GLOW_REMINDER_SETTINGS)
        // Read once so the first composition has a value before the lifecycle-aware flow emits.
        val initialState = viewModel.state.value
        return ComposeView(requireContext()).apply {
            setContent {
                // Each new emission updates state, which recomposes the screen.
                val state by viewModel.state.flowWithLifecycle().collectAsState(initial = initialState)

                TellarixTheme {
                    // UI events go to setAction; the fragment responds only to actions it later
                    // receives from viewModel.action in handleAction.
                    GlowReminderScreen(state = state, actionHandler = viewModel::setAction)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection is set up before Initialize is sent.
        collectFromViewModel()
        viewModel.setAction(GlowReminderViewModel.GlowReminderAction.Initialize(bottle))
    }


    private fun collectFromViewModel() {
        // The collector is bound to the view lifecycle: it is suspended below STARTED and
        // cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.action.collect { action ->
                handleAction(action)
            }
        }
    }

    private suspend fun handleAction(action: GlowReminderViewModel.GlowReminderAction) {
        when (action) {
            is GlowReminderViewModel.GlowReminderAction.Initialize -> {
                viewModel.initialize(bottle)
            }
            is GlowReminderViewModel.GlowReminderAction.GlowsPerDayChanged -> {
                // The dialog needs the activity, and requireActivity throws if the fragment is
                // detached.
                viewModel.showSetGlowsPerDayDialog(requireActivity())
            }
            is GlowReminderViewModel.GlowReminderAction.GlowTypeToggled -> {
                viewModel.changeGlowType(action)
            }
            is GlowReminderViewModel.GlowReminderAction.AlwaysRemindMeClicked -> {
                viewModel.toggleAlwaysRemindMeOn()
            }
            is GlowReminderViewModel.GlowReminderAction.OnlyWhenBehindClicked -> {
                viewModel.toggleAlwaysRemindMeOff()
            }
            is GlowReminderViewModel.GlowReminderAction.GlowConfirmationToggled -> {
                // Any type other than "sip" or "celebration" is ignored.
                when (action.type) {
                    "sip" -> {
                        viewModel.toggleSipGlow(action.enabled)
                    }
                    "celebration" -> {
                        viewModel.toggleCelebrationGlow(action.enabled)
                    }
                }
            }
            is GlowReminderViewModel.GlowReminderAction.GlowFrequencyChanged -> {
                viewModel.updateGlowFrequency(action)
            }
            // The reminder switches work like the confirmation ones.
            is GlowReminderViewModel.GlowReminderAction.GlowRemindersToggled -> when (action.type) {
                "sip" -> viewModel.toggleSipGlow(action.enabled)
                "celebration" -> viewModel.toggleCelebrationGlow(action.enabled)
            }
        }
    }

    private fun setupMenu() {
        val toolbar = requireActivity().findViewById<Toolbar>(R.id.toolbar)
        // The back arrow goes through MainActivity's back handling; under any other activity the
        // safe cast makes the click do nothing.
        toolbar.setNavigationOnClickListener {
            (activity as? MainActivity)?.onBackPressed()
        }
        (activity as? MainActivity)?.setNavBar(
            displayMenu = true,
            displayAsBack = true,
            isFragmentView = false,
            title = getString(R.string.bottle_glow_reminders)
        )
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the title and nav bar come back after another screen has
        // changed them.
        setupMenu()
    }
}
