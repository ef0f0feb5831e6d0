/*
 * Runs an email and password login screen. The view binding is inflated into a nullable field and
 * read everywhere through safe calls. A text watcher enables the login button only when both
 * fields are filled and the email matches the platform email pattern. Button taps are not handled
 * directly: they go to the view model as actions, and the action flow hands them back to
 * handleAction, which reads the fields and calls login or password reset. The view model's effect
 * flow then shows dialogs or toasts, hides the keyboard, restores the button, reports analytics or
 * moves on to the home page.
 */
package velnora.com.tellarix.hidrateandroid.ui.login.login

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.firebase.analytics.FirebaseAnalytics
import com.tellarix.exhaustive
import com.parse.ParseUser
import dagger.hilt.android.AndroidEntryPoint
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.analytics.AnalyticsHelper
import velnora.com.tellarix.hidrateandroid.databinding.FragmentLoginBinding
import velnora.com.tellarix.hidrateandroid.ui.login.login.LoginViewModel.LoginAction
import velnora.com.tellarix.hidrateandroid.ui.login.login.LoginViewModel.LoginEffect
import velnora.com.tellarix.hidrateandroid.utils.SharedPreferencesUtil

@AndroidEntryPoint(Fragment::class)
class LoginFragment : Hilt_LoginFragment() {

    private val viewModel: LoginViewModel by viewModels()
    /**
     * Assigned in onCreateView; until then every access through safe calls does nothing.
     */
    var binding: FragmentLoginBinding? = null
    lateinit var analyticsHelper: AnalyticsHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built in onCreate, before onViewCreated starts effect collection, so a ReportLoginEvent
        // effect finds it set.
        analyticsHelper = AnalyticsHelper(
            FirebaseAnalytics.getInstance(requireContext()),
            this.requireActivity()
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentLoginBinding.inflate(layoutInflater)
        // Must run after binding is assigned, since setupLayout only uses safe calls and would
        // otherwise attach no listeners.
        setupLayout()
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        collectFromViewModel()
        WindowCompat.setDecorFitsSystemWindows(requireActivity().window, false)
    }

    private fun setupLayout() {
        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val email = binding?.email?.getText()?.trim() ?: ""
                val password = binding?.password?.getText()?.trim() ?: ""
                val isEmailFormatValid = Patterns.EMAIL_ADDRESS.matcher(email).matches()
                val isLoginButtonEnabled = email.isNotEmpty() && password.isNotEmpty() && isEmailFormatValid
                binding?.btnLogin?.isEnabled = isLoginButtonEnabled
                showForgotPassword(isEmailFormatValid)

            }

            override fun afterTextChanged(s: Editable?) {}
        }

        // Starts disabled until the watcher has judged the fields.
        binding?.btnLogin?.isEnabled = false

        binding?.email?.addTextChangedListener(textWatcher)
        // The email listener is attached on the line before, so filling in the stored email fires
        // the watcher at once and sets the link and button state.
        binding?.email?.setText(SharedPreferencesUtil.getLastKnownEmail(requireContext()))
        binding?.password?.addTextChangedListener(textWatcher)
        binding?.btnLogin?.setOnClickListener {
            // Goes through the view model's action flow, which comes back to handleAction and then
            // login().
            viewModel.setAction(LoginAction.Login)
        }
        binding?.tvForgotPassword?.setOnClickListener {
            viewModel.setAction(LoginAction.ResetPassword)
        }
    }

    private fun login() {
        val userEmail = binding?.email?.getText()?.trim() ?: ""
        // Unlike the email, the password is not trimmed, so surrounding spaces are sent as typed.
        val userPassword = binding?.password?.getText() ?: ""
        // Stays disabled with progress until a ShowError or RestoreAccountFailed effect re-enables
        // it.
        binding?.btnLogin?.setEnabledWithProgress(false)
        viewModel.login(requireActivity(), userEmail, userPassword)
    }

    private fun showForgotPassword(visible: Boolean) {
        if (visible) {
            // Checking the current visibility means the fade runs only on a change, not on every
            // keystroke.
            if (binding?.tvForgotPassword?.visibility == View.GONE) {
                binding?.tvForgotPassword?.visibility = View.VISIBLE
                binding?.tvForgotPassword?.startAnimation(
                    AnimationUtils.loadAnimation(
                        requireContext(),
                        R.anim.fadein_short
                    )
                )
            }
        } else {
            if (binding?.tvForgotPassword?.visibility == View.VISIBLE) {
                binding?.tvForgotPassword?.visibility = View.GONE
                binding?.tvForgotPassword?.startAnimation(
                    AnimationUtils.loadAnimation(
                        requireContext(),
                        R.anim.fadeout_short
                    )
                )
            }
        }
    }

    private fun showToast(@StringRes message: Int) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
    }

    private fun showDialog(message: String) {
        val builder = AlertDialog.Builder(context)
        builder.setMessage(message)
        builder.setPositiveButton(requireContext().resources.getString(R.string.ok), null)
        builder.show()
    }

    private fun hideKeyboard() {
        // With no focused view there is no window token, so nothing is hidden.
        val view = requireActivity().window.currentFocus

        if (view != null) {
            val imm =
                requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    private suspend fun handleAction(action: LoginAction) = when (action) {
        is LoginAction.Login -> login()
        is LoginAction.ResetPassword -> {
            // The reset email is passed untrimmed, unlike the one used for login.
            val email = binding?.email?.getText() ?: ""
            viewModel.resetPassword(email)
        }
    }.exhaustive

    private suspend fun handleEffect(effect: LoginEffect) {
        when (effect) {
            is LoginEffect.HideKeyboard -> hideKeyboard()
            is LoginEffect.ShowDialog -> showDialog(effect.string)
            is LoginEffect.ShowDialogWithResource -> showDialog(requireContext().getString(effect.string))
            is LoginEffect.ShowToast -> showToast(effect.string)
            is LoginEffect.RestoreAccountFailed -> {
                showDialog(getString(R.string.generic_error))
                // Logs out the Parse user so that a failed restore leaves no signed-in session
                // behind, then lets the user try again.
                ParseUser.logOut()
                binding?.btnLogin?.setEnabledWithProgress(true)
            }
            is LoginEffect.RestoreAccountSuccess -> viewModel.goToHomePage(requireActivity(), ParseUser.getCurrentUser())
            is LoginEffect.ReportLoginEvent -> analyticsHelper.reportLoginEvent()
            is LoginEffect.ShowError -> {
                binding?.btnLogin?.setEnabledWithProgress(true)
                if (effect.highlightFields) {
                    // An empty error string marks both fields as invalid without showing message
                    // text.
                    binding?.email?.setError("")
                    binding?.password?.setError("")
                }
            }
        }
    }

    private fun collectFromViewModel() {
        // Actions and effects use separate coroutines, so a suspended action handler does not hold
        // back effects. Each coroutine collects only while the view is at least started.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.action.collect { action ->
                handleAction(action)
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.effect.collect { effect ->
                handleEffect(effect)
            }
        }
    }

    private fun setupMenu() {
        val backBtn =
            requireActivity().findViewById<View>(R.id.iv_back)
        // Runs on every onResume. The GONE check makes sure the fade and click listener are
        // applied only when the button is hidden.
        if (backBtn.visibility == View.GONE) {
            backBtn.visibility = View.VISIBLE
            backBtn.startAnimation(
                AnimationUtils.loadAnimation(
                    requireContext(),
                    R.anim.fadein_short
                )
            )
            backBtn.setOnClickListener {
                requireActivity().onBackPressed()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        setupMenu()
    }
}
