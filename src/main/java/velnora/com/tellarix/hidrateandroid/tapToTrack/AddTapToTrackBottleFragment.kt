/*
 * Shows the tap-to-track bottle-connect screen inside MainActivity and hands a found bottle on to
 * the next step. Its views come from a view binding that exists only between onCreateView and
 * onDestroyView. The host's toolbar back arrow goes to MainActivity.onBackPressed, and each resume
 * sets the connect-bottle title in the nav bar. When updateScreenWithBottle is called, the bottle
 * is posted as a TapToTrackSizeSelection fragment result under the "MainActivity" request key.
 */
package velnora.com.tellarix.hidrateandroid.tapToTrack

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import dagger.hilt.android.AndroidEntryPoint
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity
import velnora.com.tellarix.hidrateandroid.activities.main.MainResultActionFragment
import velnora.com.tellarix.hidrateandroid.databinding.FragmentAddTapToTrackBottleBinding
import velnora.com.tellarix.hidrateandroid.parse.TellarixBottle

@AndroidEntryPoint(Fragment::class)
class AddTapToTrackBottleFragment : Hilt_AddTapToTrackBottleFragment() {

    private var _binding: FragmentAddTapToTrackBottleBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView, when _binding is null.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAddTapToTrackBottleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar is looked up in the host activity, not this fragment's layout, so the cast
        // fails if that id is missing or is not a Toolbar.
        val toolbar = requireActivity().findViewById<View>(R.id.toolbar) as Toolbar
        toolbar.setNavigationOnClickListener {
            // Hosts other than MainActivity get a back arrow that does nothing.
            if (activity is MainActivity) {
                (activity as MainActivity?)!!.onBackPressed()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This is set on every resume, so the nav bar shows this screen's title each time it comes
        // back to the foreground.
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
        // The fragment can outlive its view, so the binding is dropped here to stop it holding the
        // destroyed view hierarchy.
        _binding = null
    }

    fun updateScreenWithBottle(tellarixBottle: TellarixBottle) {
        val result = Bundle()
        result.putParcelable(
            "FragmentKey",
            MainResultActionFragment.TapToTrackSizeSelection(tellarixBottle)
        )
        // The receiver must read "FragmentKey" from the bundle and listen on the "MainActivity"
        // request key, or the bottle is never picked up.
        setFragmentResult("MainActivity", result)
    }

    companion object {
        @JvmStatic
        fun newInstance(): AddTapToTrackBottleFragment {
            return AddTapToTrackBottleFragment()
        }
    }
}
