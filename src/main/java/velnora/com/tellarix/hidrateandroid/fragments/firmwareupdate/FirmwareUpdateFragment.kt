/*
 * Runs a bottle firmware update screen: a Compose view renders UpdateBottleViewModel state and
 * sends UI actions back to it, while the fragment reacts to those actions, to OtaUpdateViewModel
 * actions and to OTA EventBus events. A UI Update action starts OtaUpdateViewModel.beginUpdate,
 * and the OTA progress, finish, cancel and failure actions flow back as progress and status on
 * UpdateBottleViewModel. EventBus handlers run only between onResume and onPause. Finish and
 * disconnect events retry through beginUpdateForCypress, up to five times, while shared
 * preferences still mark this bottle's update as in progress.
 */
package velnora.com.tellarix.hidrateandroid.fragments.firmwareupdate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.tellarix.exhaustive
import com.tellarix.persistence.TellarixDatabase
import com.parse.SaveCallback
import dagger.hilt.android.AndroidEntryPoint
import velnora.com.design.theme.TellarixTheme
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity
import velnora.com.tellarix.hidrateandroid.analytics.AnalyticsHelper
import velnora.com.tellarix.hidrateandroid.api.TellarixParseService
import velnora.com.tellarix.hidrateandroid.bus.events.OTA.PhoneDisconnectEvent
import velnora.com.tellarix.hidrateandroid.bus.events.OTA.ProgressUpdatedEvent
import velnora.com.tellarix.hidrateandroid.bus.events.OTA.RestartReadyEvent
import velnora.com.tellarix.hidrateandroid.bus.events.OTA.UpdateFinishedEvent
import velnora.com.tellarix.hidrateandroid.bus.events.OTA.UpdateTimeoutEvent
import velnora.com.tellarix.hidrateandroid.compose_extensions.flowWithLifecycle
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.pairBottles.UpdateBottleViewModel
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.pairBottles.UpdateBottleViewModel.PairingStatus.ERROR
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.pairBottles.UpdateBottleViewModel.PairingStatus.UPDATE_FINISHED
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.pairBottles.UpdateBottleViewModel.PairingStatus.UPDATING
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.pairBottles.UpdateBottleViewModel.UpdateBottleAction
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.pairBottles.UpdateBottleViewModel.UpdateBottleAction.Initialize
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.pairBottles.UpdateBottleViewModel.UpdateBottleAction.Update
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.pairBottles.UpdateBottleViewModel.UpdateBottleAction.UpdateFinished
import velnora.com.tellarix.hidrateandroid.parse.TellarixBottle
import velnora.com.tellarix.hidrateandroid.utils.DataService
import velnora.com.tellarix.hidrateandroid.utils.SharedPreferencesUtil
import velnora.com.tellarix.hidrateandroid.utils.Strings
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

@AndroidEntryPoint(androidx.fragment.app.Fragment::class)
class FirmwareUpdateFragment : Hilt_FirmwareUpdateFragment() {

    private val otaUpdateViewModel: OtaUpdateViewModel by viewModels()
    private val updateBottleViewModel: UpdateBottleViewModel by viewModels()

    /**
     * Throws on first access if the argument is missing or not a TellarixBottle, so the fragment
     * must be built through getInstance; the first access is the Initialize call in onViewCreated.
     */
    private val bottle: TellarixBottle by lazy {
        arguments?.get(EXTRA_BOTTLE) as? TellarixBottle
            ?: throw IllegalArgumentException("Required value was null.")
    }

    /**
     * Falls back to an empty string when no file name was passed.
     */
    private val localFileName: String by lazy {
        arguments?.get(EXTRA_FILE_NAME) as? String ?: ""
    }

    /**
     * Read from arguments in onViewCreated and used only when a retry restarts the update.
     */
    private var fromLocalFile = false
    /**
     * Counts retries for this fragment instance and is never reset, so the five-retry cap spans
     * every finish and disconnect event it sees.
     */
    private var updateRetries = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Snapshot taken before composition so the first frame has a state before the flow emits.
        val initial = updateBottleViewModel.state.value
        return ComposeView(requireContext()).apply {
            setContent {
                val state by updateBottleViewModel.state.flowWithLifecycle()
                    .collectAsState(initial)
                TellarixTheme {
                    FirmwareUpdateFragmentContent(
                        state = state,
                        onAction = updateBottleViewModel::setAction
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        fromLocalFile = arguments?.get(EXTRA_FROM_LOCAL) as? Boolean ?: false

        (activity as? MainActivity)?.showBottomNav(false)
        // Reads the lazy bottle for the first time, so a missing bottle argument throws here.
        updateBottleViewModel.setAction(Initialize(bottle, localFileName))

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and restarts on the next
            // start.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                updateBottleViewModel.action.collect(::handleAction)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // asFlow turns the Rx stream into a flow, and collect handles items one at a
                // time, so the five-second wait in putInFinishedState holds back every later OTA
                // action.
                otaUpdateViewModel.action().asFlow().collect { handle(it) }
            }
        }
    }

    private suspend fun handleAction(action: UpdateBottleAction) {
        when (action) {
            is Update -> {
                // Status goes to UPDATING before the transfer starts, so the UI leaves its idle
                // state before the first progress action arrives.
                updateBottleViewModel.setStatus(UPDATING)
                otaUpdateViewModel.beginUpdate(requireContext(), bottle, updateBottleViewModel.firmwareFile)
            }
            is UpdateFinished -> {
                // Suspends this collector for five seconds, so UI actions sent during the wait are
                // handled only after it ends.
                delay(5000)
                updateBottleViewModel.setStatus(UPDATE_FINISHED)
            }
            is UpdateBottleAction.Back -> {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            else -> {}
        }.exhaustive
    }

    private suspend fun handle(action: OtaUpdateViewModel.FirmwareUpdateAction) {
        when (action) {
            OtaUpdateViewModel.FirmwareUpdateAction.UpdateStarted -> Timber.d("Update started")
            is OtaUpdateViewModel.FirmwareUpdateAction.UpdateProgressChanged -> updateProgressView(action)
            OtaUpdateViewModel.FirmwareUpdateAction.UpdateFinished -> putInFinishedState()
            // A cancelled update and a failed update both end in the same ERROR status.
            OtaUpdateViewModel.FirmwareUpdateAction.UpdateCancelled,
            OtaUpdateViewModel.FirmwareUpdateAction.UpdateFailed -> putInErrorState()
        }.exhaustive
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateFinishedEvent(event: UpdateFinishedEvent) {
        // A finish event while this serial number is still flagged as in progress starts a retry,
        // and success is reported only once the flag is clear.
        if (SharedPreferencesUtil.getOtaUpdateInProgressForBottle(context, bottle.serialNumber)) {
            retryUpdate()
        } else {
            MainActivity.analyticsHelper.reportBottleFirmwareEvent(AnalyticsHelper.BOTTLE_RESULT_SUCCESS)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateTimeoutEvent(event: UpdateTimeoutEvent) {
        putInErrorState()
        MainActivity.analyticsHelper.reportBottleFirmwareEvent(AnalyticsHelper.BOTTLE_RESULT_TIMEOUT)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onProgressUpdatedEvent(event: ProgressUpdatedEvent) {
        // The event carries a fraction, and toInt truncates it, so 0.375 becomes 37.
        updateProgressView((event.percent * 100).toInt(), event.text)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPhoneDisconnectEvent(event: PhoneDisconnectEvent) {
        // The error is reported on every disconnect, even when a retry follows.
        MainActivity.analyticsHelper.reportBottleFirmwareEvent(AnalyticsHelper.BOTTLE_RESULT_ERROR)
        if (SharedPreferencesUtil.getOtaUpdateInProgressForBottle(context, bottle.serialNumber)) {
            retryUpdate()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRestartReadyEvent(event: RestartReadyEvent) {}

    /**
     * Formats the bytes sent and the image size into the progress string, but only the percent
     * reaches the view model.
     */
    private fun updateProgressView(action: OtaUpdateViewModel.FirmwareUpdateAction.UpdateProgressChanged) {
        updateProgressView(
            percent = action.percent,
            text = requireContext().getString(
                R.string.ota_update_progress_text,
                Strings.toString(action.bytesSent),
                Strings.toString(action.imageSize)
            )
        )
    }

    private fun updateProgressView(percent: Int, text: String) {
        updateBottleViewModel.updateProgress(percent)
    }

    private suspend fun putInFinishedState() {
        // Clearing shouldUpdate and setting dirty before the Room write means the stored row
        // already shows the finished update when saveDirtyBottles runs.
        bottle.isShouldUpdate = false
        bottle.isDirty = true
        TellarixDatabase.getAppDatabase(requireContext()).bottleDao().updateBottle(bottle)
        // The empty callback means the result of the remote save is never checked, and the screen
        // goes on to the finished state either way.
        DataService.saveDirtyBottles(
            context,
            TellarixParseService.retrofit.create(TellarixParseService::class.java),
            SaveCallback {
                // DO NOTHING HERE
            }
        )
        // The same five-second wait as the UI UpdateFinished path, which also blocks the OTA
        // action channel for that time.
        delay(5000)
        updateBottleViewModel.setStatus(UPDATE_FINISHED)
    }

    override fun onResume() {
        super.onResume()
        // Registering here and unregistering in onPause means events posted while the fragment is
        // paused never reach these handlers.
        EventBus.getDefault().register(this)
        requireActivity().window.run {
            // Keeps the display awake during the transfer; onPause clears the flag again.
            addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
        (activity as? MainActivity)?.showBottomNav(false)
        (activity as? MainActivity)?.supportActionBar?.hide()
    }

    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
        requireActivity().window.run {
            clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
        (activity as? MainActivity)?.showBottomNav(true)
        (activity as? MainActivity)?.supportActionBar?.show()
    }

    private fun retryUpdate() {
        // With updateRetries at 4, the call raises it to 5 and retries; the next call sees 5 and
        // sets ERROR instead. The retry takes its file from shared preferences, not from
        // localFileName.
        if (updateRetries < 5) {
            updateRetries++
            val file: String = SharedPreferencesUtil.getOtaUpdateFile(context)
            otaUpdateViewModel.beginUpdateForCypress(bottle, file, fromLocalFile)
        } else {
            putInErrorState()
        }
    }

    private fun putInErrorState() {
        updateBottleViewModel.setStatus(ERROR)
    }

    companion object {
        private const val EXTRA_BOTTLE = "extra_bottle"
        private const val EXTRA_FROM_RESUME = "extra_from_resume"
        private const val EXTRA_FILE_NAME = "extra_file_name"
        private const val EXTRA_FROM_LOCAL = "extra_from_local"
        /**
         * Builds the argument bundle that the lazy properties and onViewCreated read; bundleOf
         * throws if a value type cannot go into a Bundle.
         */
        fun getInstance(
            bottle: TellarixBottle,
            fileName: String,
            fromLocalFile: Boolean
        ) = FirmwareUpdateFragment().apply {
            arguments = bundleOf(
                EXTRA_BOTTLE to bottle,
                EXTRA_FILE_NAME to fileName,
                EXTRA_FROM_LOCAL to fromLocalFile
            )
        }
    }
}
