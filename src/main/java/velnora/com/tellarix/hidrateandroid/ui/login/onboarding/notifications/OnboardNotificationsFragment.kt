/*
 * Shows the onboarding notifications step as a Compose screen whose user actions go through the
 * fragment's OnboardViewModel and come back on its action stream. Continue asks for the
 * notification permission on Android 13 and later, and the permission callback then opens the
 * wake/sleep step. On older versions, or on Skip, it opens that step directly.
 */
package velnora.com.tellarix.hidrateandroid.ui.login.onboarding.notifications

import android.Manifest
import android.os.Build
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
import velnora.com.tellarix.hidrateandroid.ui.login.onboarding.wakeSleep.OnboardWakeSleepFragment

@AndroidEntryPoint(androidx.fragment.app.Fragment::class)
class OnboardNotificationsFragment : Hilt_OnboardNotificationsFragment() {

    /**
     * Scoped to this fragment, so the screen's handler and the collector below share one instance.
     */
    private val viewModel: OnboardViewModel by viewModels()

    // Whatever the user answers, onboarding continues with the wake/sleep step
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            (requireActivity() as LoginSignupActivity).goToFragment(
                OnboardWakeSleepFragment(),
                true
            )
        }



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                TellarixTheme {
                    OnboardNotificationsScreen(
                        actionHandler = {
                            viewModel.setAction(it)
                        })
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        collectFromViewModel()
    }

    private fun collectFromViewModel() {
        // Tied to the view lifecycle, so collection pauses below STARTED and ends when the view is
        // destroyed; calling it from onViewCreated restarts it for each new view.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.action.collect {
                handleAction(action = it)
            }
        }
    }

    private suspend fun handleAction(action: OnboardViewModel.OnboardAction) = when (action) {
        is OnboardViewModel.OnboardAction.Continue -> {
            // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices skip
            // the request and move on at once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                startNotificationPermissionRequest()
            } else {
                (requireActivity() as LoginSignupActivity).goToFragment(
                    OnboardWakeSleepFragment(),
                    true
                )
            }

        }
        is OnboardViewModel.OnboardAction.Skip -> {
            (requireActivity() as LoginSignupActivity).goToFragment(
                OnboardWakeSleepFragment(),
                true
            )
        }
    }.exhaustive

    /**
     * Navigation happens in the launcher's result callback, not here; the launcher is created as a
     * field because registration must happen before the fragment is started.
     */
    private fun startNotificationPermissionRequest() {
        requestPermissionLauncher.launch(
            Manifest.permission.POST_NOTIFICATIONS
        )
    }

    override fun onResume() {
        super.onResume()

        // with() brings the animateProgress extension from OnboardGoalFragment's companion into
        // scope. Running it on every resume sets the activity's bar to 60 again when the user
        // comes back to this step.
        with(OnboardGoalFragment) { requireActivity().findViewById<LinearProgressIndicator>(R.id.pb_onboarding).animateProgress(
            requireActivity(),
            60
        ) }
    }

}
