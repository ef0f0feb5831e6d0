/*
 * Hosts a Compose screen for adding a tap bottle inside MainActivity. Callers build it through
 * newInstance, which packs the bottle configuration and an optional bottle into the arguments
 * bundle. onCreate reads them back before onCreateView passes the configuration and the user's
 * unit preference to AddTapBottleScreen. onResume hides the activity's bottom and top navigation,
 * and onPause shows the bottom navigation again.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.addTapBottle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import velnora.com.design.theme.TellarixTheme
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity
import velnora.com.tellarix.hidrateandroid.extensions.putEnum
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.pairBottles.PairBottleViewModel
import velnora.com.tellarix.hidrateandroid.parse.BottleConfiguration
import velnora.com.tellarix.hidrateandroid.parse.TellarixBottle
import velnora.com.tellarix.hidrateandroid.parse.User

class AddTapBottleFragment : Fragment() {

    /**
     * Stays null unless the arguments contain KEY_BOTTLE. Passing a null bottle to newInstance
     * still stores the key, so the value reads back as null.
     */
    private var bottle: TellarixBottle? = null

    /**
     * Must be set in onCreate before onCreateView reads it, so the fragment has to be created with
     * arguments that hold KEY_BOTTLE_CONFIG.
     */
    lateinit var bottleConfig: BottleConfiguration

    companion object {
        private const val KEY_BOTTLE_CONFIG = "bottle_config"
        private const val KEY_BOTTLE = "bottle"

        /**
         * One value shared by all instances and overwritten by every newInstance call. It is
         * TAP_32 until the first call, and it is not restored from the arguments.
         */
        var selectedBottleConfig: BottleConfiguration = BottleConfiguration.TAP_32

        fun newInstance(bottleConfig: BottleConfiguration,bottle: TellarixBottle?): AddTapBottleFragment {
            val args = Bundle().apply {
                putEnum(KEY_BOTTLE_CONFIG, bottleConfig)
                putParcelable(KEY_BOTTLE,bottle)
            }
            return AddTapBottleFragment().apply {
                arguments = args
                selectedBottleConfig = bottleConfig
            }
        }
        /**
         * Leaves out KEY_BOTTLE, so bottle stays null.
         */
        fun newInstance(bottleConfig: BottleConfiguration): AddTapBottleFragment {
            val args = Bundle().apply {
                putEnum(KEY_BOTTLE_CONFIG, bottleConfig)
            }
            return AddTapBottleFragment().apply {
                arguments = args
                selectedBottleConfig = bottleConfig
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            if (requireArguments().containsKey(KEY_BOTTLE_CONFIG)) {
                // A negative ordinal falls back to TAP_20
                val ordinal = requireArguments().getInt(KEY_BOTTLE_CONFIG)
                // The configuration is read back as an Int and used as an index into values(). For
                // example, 0 gives the first constant and -1 gives TAP_20.
                bottleConfig = if (ordinal >= 0) BottleConfiguration.values()[ordinal] else BottleConfiguration.TAP_20
            }
            if (requireArguments().containsKey(KEY_BOTTLE)) {
                bottle = requireArguments().getParcelable(KEY_BOTTLE)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return ComposeView(requireContext()).apply {
            setContent {
                TellarixTheme {
                    // With no current user, amounts are shown in non-metric units.
                    val isMetric = User.getCurrentUser()?.isFluidInMetric ?: false
                    AddTapBottleScreen (
                        isFluidInMetric = isMetric,
                        bottleConfig = bottleConfig,
                        actionHandler = {
                            when (it) {
                                is PairBottleViewModel.PairBottleAction.Back -> {
                                    // Only Back is handled; any other action is ignored.
                                    requireActivity().onBackPressed()
                                }
                                else -> {}
                            }
                        }
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the navigation is hidden again after returning from another
        // screen.
        setupMenu()
    }

    override fun onPause() {
        super.onPause()
        (requireActivity() as MainActivity?)?.apply {
            // Undoes the showBottomNav(false) call in setupMenu when the fragment leaves the
            // foreground.
            showBottomNav(true)
        }
    }

    private fun setupMenu() {
        (requireActivity() as MainActivity?)?.apply {
            invalidateMenu()
            this.showBottomNav(false)
            this.hideNavBar()
        }
    }
}
