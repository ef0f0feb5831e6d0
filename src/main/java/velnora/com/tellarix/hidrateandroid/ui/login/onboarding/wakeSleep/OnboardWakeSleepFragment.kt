/*
 * Hosts the onboarding screen where the user picks wake and sleep times, drawn in Compose from the
 * view model's state. Taps on the screen go to viewModel.setAction and come back through
 * viewModel.action, which the fragment collects and passes to handleAction. handleAction either
 * starts the view model's setup, opens the goal step, or shows a time dialog for the wake or sleep
 * time. The dialogs share this fragment's disposable container, which is emptied when the view
 * goes and disposed when the fragment ends.
 */
package velnora.com.tellarix.hidrateandroid.ui.login.onboarding.wakeSleep

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.tellarix.exhaustive
import com.tellarix.networking.managers.TellarixServiceManager
import dagger.hilt.android.AndroidEntryPoint
import velnora.com.design.theme.TellarixTheme
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.compose_extensions.flowWithLifecycle
import velnora.com.tellarix.hidrateandroid.fragments.UpdateGoalUseCase
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.models.ReminderUtils
import velnora.com.tellarix.hidrateandroid.ui.login.LoginSignupActivity
import velnora.com.tellarix.hidrateandroid.ui.login.onboarding.goal.OnboardGoalFragment
import velnora.com.tellarix.hidrateandroid.ui.login.onboarding.wakeSleep.OnboardWakeSleepViewModel.OnboardReminderAction
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

@AndroidEntryPoint(androidx.fragment.app.Fragment::class)
class OnboardWakeSleepFragment : Hilt_OnboardWakeSleepFragment() {

    @Inject
    lateinit var tellarixServiceManager: TellarixServiceManager

    @Inject
    lateinit var updateGoalUseCase: UpdateGoalUseCase

    private val viewModel: OnboardWakeSleepViewModel by viewModels()
    /**
     * Handed to every time dialog so that their subscriptions are tied to this fragment rather
     * than to the dialog.
     */
    private val compositeDisposable = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Read once so that the first composition has a value before the collected flow emits
        // anything.
        val initialState = viewModel.state.value
        return ComposeView(requireContext()).apply {
            setContent {
                val state by viewModel.state.flowWithLifecycle()
                    .collectAsState(initialState)
                TellarixTheme {
                    OnboardWakeSleepScreen(
                        state,
                        viewModel::setAction
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        collectFromViewModel()
        // Setup is sent as an action like any tap, so it follows the same route through
        // handleAction to viewModel.initialize.
        viewModel.setAction(OnboardReminderAction.Initialize)
    }

    private fun collectFromViewModel() {
        // Collection pauses while the view is below STARTED and is cancelled with the view's
        // lifecycle, so no action is handled without a view.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.action.collect {
                handleAction(it)
            }
        }
    }

    private suspend fun handleAction(action: OnboardReminderAction) {
        when (action) {
            OnboardReminderAction.Initialize -> {
                viewModel.initialize()
            }
            OnboardReminderAction.Continue -> {
                (requireActivity() as LoginSignupActivity).goToFragment(
                    OnboardGoalFragment(),
                    true
                )
            }
            is OnboardReminderAction.WakeTimeClicked -> {
                // Passing true picks the wake time. The same helper serves the sleep branch below
                // with false.
                ReminderUtils.showTimeDialog(
                    requireActivity(),
                    true,
                    viewModel,
                    compositeDisposable,
                    tellarixServiceManager,
                    updateGoalUseCase,
                )
            }
            is OnboardReminderAction.SleepTimeClicked -> {
                ReminderUtils.showTimeDialog(
                    requireActivity(),
                    false,
                    viewModel,
                    compositeDisposable,
                    tellarixServiceManager,
                    updateGoalUseCase,
                )
            }
        }.exhaustive
    }

    override fun onResume() {
        super.onResume()
        val progressIndicator =
            requireActivity().findViewById<LinearProgressIndicator>(R.id.pb_onboarding)
        // The with block brings the goal fragment's companion into scope for animateProgress. Each
        // resume sets the activity's shared onboarding bar to 80.
        with(OnboardGoalFragment) { progressIndicator.animateProgress(requireActivity(), 80) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing cancels the dialogs' work but keeps the container usable if a new view is
        // created.
        compositeDisposable.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // After dispose, anything added to the container is disposed at once, so this runs only
        // when the fragment itself ends.
        compositeDisposable.dispose()
    }
}
