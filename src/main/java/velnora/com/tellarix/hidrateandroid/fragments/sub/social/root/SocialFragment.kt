/*
 * Shows a social screen of friends and challenges in a RecyclerView, and swaps a loading, error or
 * content child of socialBaseLayout to match the view model's state. Taps from the adapter and
 * events from the view model's action stream both go through handle, which either calls the view
 * model or opens a sub-screen through MainActivity.showSubFragment. State updates go through
 * render. Subscriptions are made in onViewCreated and cleared in onDestroyView, so they live only
 * as long as the view. An optional friendId argument sends a friend request once the view exists.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.social.root

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.tellarix.exhaustive
import com.tellarix.networking.managers.SocialServiceManager
import dagger.hilt.android.AndroidEntryPoint
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity
import velnora.com.tellarix.hidrateandroid.analytics.AnalyticsManager
import velnora.com.tellarix.hidrateandroid.databinding.FragmentSocialBinding
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.friend.FriendFragment
import velnora.com.tellarix.hidrateandroid.fragments.sub.AddFriendsFragment
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.all.AllChallengesFragment
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.details.ChallengeDetailFragment
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.details.DetailRefreshListener
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.friends.AllFriendsFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint(Fragment::class)
class SocialFragment : Hilt_SocialFragment(), DetailRefreshListener, RefreshFriendsListener {
    @Inject lateinit var analyticsManager: AnalyticsManager
    @Inject lateinit var socialServiceManager: SocialServiceManager

    private val viewModel: SocialViewModel by viewModels()

    /**
     * Throws if read before onCreateView or after onDestroyView, so use it only while a view
     * exists.
     */
    private val binding get() = _binding!!
    private var _binding: FragmentSocialBinding? = null
    private val compositeDisposable = CompositeDisposable()
    private lateinit var adapter: SocialAdapter
    /**
     * Read from arguments in onCreate and never cleared afterwards.
     */
    private var friendId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        if (arguments?.containsKey("friendId") == true) {
            friendId = arguments?.getString("friendId")
        }

        // The adapter is built once per fragment instance, so it survives view recreation. Passing
        // handle lets row taps use the same dispatcher as view-model actions.
        adapter = SocialAdapter(::handle)

        // Runs in onCreate, so friends are requested once per fragment instance, not each time the
        // view is rebuilt.
        handle(SocialAction.GetMyFriends)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSocialBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A rebuilt view gets a new RecyclerView, so the adapter is attached again here on each
        // onViewCreated.
        binding.socialRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.socialRecyclerView.adapter = adapter

        // The toolbar belongs to the host activity and is found by id there. Back navigation does
        // nothing unless the host is MainActivity.
        val toolbar: Toolbar = requireActivity().findViewById(R.id.toolbar)
        toolbar.setNavigationOnClickListener {
            (activity as? MainActivity)?.onBackPressed()
        }

        // One-off events from the view model are run on the main thread. An error is only logged,
        // and under Rx it also ends this subscription.
        compositeDisposable += viewModel.action()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                handle(it)
            }, {
                Timber.e(it)
            })

        // State emissions are drawn on the main thread by render. After an error, no later states
        // arrive.
        compositeDisposable += viewModel.state()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                render(it)
            }, {
                Timber.e(it)
            })

        // friendId is never cleared, so the toast and request happen again each time the view is
        // recreated.
        if (friendId != null) {
            // connect the friend to current user.
            Toast.makeText(requireContext(), "Friend request sent", Toast.LENGTH_LONG).show()
            viewModel.acceptFriendRequest(friendId!!)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Each icon in the inflated menu is tinted with text_color. Any failure is caught and
        // printed, so the menu is still shown.
        inflater.inflate(R.menu.all_challenges_menu, menu)
        try {
            val count = menu.size()
            for (i in 0 until count) {
                val item = menu.getItem(i)
                if (item.icon != null) {
                    DrawableCompat.setTint(item.icon!!, ContextCompat.getColor(requireContext(), R.color.text_color))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // action_add returns true even when the host is not MainActivity and nothing opens.
        // Unknown ids fall through to super.
        when (item.itemId) {
            R.id.action_add -> {
                if (activity is MainActivity)
                    (activity as MainActivity).showSubFragment(AddFriendsFragment(), true)
            }
            R.id.action_challenge_add -> {
                showChallengeCodeInput()
            }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    private fun showChallengeCodeInput() {
        val alert = AlertDialog.Builder(requireActivity())
        val edittext = EditText(requireActivity())
        edittext.setSingleLine()
        // The EditText sits inside a FrameLayout so that its left and right margins take effect
        // inside the dialog.
        val container = FrameLayout(requireActivity())
        val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        params.leftMargin = resources.getDimensionPixelSize(R.dimen.fab_margin)
        params.rightMargin = resources.getDimensionPixelSize(R.dimen.fab_margin)
        edittext.layoutParams = params
        container.addView(edittext)
        alert.setTitle(getString(R.string.challenge_enter_challenge_code))
        alert.setView(container)
        // Any non-empty text is sent untrimmed as the challenge code. Empty input just cancels the
        // dialog.
        alert.setPositiveButton(getString(R.string.challenge_join_challenge)) { dialog, _ ->
            if (edittext.text.toString().isNotEmpty()) {
                viewModel.getChallengesByCode(edittext.text.toString())
            } else {
                dialog.cancel()
            }
        }
        alert.setNegativeButton(getString(R.string.settings_cancel)) { dialog, _ -> dialog.cancel() }
        alert.show()
    }

    /**
     * Single dispatcher for adapter callbacks, view-model actions and refresh callbacks.
     * Navigation cases do nothing when the host is not MainActivity.
     */
    private fun handle(action: SocialAction) {
        when (action) {
            is SocialAction.GetMyFriends -> viewModel.getFriends()

            is SocialAction.DisplayErrorMessage -> {
                // This uses binding, so an error action that arrives while no view exists would
                // throw. The message is a string resource id.
                Snackbar.make(
                    binding.socialBaseLayout,
                    requireContext().getString(action.message),
                    Snackbar.LENGTH_SHORT
                ).show()
            }

            is SocialAction.GoToDetail -> {
                (activity as? MainActivity)?.showSubFragment(
                    FriendFragment.createInstance(
                        action.friend,
                        ArrayList(action.trophies),
                        this
                    ),
                    true
                )
            }

            is SocialAction.AcceptFriendRequest -> {
                // Accept and deny only forward the id. Any refresh or error reporting comes back
                // through the view model's streams.
                viewModel.acceptFriendRequest(action.id)
            }

            is SocialAction.DenyFriendRequest -> {
                viewModel.denyFriendRequest(action.id)
            }

            is SocialAction.SeeAllFriends -> {
                (activity as? MainActivity)?.showSubFragment(AllFriendsFragment(), true)
            }

            is SocialAction.SeeAllChallenges -> {
                (activity as? MainActivity)?.showSubFragment(AllChallengesFragment.newInstance(), true)
            }

            is SocialAction.NavigateToChallengeDetails -> {
                (activity as? MainActivity)?.showSubFragment(ChallengeDetailFragment.newInstance(action.id, this), true)
            }
        }.exhaustive
    }

    /**
     * Each state selects its container by indexOfChild, so the order of children in the layout
     * does not matter. Only Content pushes new items into the adapter.
     */
    private fun render(state: SocialPageState) {
        when (state) {
            SocialPageState.Loading -> {
                binding.socialBaseLayout.displayedChild = binding.socialBaseLayout.indexOfChild(binding.socialLoadingContainer)
            }

            SocialPageState.Error -> {
                binding.socialBaseLayout.displayedChild = binding.socialBaseLayout.indexOfChild(binding.socialErrorContainer)
            }

            is SocialPageState.Content -> {
                binding.socialBaseLayout.displayedChild = binding.socialBaseLayout.indexOfChild(binding.socialContentContainer)
                adapter.updateData(state.listItem)
            }
        }.exhaustive
    }

    /**
     * Both listener callbacks, from the friend and challenge detail screens, just fetch the
     * friends again.
     */
    override fun refreshFriends() {
        handle(SocialAction.GetMyFriends)
    }

    override fun refreshList() {
        handle(SocialAction.GetMyFriends)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear drops the current subscriptions but keeps the composite usable for the next
        // onViewCreated. dispose in onDestroy makes it unusable for good.
        compositeDisposable.clear()
        // The binding is released so the fragment does not hold the destroyed view hierarchy.
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
    }

    override fun onResume() {
        super.onResume()
        // The nav bar title is set again on every resume, because sub-screens opened from here can
        // change it.
        if (activity is MainActivity) {
            (activity as? MainActivity)?.setNavBar(false, false, false, resources.getString(R.string.nav_bar_title_social))
        }
    }

    companion object {
        const val TAG = "social_fragment"

        @JvmStatic
        fun newInstance(): SocialFragment = SocialFragment()

        @JvmStatic
        fun newInstanceWithFriendId(id: String?): SocialFragment {
            val args = Bundle()
            // A null id is stored as an empty string, so the key is always present and onCreate
            // reads a non-null friendId.
            args.putString("friendId", id ?: "")
            val fragment = SocialFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
