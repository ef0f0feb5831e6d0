/*
 * Shows the reminder settings menu as a Compose screen driven by the shared ProfileViewModel. Taps
 * in the screen go to viewModel.setAction, come back through viewModel.action, and handleAction
 * turns each one into a wake or sleep time dialog or a sub-fragment shown by MainActivity. The
 * time dialogs keep their subscriptions in compositeDisposable, which is cleared with the view and
 * disposed with the fragment. The activity's toolbar and nav bar are set again on every resume.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.tellarix.exhaustive
import com.tellarix.networking.managers.TellarixServiceManager
import dagger.hilt.android.AndroidEntryPoint
import velnora.com.design.theme.TellarixTheme
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity
import velnora.com.tellarix.hidrateandroid.analytics.AnalyticsHelper
import velnora.com.tellarix.hidrateandroid.compose_extensions.flowWithLifecycle
import velnora.com.tellarix.hidrateandroid.fragments.UpdateGoalUseCase
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.models.ReminderUtils
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.user.ProfileViewModel
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.drinks.DrinkRemindersFragment
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.other.OtherNotificationsFragment
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

@AndroidEntryPoint(androidx.fragment.app.Fragment::class)
class ReminderMenuFragment : Hilt_ReminderMenuFragment() {

    @Inject
    lateinit var tellarixServiceManager: TellarixServiceManager

    @Inject lateinit var updateGoalUseCase: UpdateGoalUseCase

    private val viewModel: ProfileViewModel by viewModels()
    /**
     * Cleared in onDestroyView so a recreated view can reuse it, and disposed only in onDestroy,
     * after which no further subscriptions should be added.
     */
    private val compositeDisposable = CompositeDisposable()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        collectFromViewModel()

        viewModel.setAction(ProfileViewModel.ProfileAction.Initialize)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        MainActivity.analyticsHelper.reportScreen(AnalyticsHelper.SCREEN_REMINDER_SETTINGS)

        // Read once so the first composition draws the current state instead of waiting for the
        // flow's first emission.
        val initialState = viewModel.state.value

        return ComposeView(requireContext()).apply {
            setContent {
                // Recomposes on each new state, starting from the snapshot read above.
                val state by viewModel.state.flowWithLifecycle().collectAsState(initial = initialState)

                TellarixTheme {
                    ReminderMenuScreen(state = state, actionHandler = viewModel::setAction)
                }
            }
        }
    }

    private fun collectFromViewModel() {
        // Tied to the view lifecycle, so collection pauses below STARTED and ends when the view is
        // destroyed, so navigation never runs against a dead view.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.action.collect(::handleAction)
        }
    }

    private suspend fun handleAction(action: ProfileViewModel.ProfileAction) = when (action) {
        is ProfileViewModel.ProfileAction.Initialize -> viewModel.initialize()
        is ProfileViewModel.ProfileAction.WakeTimeClicked -> {
            // The wake and sleep entries share one dialog helper, and the boolean picks which:
            // true for wake time here, false for sleep time below.
            ReminderUtils.showTimeDialog(
                requireActivity(), true, viewModel, compositeDisposable, tellarixServiceManager, updateGoalUseCase
            )
        }
        is ProfileViewModel.ProfileAction.SleepTimeClicked -> {
            ReminderUtils.showTimeDialog(
                requireActivity(), false, viewModel, compositeDisposable, tellarixServiceManager, updateGoalUseCase
            )
        }
        is ProfileViewModel.ProfileAction.DrinkRemindersClicked -> {
            (requireActivity() as MainActivity).showSubFragment(DrinkRemindersFragment(), true)
        }
        is ProfileViewModel.ProfileAction.OtherNotificationsClicked -> {
            (requireActivity() as MainActivity).showSubFragment(OtherNotificationsFragment(), true)
        }
        // The other profile actions come from the profile screens, not from this menu.
        else -> {}
    }.exhaustive

    /**
     * The toolbar belongs to the activity and is shared with other screens, so this replaces its
     * back handler, drops menu items left by the previous screen and sets this screen's title.
     */
    private fun setupMenu() {
        (requireActivity().findViewById<View>(R.id.toolbar) as Toolbar).apply {
            setNavigationOnClickListener {
                (activity as? MainActivity)?.onBackPressed()
            }
            menu.clear()
        }
        (activity as? MainActivity)?.setNavBar(true, true, false, getString(R.string.app_reminders_alt))
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the toolbar is set up again after returning from a sub-fragment
        // that changed it.
        setupMenu()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        compositeDisposable.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unlike clear, dispose is final: RxJava disposes at once anything added to the container
        // afterwards.
        compositeDisposable.dispose()
    }
}
