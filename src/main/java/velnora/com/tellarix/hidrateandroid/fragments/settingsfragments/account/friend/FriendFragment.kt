/*
 * Shows one friend's profile as a Compose screen and carries out the actions that screen sends
 * back. onCreate reads the friend and trophies from the arguments written by createInstance, and
 * onViewCreated starts collecting the view model's action flow before posting Initialize. Actions
 * then lead to navigation to the trophies screen, an unfriend confirmation dialog, or a watch or
 * unwatch request. When an unfriend, watch or unwatch request succeeds, the target fragment is
 * refreshed if it implements RefreshFriendsListener. Watch subscriptions share
 * compositeDisposable, which is cleared when the view is destroyed and disposed when the fragment
 * is destroyed.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.friend

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.tellarix.networking.Either
import com.tellarix.networking.managers.SocialServiceManager
import com.tellarix.networking.models.social.ActiveFriend
import com.tellarix.networking.models.social.Trophy
import com.parse.ParseException
import dagger.hilt.android.AndroidEntryPoint
import velnora.com.design.theme.TellarixTheme
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity
import velnora.com.tellarix.hidrateandroid.analytics.AnalyticsHelper
import velnora.com.tellarix.hidrateandroid.compose_extensions.flowWithLifecycle
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.FriendsTrophiesFragment
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.root.RefreshFriendsListener
import velnora.com.tellarix.hidrateandroid.models.AnalyticsEvent
import velnora.com.tellarix.hidrateandroid.parse.DataCallback
import velnora.com.tellarix.hidrateandroid.parse.User
import velnora.com.tellarix.hidrateandroid.utils.AnalyticsUtils
import velnora.com.tellarix.hidrateandroid.utils.DataService
import velnora.com.tellarix.hidrateandroid.utils.SharedPreferencesUtil
import velnora.com.tellarix.hidrateandroid.utils.Strings
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
class FriendFragment : Hilt_FriendFragment() {
    companion object {
        /**
         * Argument keys that createInstance writes and onCreate reads back; both sides must use
         * the same constants.
         */
        const val KEY_USER = "user"
        const val KEY_TROPHIES = "trophies"

        /**
         * The bound makes the listener both a Fragment and a RefreshFriendsListener, so it can
         * become the target fragment that later gets refreshFriends after a successful watch,
         * unwatch or unfriend. A null listener sets no target, and those refreshes are skipped.
         */
        @JvmStatic
        fun <T> createInstance(
            activeFriend: ActiveFriend,
            trophies: ArrayList<Trophy>,
            listener: T?
        ): FriendFragment where T : Fragment, T : RefreshFriendsListener {
            val fragment = FriendFragment()

            listener?.let { fragment.setTargetFragment(it, 0) }

            val args = Bundle()
            args.putParcelable(KEY_USER, activeFriend)
            args.putParcelableArrayList(KEY_TROPHIES, trophies)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Scoped to this fragment, so the view model and its state outlive view recreation but not the
     * fragment.
     */
    private val viewModel: FriendViewModel by viewModels()

    @Inject
    lateinit var socialServiceManager: SocialServiceManager
    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var activeFriend: ActiveFriend
    private var trophies: List<Trophy> = listOf()
    /**
     * Holds the watch and unwatch subscriptions. It is cleared, not disposed, when the view goes,
     * so it stays usable if the view is created again.
     */
    private val compositeDisposable = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Reported each time a view is created, not once per fragment.
        MainActivity.analyticsHelper.reportScreen(AnalyticsHelper.SCREEN_PERSONAL_PARAM_SETTINGS)
        // collectAsState needs this value until the flow emits.
        val initialState = viewModel.state.value
        return ComposeView(requireContext()).apply {
            setContent {
                val state = viewModel.state.flowWithLifecycle().collectAsState(initialState)
                TellarixTheme {
                    FriendScreen(
                        state = state.value,
                        actionHandler = viewModel::setAction,
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        collectFromViewModel()
        // handleAction ignores the values carried by this action and passes the fragment's own
        // context, activeFriend and trophies to initialize.
        viewModel.setAction(FriendViewModel.FriendAction.Initialize(requireContext(), activeFriend, trophies))
    }

    private fun collectFromViewModel() {
        // Tied to the view lifecycle: collection pauses below STARTED and is cancelled when the
        // view is destroyed, so each new view gets its own collector.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.action.collect { action -> handleAction(action) }
        }
    }

    private suspend fun handleAction(action: FriendViewModel.FriendAction) {
        when(action) {
            is FriendViewModel.FriendAction.Initialize -> {
               viewModel.initialize(requireContext(), activeFriend, trophies)
            }

            is FriendViewModel.FriendAction.ViewTrophiesClicked -> {
                showFriendsTrophies()
            }

            is FriendViewModel.FriendAction.RemoveFriendClicked -> {
                removeFriend()
            }

            is FriendViewModel.FriendAction.ShowOnHomeClicked -> {
                toggleShowFriendsOnHome()
            }
        }
    }

    private fun showFriendsTrophies() {
        // createInstance needs an ArrayList, so the list is copied. This local shadows the field.
        val trophies = ArrayList(trophies)
        (requireActivity() as MainActivity).showSubFragment(
            FriendsTrophiesFragment.createInstance(activeFriend, trophies, null),
            true,
        )
    }

    private fun toggleShowFriendsOnHome() {
        // A true cached flag means the friend is currently watched, so this tap unwatches. The
        // flag changes only after a successful request, so after a failure the next tap repeats
        // the same request.
        val friendsWatchCache = SharedPreferencesUtil.getFriendsWatchCache(context, activeFriend)
        if (friendsWatchCache) {
            // The analytics event is sent before the request and is sent even if the request
            // fails.
            MainActivity.analyticsHelper.reportFriendWatchEvent(false)
            // The request runs on the io scheduler and the result is delivered on the main thread,
            // where the toast and the fragment callbacks run.
            compositeDisposable.add(socialServiceManager.unwatchFriend(activeFriend.objectId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { value ->
                    when (value) {
                        is Either.Success -> {
                            val fragment = targetFragment
                            if (fragment is RefreshFriendsListener) {
                                fragment.refreshFriends()
                            }
                            AnalyticsUtils.trackEvent(AnalyticsEvent.UNWATCH_FRIEND)
                            // The friend's flag is updated first so that the cache write stores
                            // the new state and the next toggle goes the other way.
                            activeFriend.youAreWatching = false
                            SharedPreferencesUtil.setFriendsWatchCache(context, activeFriend)
                        }
                        is Either.Failure -> showWatchError()
                    }
                })
        } else {
            // Mirrors the unwatch branch, with the opposite flag and the opposite analytics event.
            MainActivity.analyticsHelper.reportFriendWatchEvent(true)
            compositeDisposable.add(
                socialServiceManager.watchFriend(activeFriend.objectId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { value ->
                        when (value) {
                            is Either.Success -> {
                                val fragment = targetFragment
                                if (fragment is RefreshFriendsListener) {
                                    fragment.refreshFriends()
                                }
                                AnalyticsUtils.trackEvent(AnalyticsEvent.WATCH_FRIEND)
                                activeFriend.youAreWatching = true
                                SharedPreferencesUtil.setFriendsWatchCache(context, activeFriend)
                            }
                            is Either.Failure -> showWatchError()
                        }
                    }
            )
        }
    }

    private fun showWatchError() {
        Toast.makeText(requireContext(), "There was a problem updating this friend.", Toast.LENGTH_LONG).show()
    }

    private fun removeFriend() {
        // The builder's context is also used for the toasts in the callbacks below.
        val builder = AlertDialog.Builder(requireActivity())
        builder.setTitle(R.string.friendProfileUnfriend)
        builder.setMessage(R.string.not_friends_anymore)
        builder.setPositiveButton(R.string.confirm) { _, _ ->
            MainActivity.analyticsHelper.reportFriendUnfriendEvent()
            // The request is sent only after the user confirms; cancelling sends nothing.
            DataService.unfriend(
                activeFriend.objectId,
                object : DataCallback<Map<*, *>?>() {
                    override fun onSuccess(result: Map<*, *>?) {
                        // The success toast is shown only while this fragment still has a view.
                        if (view != null) {
                            Toast.makeText(
                                builder.context,
                                String.format(
                                    getString(R.string.you_have_unfriended),
                                    activeFriend.name
                                ),
                                Toast.LENGTH_LONG
                            ).show()
                        }

                        // Leaves this profile, then asks the friends list to reload so that the
                        // removed friend disappears.
                        activity?.onBackPressed()

                        // Refresh friends in target fragment
                        val fragment = targetFragment
                        if (fragment is RefreshFriendsListener) {
                            fragment.refreshFriends()
                        }
                    }

                    override fun onFailure(e: ParseException?) {
                        Toast.makeText(
                            builder.context,
                            "There was a problem unfriending this user.",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            )
        }
        // A null listener makes Cancel just dismiss the dialog.
        builder.setNegativeButton(R.string.settings_cancel, null)
        builder.show()
    }

    private fun setupMenu() {
        // The toolbar belongs to the activity, so it has to be set up again each time this
        // fragment resumes.
        val toolbar = requireActivity().findViewById<Toolbar>(R.id.toolbar)
        toolbar.setNavigationOnClickListener { if (activity is MainActivity) (activity as MainActivity?)!!.onBackPressed() }

        (activity as MainActivity).setNavBar(true, true, false, activeFriend.name)

        // User.getCurrentUser() is asserted non-null, so this throws if no user is logged in.
        if (!Strings.equals(activeFriend.objectId, User.getCurrentUser()!!.userId)) {
            toolbar.setNavigationOnClickListener { if (activity is MainActivity) (activity as MainActivity?)!!.onBackPressed() }
        }

        // Removes any menu items another screen left on the shared toolbar.
        toolbar.menu.clear()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The non-null assertion on the next line throws if KEY_USER is missing, so this fragment
        // must be built through createInstance.
        val activeFriend = arguments?.getParcelable(KEY_USER) as ActiveFriend?
        this.activeFriend = activeFriend!!

        // Missing trophies fall back to an empty list rather than failing.
        val trophies = arguments?.getParcelableArrayList<Trophy>(KEY_TROPHIES) as List<Trophy>?
        this.trophies = trophies ?: emptyList()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from the trophies screen restores this friend's title
        // and navigation.
        setupMenu()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops pending watch callbacks from running after the view is gone.
        compositeDisposable.clear()
    }

    override fun onDestroy() {
        // Disposed before super, so no subscription survives the fragment.
        compositeDisposable.dispose()
        super.onDestroy()
    }
}
