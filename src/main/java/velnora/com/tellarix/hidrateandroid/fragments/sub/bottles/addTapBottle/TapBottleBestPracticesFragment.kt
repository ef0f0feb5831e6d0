/*
 * Shows a Compose best-practices screen as one step of adding a tap bottle, after saving the
 * bottle passed in through the arguments. onCreate reads the bottle and serial number from the
 * argument bundle. onCreateView then inserts that bottle through the view model before building
 * the screen. A Next action may ask where the bottle was bought, then pops the back stack through
 * the entry named "ADD_BOTTLE_FLOW". onResume hides the bottom and nav bars, and onPause shows the
 * bottom navigation again.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.addTapBottle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import velnora.com.design.theme.TellarixTheme
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.pairBottles.PairBottleViewModel
import velnora.com.tellarix.hidrateandroid.parse.TellarixBottle
import velnora.com.tellarix.hidrateandroid.parse.User
import velnora.com.tellarix.hidrateandroid.tapToTrack.TapToTrackSizeSelectionViewModel
import velnora.com.tellarix.hidrateandroid.views.WhereDidYouBuyDialog

@AndroidEntryPoint(Fragment::class)
class TapBottleBestPracticesFragment : Hilt_TapBottleBestPracticesFragment() {

    private val viewModel: TapToTrackSizeSelectionViewModel by viewModels()
    var serialNumber: String? = null
    var bottle: TellarixBottle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each key is read only when present, so the one-argument newInstance leaves bottle null
        // and no insert happens.
        arguments?.run {
            if (containsKey(ARG_BOTTLE)) {
                bottle = getParcelable<TellarixBottle>(ARG_BOTTLE)
            }
            if (containsKey(ARG_SERIAL_NUMBER)) {
                serialNumber = getString(ARG_SERIAL_NUMBER)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Runs on every view creation, before the Compose content exists, so the insert is started
        // before the screen is shown.
        addBottle()
        return ComposeView(requireContext()).apply {
            setContent {
                TellarixTheme {
                    TapBottleBestPracticesScreen { action ->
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

    private fun addBottle() {
        if (bottle != null) {
            // The size comes from AddTapBottleFragment's shared selectedBottleConfig, so that
            // value must be set before this view is created. The !! on the current user throws if
            // there is no user.
            viewModel.insertBottle(
                bottle!!,
                AddTapBottleFragment.selectedBottleConfig.sizeMl,
                false,
                User.getCurrentUser()!!.getUserId(),
                requireContext()
            )
        }
    }

    fun next() {
        // SHOW WHERE DID YOU BUY DIALOG
        val bottleVendors = User.getCurrentUser()!!.getBottleVendors();
        // The dialog is shown when the user has no vendor map or no entry keyed by this serial
        // number.
        if(bottleVendors == null || bottleVendors!![serialNumber] == null){
            WhereDidYouBuyDialog.askWhereDidYouBuy(context, serialNumber)
        }
        // POP_BACK_STACK_INCLUSIVE removes the "ADD_BOTTLE_FLOW" entry itself as well as
        // everything above it, leaving the screen that preceded the flow.
        parentFragmentManager.popBackStack("ADD_BOTTLE_FLOW", FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    override fun onResume() {
        super.onResume()
        setupMenu()
    }

    override fun onPause() {
        super.onPause()
        // Undoes the showBottomNav(false) from setupMenu, so other screens get the bottom
        // navigation back.
        val mainActivity = requireActivity() as MainActivity?
        mainActivity?.showBottomNav(true) ?: return
    }

    private fun setupMenu() {
        val mainActivity = requireActivity() as MainActivity?
        if (mainActivity == null) {
            return
        }

        mainActivity.invalidateMenu()
        mainActivity.showBottomNav(false)
        mainActivity.hideNavBar()
    }

    sealed class BestPracticesState {
        object Content : BestPracticesState()
    }

    companion object {
        private const val ARG_BOTTLE = "arg_bottle"
        private const val ARG_SERIAL_NUMBER = "arg_serial_number"

        @JvmStatic
        fun newInstance(serialNumber: String): TapBottleBestPracticesFragment {
            return TapBottleBestPracticesFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_SERIAL_NUMBER, serialNumber)
                }
            }
        }

        /**
         * Unlike the other overload, this one also stores the bottle, and that bottle is what
         * addBottle later inserts.
         */
        fun newInstance(serialNumber: String, bottle: TellarixBottle): TapBottleBestPracticesFragment {
            val fragment = TapBottleBestPracticesFragment()
            val bundle = Bundle().apply {
                putString(ARG_SERIAL_NUMBER, serialNumber)
                putParcelable(ARG_BOTTLE, bottle)
            }
            fragment.arguments = bundle
            return fragment
        }
    }
}
