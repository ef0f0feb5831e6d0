/*
 * Shows the glow reminder sound settings for one bottle as a Compose screen. The bottle comes from
 * the fragment arguments written by newInstance and read in onCreate. The composable reports user
 * input through viewModel.setAction. The fragment collects viewModel.action and routes each action
 * to the matching view model call. Screen state flows from viewModel.state into
 * SoundReminderScreen, and the main activity's navigation bar is hidden on every resume.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.glows

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import velnora.com.design.theme.TellarixTheme
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity
import velnora.com.tellarix.hidrateandroid.analytics.AnalyticsHelper
import velnora.com.tellarix.hidrateandroid.compose_extensions.flowWithLifecycle
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.glows.SoundReminderViewModel.SoundReminderAction
import velnora.com.tellarix.hidrateandroid.parse.TellarixBottle

@AndroidEntryPoint(Fragment::class)
class SoundRemindersFragment : Hilt_SoundRemindersFragment() {

    private val viewModel: SoundReminderViewModel by viewModels()

    /**
     * Set only when the arguments contain KEY_BOTTLE; without it, the read in onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bottle: TellarixBottle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            if (it.containsKey(KEY_BOTTLE)) {
                // The non-null assertion throws if the key is present but holds a null value.
                bottle = it.getParcelable(KEY_BOTTLE)!!
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        MainActivity.analyticsHelper.reportScreen(AnalyticsHelper.SCREEN_GLOW_REMINDER_SETTINGS)
        // The current state is taken as a snapshot so the first composition has content before the
        // lifecycle-aware flow emits.
        val defaultState = viewModel.state.value
        return ComposeView(requireContext()).apply {
            setContent {
                // The flow is collected only while the lifecycle allows it, and the composable
                // recomposes on each new state.
                val state by viewModel.state.flowWithLifecycle().collectAsState(initial = defaultState)
                TellarixTheme {
                    SoundReminderScreen(
                        state,
                        viewModel::setAction
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection is started first, then initialization is requested, and handleAction answers
        // Initialize by calling viewModel.initialize with this fragment's bottle.
        collectFromViewModel()

        viewModel.setAction(SoundReminderAction.Initialize(bottle))
    }

    private fun collectFromViewModel() {
        // Bound to the view lifecycle, so collection is cancelled when the view is destroyed, and
        // it suspends while the view is below STARTED.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.action.collect { action ->
                handleAction(action)
            }
        }
    }

    private suspend fun handleAction(action: SoundReminderAction) {
        when (action) {
            is SoundReminderAction.Initialize -> viewModel.initialize(bottle)
            is SoundReminderAction.Back -> requireActivity().onBackPressed()
            is SoundReminderAction.SoundClicked -> viewModel.setSound(action.sound)
            is SoundReminderAction.TestSound -> viewModel.testSound()
            is SoundReminderAction.PlaySound -> viewModel.playSound(action.sound)
            is SoundReminderAction.VolumeChanged -> viewModel.setVolume(action.volume)
            is SoundReminderAction.GlowRemindersToggled -> {
                // Any type string other than these three is ignored, and no toggle is applied.
                when (action.type) {
                    "s_sip" -> viewModel.toggleSipSound(action.enabled)
                    "s_all" -> viewModel.toggleAllSounds(action.enabled)
                    "s_celebration" -> viewModel.toggleCelebrationSound(action.enabled)
                }
            }
            // ChooseSoundClicked and GetPremium are handled by the view model.
            else -> {}
        }
    }

    /**
     * Hides the main activity's navigation bar
     */
    private fun setupMenu() {
        val activity = requireActivity() as MainActivity?
        activity ?: return
        activity.hideNavBar()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume so the bar is hidden again after returning from another screen.
        setupMenu()
    }

    companion object {
        private const val KEY_BOTTLE = "bottle"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment SoundRemindersFragment.
         */
        fun newInstance(bottle: TellarixBottle): SoundRemindersFragment {
            val fragment = SoundRemindersFragment()
            val args = Bundle()
            // Stored under the same key that onCreate checks, which is the only path shown that
            // sets bottle.
            args.putParcelable(KEY_BOTTLE, bottle)
            fragment.arguments = args
            return fragment
        }
    }
}
