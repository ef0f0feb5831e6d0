/*
 * Runs the calibration fill step for one bottle. It shows a Compose screen whose step number comes
 * from a StateFlow. On the first Next action it sends a calibrate-high command and a white pulse
 * to the bottle over BLE, then waits nine seconds before choosing the outcome. A
 * BottleRecalibratedEvent that arrives over EventBus in the meantime sets the result flags, or on
 * failure resets to step 0 at once. After success, a second Next posts an event that shows the
 * best-practices fragment for the same bottle. onResume resets the flags and registers for events,
 * and onPause cancels the pending timer.
 */
package velnora.com.tellarix.hidrateandroid.fragments.calibrate

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import velnora.com.design.theme.TellarixTheme
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity
import velnora.com.tellarix.hidrateandroid.ble.RxBLEBottleConnectionManager
import velnora.com.tellarix.hidrateandroid.bus.events.BottleRecalibratedEvent
import velnora.com.tellarix.hidrateandroid.bus.events.ShowAddBottleFragmentEvent
import velnora.com.tellarix.hidrateandroid.compose_extensions.flowWithLifecycle
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.pairBottles.PairBottleViewModel
import velnora.com.tellarix.hidrateandroid.models.Lights
import velnora.com.tellarix.hidrateandroid.parse.TellarixBottle
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint(androidx.fragment.app.Fragment::class)
class CalibrateFillFragment : Hilt_CalibrateFillFragment() {

    /**
     * Filled from the arguments in onCreate. When it is null, no BLE commands are sent and the
     * timer's else branch reports success after the wait.
     */
    var bottle: TellarixBottle? =  null
    /**
     * Decides what next() does: if false it starts a calibration, and if true it moves on to the
     * best-practices screen.
     */
    private var isCalibrationComplete: Boolean = false
    /**
     * Set only by onBottleRecalibratedEvent or the timer's fallback branch, and read when the
     * timer finishes.
     */
    private var isCalibrationSuccess: Boolean = false;
    private var calibrationTimer: CountDownTimer? = null

    @Inject
    lateinit var rxBLEBottleConnectionManager: RxBLEBottleConnectionManager

    /**
     * Step numbers as used here: 0 is idle or after a failure, 1 is while calibrating, and 2 is
     * after success.
     */
    private val _state = MutableStateFlow(CalibrateState.Content(0))
    val state: StateFlow<CalibrateState.Content> get() = _state

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if(arguments != null) {
            if(requireArguments().containsKey("bottle"))
                bottle = requireArguments().getParcelable(KEY_BOTTLE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Snapshot used as the collector's first value, so the first frame shows the current step.
        val initialState = state.value
        return ComposeView(requireContext()).apply {
            setContent {
                val state = flowWithLifecycle(this@CalibrateFillFragment.state).collectAsState(initialState)
                TellarixTheme {
                    CalibrateFillScreen(
                        actionHandler = {
                            when (it) {
                                is PairBottleViewModel.PairBottleAction.Next -> {
                                    next()
                                }

                                is PairBottleViewModel.PairBottleAction.Back -> {
                                    requireActivity().onBackPressed()
                                }

                                else -> {}
                            }
                        },
                        state = state.value
                    )
                }
            }
        }
    }

    private fun next() {
        if(!isCalibrationComplete) {
            setState(CalibrateState.Content(1))
            bottle?.let {
                // Only bottles with bootloader version 50 or higher get commands. Older bottles
                // get none and are treated as successful when the timer ends.
                if(it.firmwareBootloaderVersion >= 50) {
                    rxBLEBottleConnectionManager
                        .calibrateHigh(
                            it
                        )

                    rxBLEBottleConnectionManager
                        .blinkLight(
                            it,
                            Lights.OneShortPulseWhite
                        )
                }
            }

            // A 9000 ms countdown whose 1000 ms ticks are ignored. For a bottle at version 50 or
            // higher, success needs a successful BottleRecalibratedEvent within those nine
            // seconds, otherwise the step drops back to 0 with a toast.
            calibrationTimer = object: CountDownTimer(9000, 1000) {
                override fun onTick(p0: Long) { }

                override fun onFinish() {
                    val currentBottle = bottle
                    if(currentBottle != null && currentBottle.firmwareBootloaderVersion >= 50) {
                        if (isCalibrationSuccess) {
                            isCalibrationComplete = true
                            setState(CalibrateState.Content(2))
                        } else {
                            setState(CalibrateState.Content(0))
                            Toast.makeText(
                                context,
                                getString(R.string.calibrate_fail_toast),
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    } else {
                        isCalibrationSuccess = true
                        isCalibrationComplete = true
                        setState(CalibrateState.Content(2))
                    }
                }
            }.start()
        } else {
            // The flags are cleared before leaving, so a return here begins a new calibration.
            // onResume clears them again.
            isCalibrationComplete = false
            isCalibrationSuccess = false
            EventBus.getDefault().post(ShowAddBottleFragmentEvent(CalibrateBestPracticesFragment.newInstance(bottle!!)))
        }
    }

    override fun onResume() {
        super.onResume()
        setupMenu()
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Every resume, including a return from the background, restarts at step 0 and drops any
        // progress.
        setState(CalibrateState.Content(0))
        isCalibrationComplete = false
        isCalibrationSuccess = false
        EventBus.getDefault().register(this)
    }

    override fun onPause() {
        super.onPause()
        // Stops onFinish from changing state or showing a toast after the fragment has paused.
        calibrationTimer?.cancel()
        (requireActivity() as? MainActivity)?.let {
            it.showBottomNav(true)
            requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            EventBus.getDefault().unregister(this)
        }
    }

    private fun setupMenu() {
        (requireActivity() as? MainActivity)?.let {
            it.invalidateMenu()
            it.showBottomNav(false)
            it.hideNavBar()
        }
    }

    private fun setState(state: CalibrateState.Content) {
        // MutableStateFlow keeps only the latest value, so the screen always shows the last step
        // set here.
        lifecycleScope.launch { _state.emit(state) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBottleRecalibratedEvent(event: BottleRecalibratedEvent) {
        // Success only sets the flags. The screen stays on step 1 until the timer finishes and
        // moves it to step 2.
        if(event.success) {
            isCalibrationComplete = true
            isCalibrationSuccess = true
        } else {
            isCalibrationComplete = false
            isCalibrationSuccess = false
            // On failure the wait is cut short. The timer is cancelled so its onFinish cannot show
            // a second toast.
            calibrationTimer?.cancel()
            setState(CalibrateState.Content(0))
            Toast.makeText(context, getString(R.string.calibrate_fail_toast), Toast.LENGTH_LONG).show()
        }
    }

    companion object {
        private const val KEY_BOTTLE = "bottle"

        /**
         * Stores the bottle under KEY_BOTTLE, which is where onCreate reads it back.
         */
        fun newInstance(bottle: TellarixBottle): CalibrateFillFragment {
            val b = Bundle()
            b.putParcelable(KEY_BOTTLE, bottle)
            val fragment = CalibrateFillFragment()
            fragment.arguments = b
            return fragment

        }
    }
}
