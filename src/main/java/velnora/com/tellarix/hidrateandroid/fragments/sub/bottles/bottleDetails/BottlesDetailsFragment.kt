/*
 * Shows the detail screen for one bottle as a Compose UI hosted in a Fragment, with
 * BottlesViewModel holding the state and deciding what happens. The id and name come from the
 * arguments that createInstance sets. The view model's state feeds BottlesScreen, and user input
 * goes back through setAction. The fragment collects the view model's action stream and carries
 * out the steps that need the MainActivity or the Fragment itself, such as navigation, dialogs and
 * context-bound calls. While resumed, it listens on the default EventBus, and most events ask the
 * view model to reload details for the stored bottle id.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.bottleDetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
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
import velnora.com.tellarix.hidrateandroid.activities.secret.SecretSettingsFragment
import velnora.com.tellarix.hidrateandroid.analytics.AnalyticsHelper
import velnora.com.tellarix.hidrateandroid.bus.events.BottlesChangedEvent
import velnora.com.tellarix.hidrateandroid.bus.events.DebugByteEvent
import velnora.com.tellarix.hidrateandroid.bus.events.LaunchMapForBottleEvent
import velnora.com.tellarix.hidrateandroid.bus.events.LowBatteryEvent
import velnora.com.tellarix.hidrateandroid.bus.events.SnoozeUpdatedEvent
import velnora.com.tellarix.hidrateandroid.compose_extensions.flowWithLifecycle
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.glows.GlowRemindersFragment
import velnora.com.tellarix.hidrateandroid.fragments.splashpage.SplashPageFragment
import velnora.com.tellarix.hidrateandroid.glowStudio.color.GlowStudioFragment
import velnora.com.tellarix.hidrateandroid.parse.TellarixBottle
import velnora.com.tellarix.hidrateandroid.views.LiquidListBottomSheetDialogFragment
import velnora.com.tellarix.hidrateandroid.views.SnoozeBottleDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint(androidx.fragment.app.Fragment::class)
class BottlesDetailsFragment : Hilt_BottlesDetailsFragment() , LiquidListBottomSheetDialogFragment.Listener {

    /**
     * Taken from the arguments in onCreateView and replaced after a rename. setupMenu shows it as
     * the toolbar title.
     */
    private lateinit var bottleName: String
    /**
     * Read in onResume and in every EventBus handler, so it must be set by onCreateView before
     * either of them runs.
     */
    private lateinit var bottleId: String

    private val viewModel: BottlesViewModel by viewModels()

    companion object {
        private const val KEY_BOTTLE_ID = "bottle_id"
        private const val KEY_BOTTLE_NAME = "bottle_name"
        // Builds the fragment with both values in its arguments. onCreateView calls
        // requireArguments, so an instance made any other way fails there.
        fun createInstance(bottleId: String, bottleName: String): BottlesDetailsFragment {
            val bundle = Bundle()
            bundle.putString(KEY_BOTTLE_ID, bottleId)
            bundle.putString(KEY_BOTTLE_NAME, bottleName)
            return BottlesDetailsFragment().apply {
                arguments = bundle
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        MainActivity.analyticsHelper.reportScreen(AnalyticsHelper.SCREEN_BOTTLES_DETAILS)
        // A missing key gives the empty-string default instead of null, so both lateinit fields
        // are always set once this runs.
        bottleId = requireArguments().getString(KEY_BOTTLE_ID, "")
        bottleName = requireArguments().getString(KEY_BOTTLE_NAME, "")

        // A snapshot of the current state serves as the initial value, so the first composition
        // has data before the collected flow emits.
        val args = viewModel.state.value
        return ComposeView(requireContext()).apply {
            setContent {
                // Each new state recomposes BottlesScreen. Screen events go back to the view model
                // through setAction and may come out again as actions for handleAction.
                val state by viewModel.state.flowWithLifecycle().collectAsState(initial = args)

                TellarixTheme {
                    BottlesScreen(state, viewModel::setAction)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        collectFromViewModel()
    }

    private fun collectFromViewModel() {
        // Tied to the view lifecycle, not the fragment's own lifecycle. Collection pauses below
        // STARTED and is cancelled with the view, so a recreated view starts fresh collectors
        // instead of stacking them.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.action.collect {
                handleAction(it)
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.effect.collect {
                handleEffect(it)
            }
        }
    }

    /**
     * Does nothing when the fragment has no activity. Every branch that navigates or shows UI
     * needs the MainActivity reference.
     */
    private suspend fun handleAction(action: BottlesViewModel.BottlesAction) {
        val mainActivity = activity as MainActivity? ?: return
        when (action) {
            is BottlesViewModel.BottlesAction.Back -> mainActivity.onBackPressed()
            is BottlesViewModel.BottlesAction.ChangeBottleName -> {
                viewModel.changeName(requireContext(), action.bottle)
            }
            is BottlesViewModel.BottlesAction.ChangeDrinkType -> {
                viewModel.changeDrinkType(mainActivity, this, action.bottle)
            }
            is BottlesViewModel.BottlesAction.ChangeGlowColor -> {
                viewModel.changeGlowColor(mainActivity, action.bottle)
            }
            is BottlesViewModel.BottlesAction.ChangedName -> {
                // The new name is kept in the field and pushed to the toolbar at once through
                // setupMenu.
                bottleName = action.name
                setupMenu()

                // The arguments are rebuilt with the new name and the same id, so a recreated
                // fragment reads the renamed value in onCreateView rather than the old one.
                val args = Bundle()
                args.putString(KEY_BOTTLE_NAME, action.name)
                args.putString(KEY_BOTTLE_ID, bottleId)
                arguments = args

                Toast.makeText(
                    requireContext(),
                    getString(R.string.bottle_name_changed),
                    Toast.LENGTH_SHORT
                ).show()
            }
            is BottlesViewModel.BottlesAction.Help -> viewModel.learnAboutBottle(mainActivity)
            is BottlesViewModel.BottlesAction.OpenGlowStudio -> {
                // The hasGlowStudio flag on the action picks the target: the glow studio screen
                // when true, the splash page otherwise. Either one is opened as a sub-fragment.
                mainActivity.showSubFragment(
                    if (action.hasGlowStudio) GlowStudioFragment.newInstance() else SplashPageFragment.createInstance(),
                    true
                )
            }
            is BottlesViewModel.BottlesAction.Recalibrate -> {
                viewModel.recalibrate(action.bottle)
            }
            is BottlesViewModel.BottlesAction.SetGlowReminders -> {
                mainActivity.showSubFragment(
                    GlowRemindersFragment.newInstance(action.bottle),
                    true
                )
            }
            is BottlesViewModel.BottlesAction.Snooze -> {
                // The dialog's result goes back through setAction, so it reaches the view model
                // the same way screen events do.
                SnoozeBottleDialog.askToSnooze(
                    mainActivity,
                    action.bottle,
                    true,
                    viewModel::setAction
                )
            }
            is BottlesViewModel.BottlesAction.Unpair -> viewModel.promptUnpair(
                mainActivity,
                action.bottle
            )
            is BottlesViewModel.BottlesAction.UpdateFirmware -> {
                // Firmware updates open SecretSettingsFragment for the bottle, shown as a
                // sub-fragment like the other screens.
                mainActivity.showSubFragment(
                    SecretSettingsFragment.getInstance(
                        action.bottle
                    ), true
                )
            }
            else -> {}
        }
    }

    /**
     * No effect is handled yet. Every value falls through to the empty branch.
     */
    private fun handleEffect(effect: BottlesViewModel.BottlesEffect) {
        when (effect) {
            else -> {}
        }
    }

    override fun onResume() {
        super.onResume()
        // Registering here and unregistering in onPause keep the two calls paired. EventBus throws
        // if an object is registered twice, and events only arrive while the fragment is resumed.
        EventBus.getDefault().register(this)
        setupMenu()
        // Reloads the bottle on every resume, so coming back from the glow, reminder or firmware
        // screens shows current data.
        viewModel.setAction(BottlesViewModel.BottlesAction.InitializeDetails(bottleId))
    }

    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
    }

    private fun setupMenu() {
        // The toolbar lives in the activity layout and is shared, so its back handler is set again
        // each time this screen takes over the bar.
        requireActivity().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            (activity as? MainActivity)?.onBackPressed()
        }

        // Casts without a check, so this throws if the host is not MainActivity. invalidateMenu
        // then rebuilds the options menu to match the nav bar state.
        val mainActivity = requireActivity() as MainActivity
        mainActivity.setNavBar(true, true, false, bottleName)
        requireActivity().invalidateMenu()
    }

    /**
     * Called when the liquid list sheet closes. It forwards the returned bottle to the view model
     * as UpdateBottle with the flag set to true.
     */
    override fun onSheetDismissed(bottle: TellarixBottle) {
        viewModel.setAction(BottlesViewModel.BottlesAction.UpdateBottle(bottle, true))
    }

    /**
     * Like the low-battery, debug-byte and snooze handlers below, this only reloads details for
     * the stored id. It runs on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBottlesChangedEvent(event: BottlesChangedEvent) {
        viewModel.setAction(BottlesViewModel.BottlesAction.InitializeDetails(bottleId))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDebugByteEvent(event: DebugByteEvent) {
        viewModel.setAction(BottlesViewModel.BottlesAction.InitializeDetails(bottleId))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLowBatteryEvent(event: LowBatteryEvent) {
        viewModel.setAction(BottlesViewModel.BottlesAction.InitializeDetails(bottleId))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMapEvent(event: LaunchMapForBottleEvent) {
        // The map request is handed to the view model along with the activity, without any reload.
        viewModel.findMyBottle(requireActivity(), event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSnoozeUpdatedEvent(event: SnoozeUpdatedEvent) {
        viewModel.setAction(BottlesViewModel.BottlesAction.InitializeDetails(bottleId))
    }
}
