/*
 * Drives a sign-up screen in which three text fields and a terms checkbox decide whether the
 * sign-up button looks enabled; the button stays tappable, so a tap either asks the view model to
 * create an account or shows a warning toast. While the view is started, the view model's action
 * and effect flows are collected: actions start the signup call, and effects hide the keyboard,
 * move on to onboarding, report analytics, show dialogs or reset the button after an error. Each
 * resume also reveals the host activity's back button and onboarding progress bar.
 */
package velnora.com.tellarix.hidrateandroid.ui.login.signup

import android.app.Activity
import android.app.AlertDialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.firebase.analytics.FirebaseAnalytics
import com.tellarix.exhaustive
import dagger.hilt.android.AndroidEntryPoint
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.analytics.AnalyticsHelper
import velnora.com.tellarix.hidrateandroid.databinding.FragmentSignupBinding
import velnora.com.tellarix.hidrateandroid.ui.login.LoginSignupActivity
import velnora.com.tellarix.hidrateandroid.ui.login.onboarding.goal.OnboardGoalFragment
import velnora.com.tellarix.hidrateandroid.ui.login.onboarding.intro.OnboardIntroFragment

@AndroidEntryPoint(androidx.fragment.app.Fragment::class)
class SignupFragment : Hilt_SignupFragment() {
    /**
     * Assigned in onCreateView; most uses go through safe calls, so a null binding makes them do
     * nothing.
     */
    var binding: FragmentSignupBinding? = null
    private val viewModel: SignupViewModel by viewModels()
    lateinit var analyticsHelper: AnalyticsHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built in onCreate because requireContext and requireActivity need the fragment attached;
        // the ReportLoginEvent effect uses it.
        analyticsHelper = AnalyticsHelper(
            FirebaseAnalytics.getInstance(requireContext()),
            requireActivity() as Activity
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The container is not used, and setupLayout runs before the root is returned, so the
        // listeners exist before the view is shown.
        binding = FragmentSignupBinding.inflate(layoutInflater, null, false)
        setupLayout()
        val root: View = binding!!.root
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection starts here because viewLifecycleOwner is only available once the view
        // exists.
        collectFromViewModel()
    }


    private fun setupLayout() {

        binding?.btnSignup?.setOnClickListener {
            // A button that only looks disabled still receives clicks, so an incomplete form gets
            // a warning instead of a silent tap.
            if (binding?.btnSignup?.isFakeEnabled() == true) {
                viewModel.setAction(SignupViewModel.SignupAction.CreateAccount)
            } else {
                Toast.makeText(requireContext(), getString(R.string.sign_up_warning), Toast.LENGTH_LONG).show()
            }
        }

        val fieldTextWatcher = object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Any keystroke in any of the three fields reruns the full check.
                val enable: Boolean = checkIfButtonIsEnabled()
                binding?.btnSignup?.setFakeEnabled(enable)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(editable: Editable?) {}
        }

        // The button looks disabled until the first check passes.
        binding?.btnSignup?.setFakeEnabled(false)
        binding?.name?.addTextChangedListener(fieldTextWatcher)
        binding?.email?.addTextChangedListener(fieldTextWatcher)
        binding?.password?.addTextChangedListener(fieldTextWatcher)
        // Lets links inside the terms text respond to taps.
        binding!!.tvTos.movementMethod = LinkMovementMethod.getInstance()

        // The terms box is part of the condition, so toggling it reruns the same check.
        binding?.cbTos?.setOnCheckedChangeListener { _, _ ->
            val enable: Boolean = checkIfButtonIsEnabled()
            binding?.btnSignup?.setFakeEnabled(enable)
        }
    }

    private fun checkIfButtonIsEnabled(): Boolean {
        val name = binding?.name?.getText()?.trim()?.toString() ?: ""
        val email = binding?.email?.getText()?.trim()?.toString() ?: ""
        val password = binding?.password?.getText()?.trim()?.toString() ?: ""
        val patternAuth: Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()
        return name.isNotEmpty() && email.isNotEmpty() && password.isNotEmpty() && patternAuth && binding?.cbTos?.isChecked == true
    }

    private fun showDialog(string: String) {
        // The positive button has no listener, so tapping it only dismisses the dialog.
        val alertDialogBuilder = AlertDialog.Builder(context)
        alertDialogBuilder
            .setMessage(string)
            .setPositiveButton(
                requireContext().resources.getString(R.string.ok),
                null
            )
        alertDialogBuilder.show()
    }

    private fun hideKeyboard() {
        // The keyboard is hidden through the focused view's window token; if nothing has focus, no
        // request is made.
        val view: View? = requireActivity().window.currentFocus
        if (view != null) {
            val imm: InputMethodManager = requireActivity().getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    private suspend fun handleAction(action: SignupViewModel.SignupAction) {
        when (action) {
            is SignupViewModel.SignupAction.CreateTestAccount -> {
                (requireActivity() as LoginSignupActivity).goToFragment(OnboardIntroFragment(), true)
            }
            is SignupViewModel.SignupAction.CreateAccount -> {
                // The button stays disabled with progress until a ShowError effect re-enables it;
                // on success the screen navigates away instead.
                binding?.btnSignup?.setEnabledWithProgress(false)
                // Only the email is trimmed here; the name and password are passed exactly as
                // getText returns them.
                viewModel.signup(
                    requireActivity(),
                    binding!!.email.getText().trim().toString(),
                    binding!!.name.getText(), binding!!.password.getText(),
                    binding!!.cbMarketing.isChecked
                )
            }
        }.exhaustive
    }

    private suspend fun handleEffect(effect: SignupViewModel.SignupEffect) {
        when(effect){
            is SignupViewModel.SignupEffect.HideKeyboard -> hideKeyboard()
            is SignupViewModel.SignupEffect.SignupSuccess -> {
                (requireActivity() as LoginSignupActivity).goToFragment(OnboardIntroFragment(), true)
            }
            is SignupViewModel.SignupEffect.ReportLoginEvent -> {
                analyticsHelper.reportSignUpEvent(AnalyticsHelper.METHOD_EMAIL)
            }
            is SignupViewModel.SignupEffect.ShowDialog -> showDialog(effect.string)
            is SignupViewModel.SignupEffect.ShowDialogWithResource -> showDialog(requireContext().getString(effect.string))
            is SignupViewModel.SignupEffect.ShowError -> {
                // Each field gets an empty error text, and the button is re-enabled so the user
                // can try again.
                binding?.name?.setError("")
                binding?.email?.setError("")
                binding?.password?.setError("")
                binding?.btnSignup?.setEnabledWithProgress(true)
            }
            else -> {}
        }
    }

    private fun collectFromViewModel() {
        // Two separate coroutines let actions and effects be handled independently. Both are tied
        // to the view's lifecycle and only run while it is at least started.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.action.collect {
                handleAction(it)
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.effect.collect {
                handleEffect(it)
            }
        }
    }

    private fun setupMenu() {
        // The listener and fade-in are applied only when the button is hidden, so a later resume
        // does not replay the animation.
        val backButton = requireActivity().findViewById<View>(R.id.iv_back)
        if (backButton.visibility == View.GONE) {
            backButton.visibility = View.VISIBLE
            backButton.startAnimation(
                AnimationUtils.loadAnimation(
                    requireContext(),
                    R.anim.fadein_short
                )
            )
            backButton.setOnClickListener {
                requireActivity().onBackPressed()
            }
        }
        val pbOnboarding = requireActivity().findViewById<LinearProgressIndicator>(R.id.pb_onboarding)
        pbOnboarding.visibility = View.VISIBLE
        // The with block brings OnboardGoalFragment's animateProgress into scope for the progress
        // bar.
        with(OnboardGoalFragment) { pbOnboarding.animateProgress(requireActivity(), 5) }
    }

    override fun onResume() {
        super.onResume()
        // Running this on each resume restores the activity's back button and progress bar when
        // the user returns to this screen.
        setupMenu()
    }
}
