/*
 * Drives the empty-bottle calibration step. It reads the bottle from its arguments, renders
 * CalibrateEmptyScreen from a progress StateFlow, and on Next sends the bottle a white blink and a
 * low calibration command. The outcome arrives as a BottleRecalibratedEvent through EventBus,
 * which is registered only between onResume and onPause, while a nine-second CountDownTimer
 * settles the shown result when it ends. A further Next after success posts an event to show
 * CalibrateFillFragment for the same bottle.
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
class CalibrateEmptyFragment : Hilt_CalibrateEmptyFragment() {

    /**
     * Progress 0 means idle or failed, 1 means the low calibration was sent, and 2 means it
     * succeeded; only setState writes it.
     */
    private val _state = MutableStateFlow(CalibrateState.Content(progress = 0))
    val state: StateFlow<CalibrateState.Content>
        get() = _state

    /**
     * Set in onCreate from the arguments and left null otherwise; next() force-unwraps it when
     * moving to the fill step.
     */
    var bottle: TellarixBottle? = null

    @Inject
    public lateinit var rxBLEBottleConnectionManager: RxBLEBottleConnectionManager

    /**
     * Chooses which branch next() takes. It is set by a success event, cleared on failure and on
     * resume, and reset after navigating.
     */
    private var isCalibrationComplete = false
    /**
     * Set only by a successful BottleRecalibratedEvent, and read by the timer's onFinish to choose
     * between progress 2 and the failure toast.
     */
    private var isCalibrationSuccess = false

    private var calibrationTimer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            if (requireArguments().containsKey(KEY_BOTTLE)) {
                bottle = requireArguments().getParcelable(KEY_BOTTLE)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val initialValue = state.value
        return ComposeView(requireContext()).apply {
            setContent {
                val uiState = state.flowWithLifecycle().collectAsState(initialValue)
                TellarixTheme {
                    CalibrateEmptyScreen(
                        actionHandler = { action ->
                            when (action) {
                                is PairBottleViewModel.PairBottleAction.Next -> {
                                    next()
                                }

                                is PairBottleViewModel.PairBottleAction.Back -> requireActivity().onBackPressed()

                                else -> {}
                            }
                        },
                        state = uiState.value,
                    )
                }
            }
        }
    }

    private fun next() {

        if (!isCalibrationComplete) {
            // Cancelling the earlier timer stops a stale onFinish from overwriting the result of
            // this new attempt.
            calibrationTimer?.cancel()
            isCalibrationSuccess = false
            setState(CalibrateState.Content(progress = 1))
            // Send command to bottle
            rxBLEBottleConnectionManager.blinkLight(
                bottle,
                Lights.OneShortPulseWhite
            )
            rxBLEBottleConnectionManager.calibrateLow(bottle)
            // Gives the attempt a 9000 ms result window; onTick is unused. If no success event has
            // arrived by the end, the attempt counts as failed.
            calibrationTimer = object : CountDownTimer(9000, 1000) {
                override fun onTick(millisUntilFinished: Long) {}
                override fun onFinish() {
                    if (isCalibrationSuccess) {
                        isCalibrationComplete = true
                        setState(CalibrateState.Content(progress = 2))
                    } else {
                        setState(CalibrateState.Content(progress = 0))
                        Toast.makeText(
                            context,
                            getString(R.string.calibrate_fail_toast),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }.start()
        } else {
            isCalibrationComplete = false
            isCalibrationSuccess = false
            // Navigation goes through EventBus to whichever subscriber handles
            // ShowAddBottleFragmentEvent; bottle!! throws if no bottle was passed in the
            // arguments.
            EventBus.getDefault().post(
                ShowAddBottleFragmentEvent(
                    CalibrateFillFragment.newInstance(
                        bottle!!
                    )
                )
            );
        }
    }

    override fun onResume() {
        super.onResume()

        setupMenu()
        // Keeps the display on during calibration; onPause clears the flag again.
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setState(CalibrateState.Content(progress = 0))

        isCalibrationComplete = false
        // Registration here and unregistration in onPause stay paired, so events reach this
        // fragment only while it is resumed.
        EventBus.getDefault().register(this)
    }

    override fun onPause() {
        super.onPause()
        val theActivity = requireActivity() as MainActivity? ?: return
        theActivity.showBottomNav(true)
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroy() {
        // Stops a pending timer so its onFinish cannot set state or call getString after the
        // fragment is destroyed.
        calibrationTimer?.cancel()
        calibrationTimer = null
        super.onDestroy()
    }

    private fun setupMenu() {
        val theActivity = requireActivity() as MainActivity? ?: return
        theActivity.invalidateMenu()
        theActivity.showBottomNav(false)
        theActivity.hideNavBar()
    }

    /**
     * Emits through lifecycleScope, so updates are dropped once the lifecycle is destroyed; emit
     * on a MutableStateFlow does not suspend, and only the latest progress is kept.
     */
    private fun setState(state: CalibrateState.Content) {
        lifecycleScope.launch {
            _state.emit(state)
        }
    }

    /**
     * Delivered on the main thread, the same thread that creates the timer, so flag writes here
     * and in next() do not run concurrently. A failure resets progress at once instead of waiting
     * for the timer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBottleRecalibratedEvent(event: BottleRecalibratedEvent) {
        if (event.success) {
            isCalibrationComplete = true
            isCalibrationSuccess = true
        } else {
            isCalibrationComplete = false
            isCalibrationSuccess = false
            setState(CalibrateState.Content(progress = 0))
            Toast.makeText(context, getString(R.string.calibrate_fail_toast), Toast.LENGTH_LONG)
                .show()
        }
    }

    companion object {
        private const val KEY_BOTTLE = "bottle"
        /**
         * Pairs with onCreate: the bottle travels as a Parcelable under KEY_BOTTLE, which keeps it
         * in the arguments when the fragment is recreated.
         */
        fun newInstance(bottle: TellarixBottle): CalibrateEmptyFragment {
            val args = Bundle()
            args.putParcelable(KEY_BOTTLE, bottle)
            val fragment = CalibrateEmptyFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
