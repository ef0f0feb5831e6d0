/*
 * Shows the onboarding intro as a Compose screen whose user actions go to OnboardViewModel through
 * setAction. The fragment then collects the view model's action flow and reacts by asking the host
 * LoginSignupActivity to show OnboardParameterFragment. On each resume it sets the activity's
 * shared onboarding progress bar to 20.
 */
package velnora.com.tellarix.hidrateandroid.ui.login.onboarding.intro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.tellarix.exhaustive
import dagger.hilt.android.AndroidEntryPoint
import velnora.com.design.theme.TellarixTheme
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.ui.login.LoginSignupActivity
import velnora.com.tellarix.hidrateandroid.ui.login.onboarding.OnboardViewModel
import velnora.com.tellarix.hidrateandroid.ui.login.onboarding.goal.OnboardGoalFragment
import velnora.com.tellarix.hidrateandroid.ui.login.onboarding.userInfo.OnboardParameterFragment

@AndroidEntryPoint(androidx.fragment.app.Fragment::class)
class OnboardIntroFragment : Hilt_OnboardIntroFragment() {

  private val viewModel: OnboardViewModel by viewModels()

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // This changes the host activity's window, so the pan mode stays in effect for later fragments
    // in the same activity.
    requireActivity().window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

    return ComposeView(requireContext()).apply {
      setContent {
        TellarixTheme {
          OnboardIntroScreen(viewModel::setAction)
        }
      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    collectFromViewModel()
  }

  private fun collectFromViewModel() {
    // Tied to the view lifecycle, so collection pauses below STARTED and ends with the view; a
    // re-created view subscribes again from onViewCreated.
    viewLifecycleOwner.lifecycleScope.launchWhenStarted {
      viewModel.action.collect(::handleAction)
    }
  }

  /**
   * Continue and Skip take the same route, and the cast throws if the fragment is hosted by any
   * other activity.
   */
  private suspend fun handleAction(action: OnboardViewModel.OnboardAction) {
    when (action) {
      is OnboardViewModel.OnboardAction.Continue -> {
        (requireActivity() as LoginSignupActivity).goToFragment(OnboardParameterFragment(), true)
      }
      is OnboardViewModel.OnboardAction.Skip -> {
        (requireActivity() as LoginSignupActivity).goToFragment(OnboardParameterFragment(), true)
      }
    }.exhaustive
  }

  override fun onResume() {
    super.onResume()
    val progressBar = requireActivity().findViewById<LinearProgressIndicator>(R.id.pb_onboarding)
    // The with block brings OnboardGoalFragment's companion into scope so its animateProgress
    // extension can be called on the bar.
    with(OnboardGoalFragment) { progressBar.animateProgress(requireActivity(), 20) }
  }
}
