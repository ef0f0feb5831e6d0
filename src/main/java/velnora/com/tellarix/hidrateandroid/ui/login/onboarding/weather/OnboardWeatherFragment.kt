/*
 * Shows the weather onboarding step as a Compose screen and then moves the user on to the
 * notifications step. Screen events go to the view model through setAction, and the fragment
 * collects the view model's action stream. Continue asks for fine location permission, while Skip
 * advances at once. The permission result, granted or not, also advances.
 */
package velnora.com.tellarix.hidrateandroid.ui.login.onboarding.weather

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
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
import velnora.com.tellarix.hidrateandroid.ui.login.onboarding.notifications.OnboardNotificationsFragment

@AndroidEntryPoint(androidx.fragment.app.Fragment::class)
class OnboardWeatherFragment : Hilt_OnboardWeatherFragment() {
  private val viewModel: OnboardViewModel by viewModels()

  // Onboarding continues whether or not the permission was granted.
  private val requestPermissionLauncher =
    registerForActivityResult(ActivityResultContracts.RequestPermission()) { isAllowed ->
      goToNextStep()
    }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View = ComposeView(requireContext()).apply {
    setContent {
      TellarixTheme {
        OnboardWeatherScreen(viewModel::setAction)
      }
    }
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?,
  ) {
    super.onViewCreated(view, savedInstanceState)
    collectFromViewModel()
  }

  private fun collectFromViewModel() {
    // Collection runs only while the view is at least STARTED and stops when the view is
    // destroyed, so navigation never runs against a stopped or destroyed view.
    viewLifecycleOwner.lifecycleScope.launchWhenStarted {
      viewModel.action.collect { action ->
        when (action) {
          is OnboardViewModel.OnboardAction.Continue -> startLocationPermissionRequest()
          is OnboardViewModel.OnboardAction.Skip -> goToNextStep()
        }.exhaustive
      }
    }
  }

  /**
   * The cast throws if the host activity is not a LoginSignupActivity.
   */
  private fun goToNextStep() {
    (requireActivity() as LoginSignupActivity).goToFragment(OnboardNotificationsFragment(), true)
  }

  private fun startLocationPermissionRequest() {
    requestPermissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
  }

  override fun onResume() {
    super.onResume()
    val progressBar = requireActivity().findViewById<LinearProgressIndicator>(R.id.pb_onboarding)
    // This runs on every resume, including the return from the permission dialog, and
    // animateProgress is reached through OnboardGoalFragment's scope.
    with(OnboardGoalFragment) { progressBar.animateProgress(requireActivity(), 50) }
  }
}
