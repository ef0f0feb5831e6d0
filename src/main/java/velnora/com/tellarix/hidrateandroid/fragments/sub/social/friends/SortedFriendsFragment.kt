/*
 * Shows the user's friends in one fixed sort order, chosen when the fragment is created, in a list
 * fed by AllFriendsViewModel. onCreate builds the adapter and asks the view model for content.
 * onViewCreated subscribes to the view model's action and state streams on the main thread,
 * sending actions to handle and states to render. Adapter clicks also go to handle. Subscriptions
 * are cleared with each view and disposed with the fragment.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.social.friends

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.tellarix.exhaustive
import dagger.hilt.android.AndroidEntryPoint
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity
import velnora.com.tellarix.hidrateandroid.analytics.AnalyticsHelper
import velnora.com.tellarix.hidrateandroid.databinding.FragmentSortedFriendsBinding
import velnora.com.tellarix.hidrateandroid.extensions.putEnum
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.friend.FriendFragment
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.root.RefreshFriendsListener
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.root.SocialAction
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.root.SocialAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

@AndroidEntryPoint(androidx.fragment.app.Fragment::class)
class SortedFriendsFragment : Hilt_SortedFriendsFragment(), RefreshFriendsListener {

    companion object {
        private const val ARG_SORT_ORDER = "arg_sort_order"

        /**
         * The sort order is stored under ARG_SORT_ORDER, and sortOrder reads that key back with
         * getInt, so both sides must agree on an Int encoding.
         */
        fun newInstance(sortOrder: AllFriendsSortOrder): SortedFriendsFragment {
            return SortedFriendsFragment().apply {
                arguments = Bundle().apply {
                    putEnum(ARG_SORT_ORDER, sortOrder)
                }
            }
        }
    }
    private var _binding: FragmentSortedFriendsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Outside that window the !! throws,
     * because onDestroyView sets _binding back to null.
     */
    private val binding: FragmentSortedFriendsBinding
        get() = _binding!!
    private val allFriendsViewModel: AllFriendsViewModel by viewModels()

    /**
     * Lives as long as the fragment rather than the view. clear() in onDestroyView leaves it
     * usable for the next view, and dispose() in onDestroy ends it for good.
     */
    private val compositeDisposable = CompositeDisposable()

    private lateinit var adapter: SocialAdapter

    private val sortOrder : AllFriendsSortOrder by lazy {
        // Bundle.getInt returns 0 when the key is absent, so a missing entry gives values()[0]. A
        // negative value and null arguments both fall back to ALPHABETICAL.
        arguments?.getInt(ARG_SORT_ORDER)?.let { sort ->
            if(sort >= 0) {
                AllFriendsSortOrder.values()[sort]
            }
            else {
                AllFriendsSortOrder.ALPHABETICAL
            }
        } ?: AllFriendsSortOrder.ALPHABETICAL
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created once per fragment, so it keeps its data across view recreation. Item callbacks
        // go through the same handle method as view model actions.
        adapter = SocialAdapter(actionHandler = this::handle)
        // Requested before any view exists. The result reaches the screen only through the state
        // subscription made later in onViewCreated.
        allFriendsViewModel.getFriendContent(sortOrder)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSortedFriendsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.sortedFriendsRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.sortedFriendsRecyclerView.adapter = adapter

        // .exhaustive makes this when an expression, so adding a new sort order breaks compilation
        // until it gets an analytics event here.
        when(sortOrder) {
            AllFriendsSortOrder.LEADER_BOARD -> MainActivity.analyticsHelper.reportFriendSortEvent(AnalyticsHelper.FRIEND_ORDER_RANK)
            AllFriendsSortOrder.ALPHABETICAL -> MainActivity.analyticsHelper.reportFriendSortEvent(AnalyticsHelper.FRIEND_ORDER_AZ)
        }.exhaustive

        // Subscribed per view, because handle and render touch binding. Clearing in onDestroyView
        // stops them from running against a null binding.
        compositeDisposable += allFriendsViewModel.action()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                this::handle,
                { Timber.e(it) }
            )

        compositeDisposable += allFriendsViewModel.state()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                this::render,
                { Timber.e(it) }
            )

        // The toolbar belongs to the activity, not to this layout. The click listener is reset
        // each time the view is created, so back navigation goes through MainActivity.
        val toolbar = requireActivity().findViewById<View>(R.id.toolbar) as Toolbar
        toolbar.setNavigationOnClickListener {
            (activity as? MainActivity)?.onBackPressed()
        }
    }

    private fun render(allFriendsPageState: AllFriendsPageState) {
        when(allFriendsPageState) {
            is AllFriendsPageState.Content -> {
                // Each state picks its child by the view itself, via indexOfChild, rather than a
                // fixed position, so reordering children in the layout stays correct.
                binding.sortedFriendsBaseLayout.displayedChild = binding.sortedFriendsBaseLayout.indexOfChild(binding.sortedFriendsContentContainer)
                adapter.updateData(allFriendsPageState.listItem)
            }
            is AllFriendsPageState.Loading -> {
                binding.sortedFriendsBaseLayout.displayedChild = binding.sortedFriendsBaseLayout.indexOfChild(binding.sortedFriendsLoadingContainer)
            }
            is AllFriendsPageState.Error -> {
                binding.sortedFriendsBaseLayout.displayedChild = binding.sortedFriendsBaseLayout.indexOfChild(binding.sortedFriendsErrorContainer)
            }
        }.exhaustive
    }

    private fun handle(action: SocialAction) {
        when(action) {
            is SocialAction.GoToDetail -> {
                // open friend details page
               val fragment = FriendFragment.createInstance(action.friend, ArrayList(action.trophies), this)
                (this.activity as? MainActivity)?.showSubFragment(fragment, true)
            }
            is SocialAction.GetMyFriends -> {
                allFriendsViewModel.getFriendContent(sortOrder)
            }
            is SocialAction.AcceptFriendRequest -> {
                allFriendsViewModel.acceptFriendRequest(action.id)
            }
            is SocialAction.DenyFriendRequest -> {
                allFriendsViewModel.denyFriendRequest(action.id)
            }
            is SocialAction.DisplayErrorMessage -> {
                // action.message is a string resource id, which is resolved here before showing
                // the Snackbar.
                Snackbar.make(binding.sortedFriendsBaseLayout, requireContext().getString(action.message), Snackbar.LENGTH_SHORT).show()
            }
            else -> {
                // Unsupported actions are only logged, never thrown, so unexpected actions cannot
                // crash the page.
                Timber.e(Throwable("Trying to handle action that isn't supported on friends page $action"))
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        compositeDisposable.clear()
        // Cleared after the disposables, so no subscriber can still reach binding after it is
        // nulled.
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
    }

    override fun refreshFriends() {
        // Routed through handle so a refresh refetches with the same sort order as the first load.
        handle(SocialAction.GetMyFriends)
    }

}
