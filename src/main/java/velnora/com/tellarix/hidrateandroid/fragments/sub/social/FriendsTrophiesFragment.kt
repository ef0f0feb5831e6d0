/*
 * Shows the trophies a friend has earned in a three-column grid. createInstance packs the friend
 * and a trophy catalogue into the arguments, and onCreate unpacks them. onViewCreated wires the
 * shared toolbar and nav bar, then builds the grid by matching catalogue entries against the
 * friend's awards. The view binding is valid only between onCreateView and onDestroyView. The
 * disposable container is cleared with each view and disposed with the fragment.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.social

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager

import com.tellarix.networking.models.social.ActiveFriend
import com.tellarix.networking.models.social.Trophy

import dagger.hilt.android.AndroidEntryPoint

import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity
import velnora.com.tellarix.hidrateandroid.adapters.trophies.AwardAdapter
import velnora.com.tellarix.hidrateandroid.databinding.FragmentSocialRewardsBinding
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.root.RefreshFriendsListener
import velnora.com.tellarix.hidrateandroid.objects.TellarixAward
import velnora.com.tellarix.hidrateandroid.repositories.AwardRepository
import velnora.com.tellarix.hidrateandroid.utils.Strings

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
class FriendsTrophiesFragment : Hilt_FriendsTrophiesFragment() {


    /*=====================BEGIN CLASS VARS===================*/

    @Inject
    lateinit var awardRepository: AwardRepository

    /*=====================BEGIN INTERMEDIATES=================*/

    private lateinit var activeFriend : ActiveFriend
    /**
     * Defaults to empty, so a missing argument leaves the grid unbuilt.
     */
    private var trophies : List<Trophy> = listOf()
    private var _binding: FragmentSocialRewardsBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    private val binding get() = _binding!!

    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    /*=====================END INTERMEDIATES===================*/


    /*=====================END CLASS VARS===================*/

    /*=====================BEGIN STATIC METHODS===================*/

    companion object {
        // The type bound requires the listener to be both a Fragment and a RefreshFriendsListener.
        // It becomes the target fragment with request code 0, and a null listener sets no target.
        @JvmStatic
        fun <T> createInstance(activeFriend : ActiveFriend, trophies: ArrayList<Trophy>,
                               listener : T?): FriendsTrophiesFragment where T : Fragment, T : RefreshFriendsListener {

            val fragment = FriendsTrophiesFragment()
            val args = Bundle()
            listener?.let {
                fragment.setTargetFragment(it, 0)
            }
            // These keys must match the ones read back in onCreate.
            args.putParcelable("user", activeFriend)
            args.putParcelableArrayList("trophies", trophies)
            fragment.arguments = args
            return fragment
        }
    }

    /*=====================END STATIC METHODS===================*/


    /*=====================BEGIN LIFE-CYCLE METHODS===================*/

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws if the fragment was created without a "user" argument, for example by its
        // bare constructor instead of createInstance.
        activeFriend = arguments?.getParcelable<ActiveFriend>("user")!! // Non-null state since it's supplied
        trophies = arguments?.getParcelableArrayList("trophies") ?: listOf()
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        _binding = FragmentSocialRewardsBinding.inflate(inflater,container,false)
        binding.tvTrophyHeader.text = getString(R.string.trophies)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity().findViewById<View>(R.id.toolbar) as Toolbar).setNavigationOnClickListener {
            if ( activity!=null ) {
                (activity as MainActivity).onBackPressed()
            }
        }

        (requireActivity() as MainActivity).setNavBar(true, true, false, getString(R.string.trophies))
        // Build the awards view
        buildTrophiesView()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // clear() rather than dispose() keeps the container usable if the fragment creates a new
        // view. dispose() is left to onDestroy.
        compositeDisposable.clear()
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
    }

    /*=====================END LIFE-CYCLE METHODS===================*/

    /*=====================BEGIN CLASS METHODS===================*/

    private fun buildTrophiesView() {
        // Returns with the grid empty when there is nothing to match.
        if (trophies.isNullOrEmpty()) return
        val userTrophies = ArrayList<Trophy>()
        // Each catalogue trophy is checked against every award. A match copies the award's
        // progress onto the Trophy object itself, which is the instance held in trophies. With
        // catalogue A, B, C and a single award B of progress 3, only B appears, showing progress
        // 3. Two awards with the same id add that trophy twice, and null awards show nothing.
        trophies.forEach { trophy ->
            activeFriend.awards?.forEach { award ->
                if ( Strings.equals(trophy.trophyId, award.trophyId)) {
                    trophy.progress = award.progress
                    userTrophies.add(trophy)
                }
            }
        }
        val awards = userTrophies.map { trophy -> TellarixAward(trophy.trophyId,trophy.name,trophy.criteriaDescription,trophy.image,0, trophy.progress.toDouble()) }
        val adapter = AwardAdapter(requireContext(), ArrayList(awards))
        // Three columns per row, so seven trophies fill two full rows and a third row holding one.
        binding.myAwardsGrid.layoutManager = GridLayoutManager(requireContext(),3)
        binding.myAwardsGrid.adapter = adapter
    }




    /*=====================END CLASS METHODS===================*/

}
