/*
 * Screen where the user picks between adding a tap-to-track bottle and a Bluetooth bottle. Neither
 * button navigates itself. Each one posts a fragment result under the key "MainActivity" with a
 * "FragmentKey" entry, and whatever listener is registered for that key acts on it. The view
 * binding lives only between onCreateView and onDestroyView. The toolbar back arrow and the nav
 * bar title are set on the host MainActivity.
 */
package velnora.com.tellarix.hidrateandroid.tapToTrack

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import dagger.hilt.android.AndroidEntryPoint
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity
import velnora.com.tellarix.hidrateandroid.activities.main.MainResultActionFragment
import velnora.com.tellarix.hidrateandroid.databinding.FragmentBottleTypeSelectionBinding
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.addBottle.AddBottleFragment
import kotlin.jvm.JvmStatic

@AndroidEntryPoint(androidx.fragment.app.Fragment::class)
class BottleTypeSelectionFragment: Hilt_BottleTypeSelectionFragment() {

    private var _binding: FragmentBottleTypeSelectionBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, when _binding is null.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentBottleTypeSelectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The toolbar is part of the activity layout, so it is looked up there. The safe cast
        // makes the back action do nothing under any host other than MainActivity.
        requireActivity().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            (activity as? MainActivity)?.onBackPressed()
        }

        binding.tapToTrackAddTapToTrackButton.setOnClickListener {
            val bundle = bundleOf("FragmentKey" to MainResultActionFragment.AddTapToTrackBottle)
            setFragmentResult("MainActivity", bundle)
        }

        binding.tapToTrackAddBluetoothButton.setOnClickListener {
            val bundle = bundleOf("FragmentKey" to MainResultActionFragment.AddBluetoothBottle)
            setFragmentResult("MainActivity", bundle)
        }
    }

    /**
     * Nav bar flags and title are applied again on every resume, so they are restored after
     * another screen changes them.
     */
    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.setNavBar(true, true, false, getString(R.string.tap_to_track_connect_bottle))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the fragment keeps no references to views that have been
        // destroyed.
        _binding = null
    }

    companion object {
        @JvmStatic
        fun newInstance(): AddBottleFragment {
            return AddBottleFragment()
        }
    }
}
