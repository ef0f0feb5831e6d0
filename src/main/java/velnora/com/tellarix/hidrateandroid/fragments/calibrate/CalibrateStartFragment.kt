/*
 * Shows the first calibration screen for a bottle passed in through the fragment arguments. When
 * the fragment is created, it restores the bottle from the arguments. Each time its view is built,
 * it schedules a one-time bottle sync. The screen's Next action posts an event that carries the
 * next calibration fragment, and Back goes to the activity's back handling. While the fragment is
 * resumed, the activity's bottom navigation is hidden, and it comes back on pause.
 */
package velnora.com.tellarix.hidrateandroid.fragments.calibrate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import velnora.com.design.theme.TellarixTheme
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity
import velnora.com.tellarix.hidrateandroid.ble.BleSyncManager
import velnora.com.tellarix.hidrateandroid.bus.events.ShowAddBottleFragmentEvent
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.pairBottles.PairBottleViewModel
import velnora.com.tellarix.hidrateandroid.parse.TellarixBottle
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

/**
 * Hilt injects the fields of this fragment when it attaches, which is before onCreateView reads
 * bleSyncManager.
 */
@AndroidEntryPoint(Fragment::class)
class CalibrateStartFragment : Hilt_CalibrateStartFragment(){

    /**
     * This is a lateinit field, so reading it before injection throws instead of returning null.
     */
    @Inject
    lateinit var bleSyncManager: BleSyncManager
    /**
     * It stays null until onCreate finds KEY_BOTTLE in the arguments, so it is only set when the
     * fragment was built through newInstance.
     */
    var bottle: TellarixBottle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The arguments bundle survives fragment recreation, so reading the bottle here restores
        // it after a configuration change.
        arguments?.let {
            if (it.containsKey(KEY_BOTTLE)) {
                bottle = it.getParcelable(KEY_BOTTLE)
            }
        }
    }

    /**
     * The view is built again each time the fragment returns from the back stack, so a new
     * one-time sync is scheduled on each return.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Schedule Bottle Sync
        bleSyncManager.scheduleOneTimeSyncWork()

        return ComposeView(requireContext()).apply {
            setContent {
                // The light theme is forced no matter what theme the system uses.
                TellarixTheme(darkTheme = false) {
                    // The screen reports PairBottleAction values. Only Next and Back do anything
                    // here, and every other action is ignored.
                    CalibrateStartScreen() { action ->
                        when (action) {
                            is PairBottleViewModel.PairBottleAction.Next -> {
                                next()
                            }
                            is PairBottleViewModel.PairBottleAction.Back -> {
                                requireActivity().onBackPressed()
                            }
                            else -> {}
                        }
                    }
                }
            }
        }
    }

    /**
     * The next calibration step gets the same bottle, and whoever subscribes to
     * ShowAddBottleFragmentEvent on the default EventBus shows it.
     */
    private fun next() {
        EventBus.getDefault().post(ShowAddBottleFragmentEvent(CalibrateEmptyFragment.newInstance(bottle!!)))
    }

    /**
     * setupMenu runs on every resume and onPause undoes it, so the bottom navigation is hidden
     * only while this screen is in front.
     */
    override fun onResume() {
        super.onResume()
        setupMenu()
    }

    override fun onPause() {
        super.onPause()
        ((requireActivity() as MainActivity?) ?: return).showBottomNav(true)
    }

    private fun setupMenu() {
        ((requireActivity() as MainActivity?) ?: return).let { activity ->
            activity.invalidateMenu()
            activity.showBottomNav(false)
            activity.hideNavBar()
        }
    }

    /**
     * newInstance writes the bottle under KEY_BOTTLE and onCreate reads it back under the same
     * key.
     */
    companion object {
        private const val KEY_BOTTLE = "bottle"

        fun newInstance(bottle: TellarixBottle) : CalibrateStartFragment {
            val fragment = CalibrateStartFragment()
            val args = Bundle()
            args.putParcelable(KEY_BOTTLE, bottle)
            fragment.arguments = args
            return fragment
        }
    }
}
