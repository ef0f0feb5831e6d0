/*
 * Shows the regulatory settings screen. It inflates a view binding, and once the view exists it
 * reports the screen to analytics and sets the activity title. On each resume it points the
 * activity toolbar's navigation button at MainActivity's back handling. The binding is released
 * when the view is destroyed.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity
import velnora.com.tellarix.hidrateandroid.analytics.AnalyticsHelper
import velnora.com.tellarix.hidrateandroid.databinding.FragmentSettingsRegulatoryBinding

/**
 *  Displays the Settings Advanced Regulatory screen
 */
class SettingsRegulatoryFragment : Fragment() {


    /**
     *  Variables
     *
     */

    var binding: FragmentSettingsRegulatoryBinding? = null


    /**
     *  Lifecycle methods
     *
     */

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = FragmentSettingsRegulatoryBinding.inflate(inflater, container, false)
        // The binding is non-null here because it was assigned on the line above.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    private fun setupView()
    {
        // This runs from onViewCreated, so the report is sent again each time the view is
        // recreated, such as on a return from the back stack.
        MainActivity.analyticsHelper.reportScreen(AnalyticsHelper.SCREEN_REGULATORY)

        this.activity?.title = getString(R.string.settings_advanced_go_to_regulatory)

    }

    override fun onResume() {
        super.onResume()

        // The toolbar belongs to the activity, so its listener is set again on every resume while
        // this screen is showing.
        requireActivity().findViewById<Toolbar>(R.id.toolbar)
            .setNavigationOnClickListener {
                (activity as MainActivity?)?.onBackPressed()
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the old view hierarchy be collected while the fragment
        // itself stays alive.
        binding = null
    }
}
