/*
 * Hosts the social screen as a Compose view whose state and user events go through a view model
 * shared with the activity. Taps in the screen go to the view model's setAction, and any that need
 * the fragment's context (copying or sharing the friend link, opening friend or challenge details,
 * the join-code dialog) come back through the view model's action flow. The view model's effect
 * flow carries toasts, dialogs and challenges to show. An optional friendId argument sends a
 * friend request once the view exists, and every resume sends Initialize and hides the activity's
 * nav bar.
 */
package velnora.com.tellarix.hidrateandroid.fragments.social.shared

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.AndroidEntryPoint
import velnora.com.design.theme.TellarixTheme
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity
import velnora.com.tellarix.hidrateandroid.bus.events.SetBottomNavSelectedItemEvent
import velnora.com.tellarix.hidrateandroid.compose_extensions.flowWithLifecycle
import velnora.com.tellarix.hidrateandroid.fragments.Dialogs.DialogUtils
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.friend.FriendFragment
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.friend.ShareFriendCodeFragment
import velnora.com.tellarix.hidrateandroid.fragments.social.SocialViewModel
import velnora.com.tellarix.hidrateandroid.fragments.social.SocialViewModel.SocialAction
import velnora.com.tellarix.hidrateandroid.fragments.social.SocialViewModel.SocialEffect
import velnora.com.tellarix.hidrateandroid.fragments.social.challenges.ChallengeUtils
import velnora.com.tellarix.hidrateandroid.fragments.social.challenges.challengeDetails.ChallengeDetailsBottomSheetFragment
import velnora.com.tellarix.hidrateandroid.fragments.social.friends.FriendUtils
import velnora.com.tellarix.hidrateandroid.parse.User
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
class SocialFragment : Hilt_SocialFragment() {

    /**
     * Scoped to the activity, so other fragments in the same activity get this same instance and
     * its state outlives this fragment's view.
     */
    private val viewModel: SocialViewModel by activityViewModels()
    private var friendId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a present key is read, so friendId stays null when the fragment was made without
        // arguments.
        arguments?.let {
            if (it.containsKey("friendId")) {
                friendId = it.getString("friendId")
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The current state is read once here and used as the collector's initial value, so the
        // first composition shows real data rather than a default.
        val state = viewModel.state.value

        return ComposeView(requireContext()).apply {
            setContent {
                // Each new state from the flow recomposes SocialScreen with the latest value.
                val uiState by viewModel.state.flowWithLifecycle().collectAsState(initial = state)

                TellarixTheme {
                    // Every UI event goes straight to the view model, which handles data actions
                    // itself and re-emits the rest on its action flow for handleAction below.
                    SocialScreen(uiState,
                        actionHandler = viewModel::setAction)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collectors start before the friend request is sent, so any action or effect that follows
        // from it is picked up once the fragment resumes.
        collectFromViewModel()

        //if they were linked a id to add as a friend, make sure to send the request
        if (friendId != null) {
            // The coroutine runs in the view model's scope, so it is not cancelled when this
            // fragment's view is destroyed.
            viewModel.viewModelScope.launch {
                viewModel.setAction(SocialViewModel.SocialAction.SendFriendRequestWithId(friendId!!))
            }
        }
    }

    private fun collectFromViewModel() {
        // Action and effect flows each get their own coroutine because collect suspends for as
        // long as the flow runs; both pause whenever the view is not resumed.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            viewModel.action.collect {
                handleAction(it)
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            viewModel.effect.collect {
                handleEffect(it)
            }
        }
    }

    private fun copyFriendUrl() {
        // With no signed-in user the link cannot be built, so a generic error toast is shown
        // instead.
        val user = User.getCurrentUser()
        if (user != null) {
            // The link is the fixed friend address followed by the current user's id.
            val shareUrl = "https://app.example/friend?id=" + user.userId
            val clipboard: ClipboardManager =
                requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("URL", shareUrl)
            clipboard.setPrimaryClip(clip)
            Toast.makeText(requireContext(), R.string.link_copied, Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(requireContext(), R.string.generic_error, Toast.LENGTH_SHORT).show()
        }
    }

    private fun shareFriendUrl() {
        val user = User.getCurrentUser()
        if (user != null) {
            val shareUrl = "https://app.example/friend?id=" + user.userId
            val sendIntent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, shareUrl)
                type = "text/plain"
            }
            // The chooser opens only when some app can take ACTION_SEND; otherwise nothing
            // happens.
            if (sendIntent.resolveActivity(requireActivity().packageManager) != null) {
                startActivity(Intent.createChooser(sendIntent, getString(R.string.share_with)))
            }
        } else {
            Toast.makeText(requireContext(), R.string.generic_error, Toast.LENGTH_SHORT).show()
        }
    }

    private fun showChallengeDetails(challenge: ChallengeUtils.Challenge) {
        val challengeDetailsFragment = ChallengeDetailsBottomSheetFragment.newInstance()
        // The sheet gets setAction so its buttons feed the same view model as this screen.
        challengeDetailsFragment.setChallenge(challenge, viewModel::setAction)
        challengeDetailsFragment.show(parentFragmentManager, "ChallengeDetailsBottomSheetFragment")
    }

    private fun showFriendDetails(friend: FriendUtils.Friend) {
        val user = User.getCurrentUser()
        val activity = activity as? MainActivity
        if (user == null || activity == null) {
            Toast.makeText(requireContext(), R.string.generic_error, Toast.LENGTH_SHORT).show()
            return
        }

        // Friends are matched to the current user by username, so tapping your own entry opens the
        // settings tab.
        if (friend.username == user.username) {
            //tapped on yourself, go to the account page
            activity.onSetBottomNavSelectedItemEvent(SetBottomNavSelectedItemEvent(R.id.action_settings))
        } else if (friend.activeFriend != null) {
            // A friend without an activeFriend opens nothing. Trophies are copied into a new
            // ArrayList for the friend screen.
            activity.showSubFragment(FriendFragment.createInstance(friend.activeFriend, ArrayList(friend.trophies), null) as Fragment?, true)
        }
    }

    private fun showJoinChallengeDialog() {
        DialogUtils.showAlertInputDialog(R.string.challenge_enter_challenge_code,
            R.string.enter_group_code,
            null,
            "",
            R.string.enter,
            R.string.settings_cancel,
            { text ->
                if (text.isNotEmpty()) {
                    // Empty input is ignored. The join runs in the view's lifecycle scope, so it
                    // is cancelled if the view goes away first.
                    viewLifecycleOwner.lifecycleScope.launch {
                        viewModel.joinChallengeByCode(text)
                    }
                }
            },
            {},
            KeyboardType.Text,
            KeyboardCapitalization.None)
    }

    private suspend fun handleAction(action: SocialAction) {
        // A detached fragment has a null activity, so the action is dropped without any UI.
        val activity = activity as MainActivity? ?: return

        when (action) {
            is SocialAction.CopyLink -> copyFriendUrl()
            is SocialAction.ShareLink -> shareFriendUrl()
            is SocialAction.ScanFriendCode -> activity.showSubFragment(ShareFriendCodeFragment.createInstance() as Fragment?, true)
            is SocialAction.ShowChallengeDetails -> showChallengeDetails(action.challenge)
            is SocialAction.ShowFriendDetails -> showFriendDetails(action.friend)
            is SocialAction.JoinPrivateChallenge -> showJoinChallengeDialog()
            else -> {
                //other actions are handled in the view model
            }
        }
    }

    private fun handleEffect(effect: SocialEffect) {
        when (effect) {
            is SocialEffect.ShowToast -> Toast.makeText(requireContext(), effect.message, Toast.LENGTH_SHORT).show()
            is SocialEffect.ShowDialog -> {
                // A single "got it" button dismisses the dialog.
                DialogUtils.showAlertDialog(effect.title, null, effect.message, null, R.string.got_it, null, null, null, null, null, true, false)
            }
            is SocialEffect.ShowChallenge -> {
                showChallengeDetails(effect.challenge)
            }
        }
    }

    companion object {
        fun newInstance(): SocialFragment {
            return SocialFragment()
        }

        /**
         * A null id is stored as an empty string, so the key is always present and onCreate always
         * reads a non-null friendId from it.
         */
        fun newInstanceWithFriendId(id: String?): SocialFragment {
            val args = Bundle()
            args.putString("friendId", id ?: "")
            val fragment = SocialFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, so the view model re-runs Initialize each time this screen comes
        // back to the foreground.
        viewModel.setAction(SocialAction.Initialize)

        setupMenu()
    }

    private fun setupMenu() {
        val activity = requireActivity() as MainActivity? ?: return
        // The activity's nav bar stays hidden for as long as this screen is resumed.
        activity.hideNavBar()
    }
}
