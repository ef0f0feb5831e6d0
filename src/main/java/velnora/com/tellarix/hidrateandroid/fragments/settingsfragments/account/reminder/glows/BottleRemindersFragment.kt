/*
 * Shows the glow reminder settings screen for one bottle. It draws a Compose UI from
 * GlowReminderViewModel state and turns the view model's action stream into view-model calls,
 * dialogs and navigation. The bottle comes in as a parcelable argument in onCreate, and every
 * action that needs it reads that one field. UI events go out through viewModel.setAction, come
 * back on viewModel.action, and are dispatched by handleAction while the view is started. One
 * disposable container is shared with the time dialogs; it is cleared with each view and disposed
 * with the fragment.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.glows

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.tellarix.networking.managers.TellarixServiceManager
import dagger.hilt.android.AndroidEntryPoint
import velnora.com.design.theme.TellarixTheme
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity
import velnora.com.tellarix.hidrateandroid.analytics.AnalyticsHelper
import velnora.com.tellarix.hidrateandroid.compose_extensions.flowWithLifecycle
import velnora.com.tellarix.hidrateandroid.fragments.Dialogs.DialogUtils
import velnora.com.tellarix.hidrateandroid.fragments.UpdateGoalUseCase
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.models.ReminderUtils
import velnora.com.tellarix.hidrateandroid.glowStudio.ui.lib.GlowLibUIFragment
import velnora.com.tellarix.hidrateandroid.parse.TellarixBottle
import velnora.com.tellarix.hidrateandroid.parse.isTelink
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

@AndroidEntryPoint(androidx.fragment.app.Fragment::class)
class BottleRemindersFragment : Hilt_BottleRemindersFragment() {
    /**
     * Set only when the arguments hold KEY_BOTTLE, but onViewCreated and several actions read it
     * without checking, so the fragment must be built through newInstance.
     */
    private lateinit var bottle: TellarixBottle

    @Inject
    lateinit var tellarixServiceManager: TellarixServiceManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null && arguments!!.containsKey(KEY_BOTTLE)) {
            // The !! means a null bottle stored by newInstance throws here.
            bottle = requireArguments().getParcelable(KEY_BOTTLE)!!
        }
    }

    private val viewModel: GlowReminderViewModel by viewModels()
    @Inject
    lateinit var updateGoalUseCase: UpdateGoalUseCase
    private val compositeDisposable = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        MainActivity.analyticsHelper.reportScreen(AnalyticsHelper.SCREEN_GLOW_REMINDER_SETTINGS)
        // Seeds collectAsState so the first composition shows the current state instead of waiting
        // for the flow's first emission.
        val initialState = viewModel.state.value
        val composeView = ComposeView(requireContext())

        composeView.setContent {
            val state by viewModel.state.flowWithLifecycle().collectAsState(initialState)
            TellarixTheme {
                // The UI only reports events through setAction; the matching view-model work
                // happens later in handleAction.
                GlowReminderScreen(state = state, actionHandler = viewModel::setAction)
            }
        }
        return composeView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The collector is started before Initialize is sent; handleAction then turns Initialize
        // into viewModel.initialize(bottle).
        collectFromViewModel()
        viewModel.setAction(GlowReminderViewModel.GlowReminderAction.Initialize(bottle))
    }

    private fun collectFromViewModel() {
        // Scoped to the view lifecycle, so the collector is cancelled in onDestroyView and a
        // recreated view starts a new one; collection is suspended while the view is below
        // STARTED.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.action.collect {
                handleAction(it)
            }
        }
    }

    /**
     * Each action maps to one effect: state changes go to the view model, while dialogs need the
     * host Activity.
     */
    private suspend fun handleAction(action: GlowReminderViewModel.GlowReminderAction) {
        when (action) {
            is GlowReminderViewModel.GlowReminderAction.Initialize -> viewModel.initialize(bottle)
            is GlowReminderViewModel.GlowReminderAction.GlowsPerDayChanged -> viewModel.showSetGlowsPerDayDialog(requireActivity())
            is GlowReminderViewModel.GlowReminderAction.GlowFrequencyChanged -> frequencyChanged(action)
            is GlowReminderViewModel.GlowReminderAction.GlowTypeToggled -> viewModel.changeGlowType(action)
            is GlowReminderViewModel.GlowReminderAction.AlwaysRemindMeClicked -> viewModel.toggleAlwaysRemindMeOn()
            is GlowReminderViewModel.GlowReminderAction.OnlyWhenBehindClicked -> viewModel.toggleAlwaysRemindMeOff()
            is GlowReminderViewModel.GlowReminderAction.GlowConfirmationToggled -> toggleGlow(action.type, action.enabled)
            is GlowReminderViewModel.GlowReminderAction.GlowRemindersToggled -> toggleGlow(action.type, action.enabled)
        }
    }

    /**
     * Only "sip" and "celebration" are handled; any other type string does nothing.
     */
    private suspend fun toggleGlow(type: String, enabled: Boolean) {
        when (type) {
            "sip" -> viewModel.toggleSipGlow(enabled)
            "celebration" -> viewModel.toggleCelebrationGlow(enabled)
        }
    }

    private suspend fun frequencyChanged(action: GlowReminderViewModel.GlowReminderAction.GlowFrequencyChanged) {
        // Short glow intervals drain the battery faster, so warn the user first
        if (action.frequency == 15 || action.frequency == 30) {
            DialogUtils.showAlertDialog(R.string.warning, null, null,
                getString(R.string.setting_your_glow_reminders_to_15_minutes_will_cause_your_battery_to_drain_faster_than_usual),
                R.string.got_it)
        }
        // Runs for every frequency, including 15 and 30 after the warning.
        viewModel.updateGlowFrequency(action)
    }

    private fun setupMenu() {
        // Runs on every resume, so the nav bar is hidden again when returning from a sub-screen
        // opened with showSubFragment.
        val activity = requireActivity() as MainActivity? ?: return
        activity.hideNavBar()
    }

    override fun onResume() {
        super.onResume()
        setupMenu()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() disposes the current subscriptions but leaves the container usable for the next
        // view.
        compositeDisposable.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // dispose() is final, so anything added to the container afterwards is disposed at once.
        compositeDisposable.dispose()
    }

    companion object {
        private const val KEY_BOTTLE = "bottle"

        /**
         * Stores the bottle as it is, null included, under KEY_BOTTLE for onCreate to read.
         */
        fun newInstance(bottle: TellarixBottle?): BottleRemindersFragment {
            val fragment = BottleRemindersFragment()
            val args = Bundle()
            args.putParcelable(KEY_BOTTLE, bottle)
            fragment.arguments = args
            return fragment
        }
    }
}
