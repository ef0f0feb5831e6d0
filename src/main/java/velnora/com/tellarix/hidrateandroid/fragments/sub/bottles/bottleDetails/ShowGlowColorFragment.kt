/*
 * Shows a given fragment as a MainActivity sub-fragment. For a GlowStudioFragment, it first
 * creates a GlowStudioListFragment, sets it as the fragment's target and shows it.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.bottleDetails

import androidx.fragment.app.Fragment
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity
import velnora.com.tellarix.hidrateandroid.glowStudio.color.GlowStudioFragment
import velnora.com.tellarix.hidrateandroid.glowStudio.list.GlowStudioListFragment

class ShowGlowColorFragment(
    private val activity: MainActivity?
) : (Fragment) -> Unit {
    override fun invoke(fragment: Fragment) {
        if (fragment is GlowStudioFragment) {
            val fragment2 = GlowStudioListFragment.newInstance()
            fragment.setTargetFragment(fragment2, 0)
            activity?.showSubFragment(fragment2, true)
        }
        // Runs for every fragment type, after the list fragment when one was shown.
        activity!!.showSubFragment(fragment, true)
    }
}
