/*
 * Shows the tap-to-track best-practices screen and records the newly connected bottle for the
 * current user. Arguments are set only through the newInstance overloads: a serial number, and
 * optionally a bottle. serialNumber and bottle are read lazily from those arguments. When the view
 * is created, it wires the back arrow and the complete button, which posts a HomeScreen result
 * under "MainActivity". It then opens the where-did-you-buy dialog if the user has no vendor
 * stored for this serial. If a bottle was passed, it inserts that bottle through the view model,
 * using the size held in AddTapBottleFragment.selectedBottleConfig.
 */
package velnora.com.tellarix.hidrateandroid.tapToTrack

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity
import velnora.com.tellarix.hidrateandroid.activities.main.MainResultActionFragment
import velnora.com.tellarix.hidrateandroid.databinding.FragmentBestPracticesTapToTrackBinding
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.addTapBottle.AddTapBottleFragment
import velnora.com.tellarix.hidrateandroid.parse.TellarixBottle
import velnora.com.tellarix.hidrateandroid.parse.User
import velnora.com.tellarix.hidrateandroid.views.WhereDidYouBuyDialog

@AndroidEntryPoint(Fragment::class)
class BestPracticesTapToTrackFragment : Hilt_BestPracticesTapToTrackFragment() {

    /**
     * The view model is scoped to this fragment, so it survives configuration changes but not
     * removal of the fragment.
     */
    private val viewModel: TapToTrackSizeSelectionViewModel by viewModels()

    private var _binding: FragmentBestPracticesTapToTrackBinding? = null
    private val binding get() = _binding!!

    /**
     * This is read on first use, after newInstance has set the arguments. requireArguments throws
     * if the fragment was built without arguments.
     */
    private val serialNumber by lazy {
        requireArguments().getString(ARG_SERIAL_NUMBER)
    }

    private val bottle by lazy {
        // This is null when the one-argument newInstance was used, and then the insertion below is
        // skipped.
        requireArguments().getParcelable(ARG_BOTTLE) as TellarixBottle?
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBestPracticesTapToTrackBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = requireActivity().findViewById<View>(R.id.toolbar) as Toolbar
        toolbar.setNavigationOnClickListener {
            if (activity is MainActivity) {
                (activity as MainActivity?)!!.onBackPressed()
            }
        }
        // The fragment does not navigate by itself; it hands navigation to whatever listens on the
        // "MainActivity" key.
        binding.tapToTrackAddCompleteButton.setOnClickListener {
            val result = Bundle()
            result.putParcelable(
                "FragmentKey",
                MainResultActionFragment.HomeScreen
            )

            setFragmentResult("MainActivity", result)
        }

        // The !! throws if there is no current user.
        val user = User.getCurrentUser()!!
        val bottleVendors = user.bottleVendors

        // Ask where the bottle was bought if no vendor is recorded for it yet
        if (bottleVendors == null || bottleVendors[serialNumber] == null) {
            // For example, with bottleVendors holding an entry for "A1" and serialNumber "A1", no
            // dialog is shown.
            WhereDidYouBuyDialog.askWhereDidYouBuy(context, serialNumber)
        }

        // This runs in onViewCreated, so the insert is repeated each time the view is recreated,
        // such as on return from the back stack.
        bottle?.let { bottle ->
            val bottleConfig = AddTapBottleFragment.selectedBottleConfig
            // The size comes from a static field on another fragment, so it is whatever was last
            // selected there.
            val volumeMl = bottleConfig.sizeMl
            viewModel.insertBottle(bottle, volumeMl, false, User.getCurrentUser()!!.userId, requireContext())
        }
    }

    override fun onResume() {
        super.onResume()
        // The title is reapplied on each resume, just as on the connect screen.
        if (activity is MainActivity) {
            (activity as MainActivity?)!!.setNavBar(
                true,
                true,
                false,
                getString(R.string.tap_to_track_connect_bottle)
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }


    companion object {

        /**
         * These keys are shared by the newInstance writers and the lazy readers above, so renaming
         * one side breaks the other.
         */
        private const val ARG_SERIAL_NUMBER = "arg_serial_number"
        private const val ARG_BOTTLE = "arg_bottle"

        @JvmStatic
        fun newInstance(serialNumber: String): BestPracticesTapToTrackFragment {
            return BestPracticesTapToTrackFragment().apply {
                val args = Bundle()
                args.putString(ARG_SERIAL_NUMBER, serialNumber)
                this.arguments = args
            }
        }

        fun newInstance(serialNumber: String, bottle: TellarixBottle): BestPracticesTapToTrackFragment {
            return BestPracticesTapToTrackFragment().apply {
                val args = Bundle()
                args.putString(ARG_SERIAL_NUMBER, serialNumber)
                args.putParcelable(ARG_BOTTLE, bottle)
                this.arguments = args
            }
        }
    }
}
