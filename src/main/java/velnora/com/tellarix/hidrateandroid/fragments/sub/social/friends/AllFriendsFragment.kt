/*
 * Hosts a two-tab friends screen: a ViewPager2 whose pages come from AllFriendsPagerAdapter, with
 * tab titles taken from that adapter's companion, so labels and pages share one position mapping.
 * Swiping is turned off, so pages change only when a tab is selected. The view binding exists only
 * between onCreateView and onDestroyView.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.social.friends

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

import com.google.android.material.tabs.TabLayoutMediator

import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity
import velnora.com.tellarix.hidrateandroid.databinding.FragmentAllFriendsBinding

class AllFriendsFragment : Fragment() {

    private var _binding: FragmentAllFriendsBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so use it only while the view
     * exists.
     */
    private val binding get() = _binding!!

    private lateinit var allFriendsPagerAdapter: AllFriendsPagerAdapter

    companion object {
        @JvmStatic
        fun newInstance() = AllFriendsFragment()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentAllFriendsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Built from this fragment, so the pages live in its child fragment manager and follow
        // its view's lifecycle, not the activity's.
        allFriendsPagerAdapter = AllFriendsPagerAdapter(this)

        binding.allFriendsViewPager.apply {
            adapter = allFriendsPagerAdapter
        }

        // Disables swiping; TabLayoutMediator still switches pages when a tab is tapped.
        binding.allFriendsViewPager.isUserInputEnabled = false

        // Called for each tab position; only 0 and 1 occur because the adapter reports two items.
        TabLayoutMediator(binding.allFriendsTabLayout, binding.allFriendsViewPager) { tab, position ->
            tab.text = requireContext().getString(AllFriendsPagerAdapter.getTextForTab(position))
        }.attach()

        (requireActivity().findViewById<View>(R.id.toolbar) as Toolbar).setNavigationOnClickListener {
            (activity as? MainActivity)?.onBackPressed()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not keep views alive after they are destroyed.
        _binding = null
    }

    /**
     * Reapplies the activity's nav bar and the friends title each time the fragment resumes.
     */
    override fun onResume() {
        super.onResume()

        (activity as? MainActivity)?.setNavBar(true, true, true, getString(R.string.friends))
    }
}
