/*
 * Shows the first screen of the login flow, with buttons that ask the hosting LoginSignupActivity
 * to show the login or signup fragment. A Compose view inside the layout renders user messages
 * from UserMessageViewModel. The fragment also collects that view model's actions to open links or
 * show "read more" dialogs. Each onResume asks for server-down messages again and hides the
 * activity's back button and progress bar.
 */
package velnora.com.tellarix.hidrateandroid.ui.login.splash

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.compose.runtime.collectAsState
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.tellarix.exhaustive
import dagger.hilt.android.AndroidEntryPoint
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.analytics.AnalyticsHelper
import velnora.com.tellarix.hidrateandroid.compose_extensions.flowWithLifecycle
import velnora.com.tellarix.hidrateandroid.databinding.FragmentLoginSignupBinding
import velnora.com.tellarix.hidrateandroid.extensions.createAlertDialog
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.messages.UserMessageQueue
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.messages.UserMessageViewModel
import velnora.com.tellarix.hidrateandroid.ui.login.LoginSignupActivity
import velnora.com.tellarix.hidrateandroid.ui.login.login.LoginFragment
import velnora.com.tellarix.hidrateandroid.ui.login.signup.SignupFragment

@AndroidEntryPoint(Fragment::class)
class LoginSignupFragment : Hilt_LoginSignupFragment() {

    /**
     * Set in onCreateView; setupLayout and getServerDownMessages depend on it already being
     * non-null.
     */
    var binding: FragmentLoginSignupBinding? = null
    private val userMessageViewModel: UserMessageViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        (requireActivity() as LoginSignupActivity).analyticsHelper.reportScreen(AnalyticsHelper.SCREEN_LOGIN)
        // Inflated with no parent because the fragment manager attaches the returned root itself.
        binding = FragmentLoginSignupBinding.inflate(layoutInflater, null, false)
        // Must run after inflation, since the listeners are reached through binding?. and would
        // silently not be set while binding is null.
        setupLayout()
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getServerDownMessages()
    }

    private fun setupLayout() {
        binding?.btnLogin?.setOnClickListener { handleAction(LoginSignupAction.Login) }
        binding?.btnSignUp?.setOnClickListener { handleAction(LoginSignupAction.Signup) }
    }

    private fun getServerDownMessages() {
        if (binding != null) {
            // The message list shows the Loading state until the view model's state flow emits.
            binding!!.cvUserMessageQueue.setContent {
                val messageState = userMessageViewModel.state
                    .flowWithLifecycle()
                    .collectAsState(initial = UserMessageViewModel.UserMessageState.Loading)
                UserMessageQueue(
                    state = messageState.value,
                    actionHandler = { userMessageViewModel.setAction(it) }
                )
            }
            // Called from onViewCreated, so view is non-null here and viewLifecycleOwner can be
            // read without throwing.
            if (view != null) {
                // Collection pauses while the view is below STARTED and ends when the view is
                // destroyed, so each recreated view starts its own collector.
                viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                    userMessageViewModel.action.collect {
                        handleUserMessageAction(it)
                    }
                }
            }
        }
    }

    private suspend fun handleUserMessageAction(action: UserMessageViewModel.UserMessageAction) {
        when (action) {
            is UserMessageViewModel.UserMessageAction.UserMessageLinkClicked -> {
                // The message is dismissed before the browser opens, so it leaves the queue even
                // though the user leaves the app.
                userMessageViewModel.setAction(
                    UserMessageViewModel.UserMessageAction.UserMessageDismissed(
                        action.id,
                        action.messageId
                    )
                )
                val browserIntent =
                    Intent(Intent.ACTION_VIEW, Uri.parse(action.url))
                requireActivity().startActivity(browserIntent)
            }
            is UserMessageViewModel.UserMessageAction.UserMessageReadMoreClicked -> {
                // Shows the message's full description with the read_more and ok strings; the
                // empty callback means the button only closes the dialog.
                requireContext().createAlertDialog(
                    R.string.read_more,
                    null,
                    action.desc,
                    R.string.ok
                ) {}.show()
            }
            else -> {}
        }
    }

    /**
     * Both actions push a new fragment through the activity, passing true in both cases.
     */
    private fun handleAction(action: LoginSignupAction) {
        // The when is used as an expression via exhaustive, so every LoginSignupAction subclass
        // must be handled here.
        when (action) {
            is LoginSignupAction.Login -> (requireActivity() as LoginSignupActivity).goToFragment(
                LoginFragment(), true
            )
            is LoginSignupAction.Signup -> (requireActivity() as LoginSignupActivity).goToFragment(
                SignupFragment(), true
            )
        }.exhaustive
    }

    private fun setupMenu() {
        // Runs only while the back button is visible: it is hidden, given a fade-out animation and
        // given a listener that goes back.
        requireActivity().findViewById<View>(R.id.iv_back).run {
            if (visibility == View.VISIBLE) {
                this.visibility = View.GONE
                AnimationUtils.loadAnimation(requireContext(), R.anim.fadeout_short).apply {
                    startAnimation(this)
                }
                setOnClickListener {
                    requireActivity().onBackPressed()
                }
            }
        }
        // The progress bar is hidden on every call, whatever the back button's state.
        requireActivity().findViewById<LinearProgressIndicator>(R.id.pb_onboarding).visibility =
            View.GONE
    }

    /**
     * Sealed, so handleAction's exhaustive when must cover each subclass.
     */
    sealed class LoginSignupAction {
        object Login : LoginSignupAction()
        object Signup : LoginSignupAction()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen requests the message list again before
        // the activity's back button and progress bar are hidden.
        userMessageViewModel.setAction(UserMessageViewModel.UserMessageAction.GetServerDownMessages)
        setupMenu()
    }
}
