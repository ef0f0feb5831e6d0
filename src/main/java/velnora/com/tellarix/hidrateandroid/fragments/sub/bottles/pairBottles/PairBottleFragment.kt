/*
 * Hosts the bottle pairing screen as a Compose view whose state comes from PairBottleViewModel,
 * and carries out the actions that state's screen sends back through setAction. The fragment
 * collects the view model's action and effect flows while started, running navigation, permission
 * checks and the Bluetooth search. Results of pairing arrive as EventBus events, which are only
 * received between onResume and onPause, and each one is turned into a status or error on the view
 * model. onResume and onPause also pair up the broadcast receiver, the screen-on flag and the
 * bottom navigation bar.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.pairBottles

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import dagger.hilt.android.AndroidEntryPoint

import velnora.com.design.theme.TellarixTheme
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity
import velnora.com.tellarix.hidrateandroid.analytics.AnalyticsHelper
import velnora.com.tellarix.hidrateandroid.ble.BleSyncManager
import velnora.com.tellarix.hidrateandroid.bus.events.AddBottleBleEvents.AddBottleParseError
import velnora.com.tellarix.hidrateandroid.bus.events.AddBottleBleEvents.AddBottleSuccessEvent
import velnora.com.tellarix.hidrateandroid.bus.events.AddBottleBleEvents.BottleAlreadyPairedEvent
import velnora.com.tellarix.hidrateandroid.bus.events.AddBottleBleEvents.BottleBondErrorEvent
import velnora.com.tellarix.hidrateandroid.bus.events.AddBottleBleEvents.BottleConnectionFailEvent
import velnora.com.tellarix.hidrateandroid.bus.events.AddBottleBleEvents.BottleDiscoveredEvent
import velnora.com.tellarix.hidrateandroid.bus.events.AddBottleBleEvents.ScanTimeoutEvent
import velnora.com.tellarix.hidrateandroid.bus.events.AddBottleBleEvents.TooManyBottlesEvent
import velnora.com.tellarix.hidrateandroid.bus.events.ShowAddBottleFragmentEvent
import velnora.com.tellarix.hidrateandroid.compose_extensions.flowWithLifecycle
import velnora.com.tellarix.hidrateandroid.extensions.putEnum
import velnora.com.tellarix.hidrateandroid.fragments.calibrate.CalibrateStartFragment
import velnora.com.tellarix.hidrateandroid.models.AnalyticsEvent
import velnora.com.tellarix.hidrateandroid.parse.BottleConfiguration
import velnora.com.tellarix.hidrateandroid.parse.TellarixBottle
import velnora.com.tellarix.hidrateandroid.parse.User
import velnora.com.tellarix.hidrateandroid.utils.AnalyticsUtils

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint(androidx.fragment.app.Fragment::class)
class PairBottleFragment : Hilt_PairBottleFragment() {
    private val viewModel: PairBottleViewModel by viewModels()

    /**
     * True from the moment startSearch registers the receiver until onPause unregisters it, so
     * each registration is matched by exactly one unregister and stopScan.
     */
    private var isSearching = false
    /**
     * Set by the success event; once true, every later error or status event from the pairing
     * layer is ignored so it cannot overwrite the finished result.
     */
    private var isBottleAdded = false
    /**
     * Set when permissions are granted so the resume that follows skips its Initialize action,
     * which would otherwise reset the search just started.
     */
    private var ignoreNextResume = false
    private lateinit var bottleConfig: BottleConfiguration
    /**
     * Filled by the success event and read by the Calibrate action; stays null until pairing
     * succeeds.
     */
    var bottle: TellarixBottle? = null

    @Inject
    lateinit var bleSyncManager: BleSyncManager

    /**
     * Launched by the view model's permission check; the search is only retried when every
     * requested permission was granted, and a single denial leaves the screen as it is.
     */
    private val requestPermissions =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            if (result.all { it.value }) {
                ignoreNextResume = true
                // checkPermission is false here so handleAction goes straight to startSearch
                // instead of asking for permissions a second time.
                viewModel.setAction(PairBottleViewModel.PairBottleAction.Search(bottleConfig, false))
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (arguments != null && requireArguments().containsKey(KEY_BOTTLE)) {
            // The bottle configuration is passed as its ordinal
            val ordinal = requireArguments().getInt(KEY_BOTTLE)
            // A negative ordinal falls back to PRO_21, so an argument of -1 pairs as that model; a
            // non-negative value indexes the enum directly.
            bottleConfig =
                if (ordinal >= 0) BottleConfiguration.values()[ordinal] else BottleConfiguration.PRO_21
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Read once before composition so collectAsState has a value to show before the
        // lifecycle-aware flow emits.
        val fallbackState = viewModel.state.value
        return ComposeView(requireContext()).apply {
            setContent {
                val state by viewModel.state.flowWithLifecycle().collectAsState(initial = fallbackState)
                TellarixTheme {
                    PairBottleScreen(
                        state,
                        viewModel::setAction,
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        collectFromViewModel()
    }

    private fun startSearch() {
        // Repeated Search actions while already searching do nothing, keeping the receiver
        // registered only once.
        if (!isSearching) {
            isSearching = true
            viewModel.setStatus(PairBottleViewModel.PairingStatus.SEARCHING)
            val filter = IntentFilter().apply {
                addAction(ConnectivityManager.CONNECTIVITY_ACTION)
                addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
                addCategory(Intent.CATEGORY_DEFAULT)
            }
            requireContext().registerReceiver(viewModel.pairBottleReceiver, filter)
        }
    }

    private fun collectFromViewModel() {
        // launchWhenStarted suspends collection while the view is below STARTED, so actions and
        // effects are not handled when the fragment is stopped.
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

    private suspend fun handleAction(action: PairBottleViewModel.PairBottleAction) {
        (activity as MainActivity?)?.let {
            when (action) {
                PairBottleViewModel.PairBottleAction.Back -> {
                    requireActivity().onBackPressed()
                }
                is PairBottleViewModel.PairBottleAction.Calibrate -> {
                    // Pops the whole add-bottle flow, including the entry named ADD_BOTTLE_FLOW;
                    // the calibration screen is only shown when a bottle was stored by the success
                    // event, otherwise the pop is all that happens.
                    parentFragmentManager.popBackStack("ADD_BOTTLE_FLOW", FragmentManager.POP_BACK_STACK_INCLUSIVE)
                    bottle?.let { currentBottle ->
                        val calibrateStartFragment =
                            CalibrateStartFragment.newInstance(currentBottle)
                        EventBus.getDefault()
                            .post(ShowAddBottleFragmentEvent(calibrateStartFragment))
                    }
                }
                is PairBottleViewModel.PairBottleAction.Search -> {
                    // With checkPermission true the view model decides; if it returns false the
                    // permission launcher is involved, and a full grant comes back as Search with
                    // checkPermission false, which reaches startSearch below.
                    if (action.checkPermission) {
                        if (viewModel.checkForPermission(requireActivity() as MainActivity, requestPermissions)) {
                            startSearch()
                        }
                    } else {
                        startSearch()
                    }
                }
                else -> Unit
            }
        }
    }

    private fun handleEffect(effect: PairBottleViewModel.PairBottleEffect) {
        when (effect) {
            is PairBottleViewModel.PairBottleEffect.ShowToast -> {
                // ShowToast is the only effect handled, shown briefly with the view model's
                // message.
                Toast.makeText(requireContext(), effect.message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val currentState = viewModel.state.value
        if (!ignoreNextResume) {
            // A Content state with status DONE or START is kept, so returning to a finished or
            // untouched screen does not restart it; for example a status of SEARCHING leads to
            // Initialize, and any non-Content state always does.
            when (currentState) {
                is PairBottleViewModel.PairBottleState.Content -> if (currentState.status != PairBottleViewModel.PairingStatus.DONE && currentState.status != PairBottleViewModel.PairingStatus.START) {
                    viewModel.setAction(PairBottleViewModel.PairBottleAction.Initialize(bottleConfig))
                }
                else -> {
                    viewModel.setAction(PairBottleViewModel.PairBottleAction.Initialize(bottleConfig))
                }
            }
        } else {
            ignoreNextResume = false
        }
        // Registered here and unregistered in onPause, so pairing events only reach the
        // subscribers below while the fragment is resumed.
        EventBus.getDefault().register(this)
        // Keeps the display awake during pairing; the flag is cleared again in onPause.
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setupMenu()
    }

    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
        // Stops the scan and drops the receiver only if a search was started, then clears
        // isSearching so the next Search action can register again.
        if (isSearching) {
            isSearching = false
            requireContext().unregisterReceiver(viewModel.pairBottleReceiver)
            viewModel.stopScan()
        }
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onStop() {
        super.onStop()
        (requireActivity() as MainActivity?)?.showBottomNav(true) ?: return
    }

    private fun setupMenu() {
        val mainActivity = requireActivity() as MainActivity? ?: return
        val toolbar = requireActivity().findViewById<View>(R.id.toolbar) as Toolbar
        // Without a current user the non-metric bottle name is used.
        val isMetric = User.getCurrentUser()?.isFluidInMetric ?: false
        val nameResId =
            if (isMetric) bottleConfig.defaultNameResMetric else bottleConfig.defaultNameRes
        val subtitle = getString(nameResId)
        mainActivity.setNavBar(true, true, false, subtitle)
        mainActivity.invalidateMenu()
        mainActivity.showBottomNav(false)
        mainActivity.hideNavBar()
        // Toolbar navigation goes through the activity's back handling, the same path as the Back
        // action.
        toolbar.setNavigationOnClickListener {
            mainActivity?.onBackPressed()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddBottleSuccessEvent(addBottleSuccessEvent: AddBottleSuccessEvent) {
        AnalyticsUtils.trackEvent(AnalyticsEvent.ADD_BOTTLE)
        // Marked before the status changes so any error events that follow are ignored by the
        // guards below.
        isBottleAdded = true
        bottle = addBottleSuccessEvent.bottle
        viewModel.setStatus(PairBottleViewModel.PairingStatus.DONE)
        // The bottle is stored first so the Done action and a later Calibrate action both see it.
        viewModel.setAction(PairBottleViewModel.PairBottleAction.Done(bottle!!, bottleConfig))
        // Reports a successful add; failures other than a scan timeout are not reported from this
        // fragment.
        MainActivity.analyticsHelper.reportBottleAddEvent(AnalyticsHelper.BOTTLE_RESULT_SUCCESS)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTooManyBottlesEvent(tooManyBottlesEvent: TooManyBottlesEvent?) {
        if (!isBottleAdded) {
            viewModel.setErrorStatus(PairBottleViewModel.PairingError.TOO_MANY_BOTTLES)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBottleAlreadyPairedEvent(bottleAlreadyPairedEvent: BottleAlreadyPairedEvent) {
        if (!isBottleAdded) {
            viewModel.setErrorStatus(PairBottleViewModel.PairingError.ALREADY_PAIRED)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBottleDiscoveredEvent(bottleDiscoveredEvent: BottleDiscoveredEvent?) {
        // Discovery sets the DONE status, not an error, unless a bottle was already added.
        if (!isBottleAdded) {
            viewModel.setStatus(PairBottleViewModel.PairingStatus.DONE)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBottleBondErrorEvent(bottleBondErrorEvent: BottleBondErrorEvent?) {
        // A bond error also sets DONE rather than an error status.
        if (!isBottleAdded) {
            viewModel.setStatus(PairBottleViewModel.PairingStatus.DONE)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddBottleParseError(addBottleParseError: AddBottleParseError?) {
        // A parse error is shown to the user as a missing internet connection.
        if (!isBottleAdded) {
            viewModel.setErrorStatus(PairBottleViewModel.PairingError.NO_INTERNET)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConnectionFailEvent(bottleConnectionFailEvent: BottleConnectionFailEvent?) {
        if (!isBottleAdded) {
            viewModel.setErrorStatus(PairBottleViewModel.PairingError.NO_CONNECTION)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onScanTimeoutEvent(event: ScanTimeoutEvent?) {
        // A timeout both shows the no-bottles error and reports the timeout result for analytics,
        // only while no bottle has been added.
        if (!isBottleAdded) {
            viewModel.setErrorStatus(PairBottleViewModel.PairingError.NO_BOTTLES)
            MainActivity.analyticsHelper.reportBottleAddEvent(AnalyticsHelper.BOTTLE_RESULT_TIMEOUT)
        }
    }

    companion object {
        private const val KEY_BOTTLE = "bottle"
        /**
         * Stores the configuration under KEY_BOTTLE, which onCreate reads back to set
         * bottleConfig.
         */
        fun newInstance(bottleConfig: BottleConfiguration) =
            PairBottleFragment().apply {
                arguments =
                    Bundle().apply {
                        putEnum(KEY_BOTTLE, bottleConfig)
                    }
            }
    }
}
