/*
 * Hosts the drink reminder settings screen: a Compose view renders the view model's state and
 * passes user intents back through setAction. The fragment collects the view model's action flow
 * and sends each action to the view model method it names, adding the Activity or Context those
 * methods need. An Initialize action is sent once the view exists, and the shared activity toolbar
 * is reconfigured on every resume.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.drinks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import com.tellarix.exhaustive

import dagger.hilt.android.AndroidEntryPoint

import velnora.com.design.theme.TellarixTheme
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity
import velnora.com.tellarix.hidrateandroid.analytics.AnalyticsHelper
import velnora.com.tellarix.hidrateandroid.compose_extensions.flowWithLifecycle
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.drinks.DrinkRemindersViewModel.ReminderAction

@AndroidEntryPoint(Fragment::class)
class DrinkRemindersFragment: Hilt_DrinkRemindersFragment() {
  /**
   * viewModels() scopes the view model to this fragment, so its state outlives view recreation and
   * configuration changes.
   */
  private val viewModel: DrinkRemindersViewModel by viewModels()

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    MainActivity.analyticsHelper.reportScreen(AnalyticsHelper.SCREEN_APP_REMINDER_SETTINGS)

    // Read once up front so the first composition shows the current state instead of waiting for
    // the flow to emit.
    val initialState = viewModel.state.value

    return ComposeView(requireContext()).apply {
      setContent {
        val state by viewModel.state.flowWithLifecycle().collectAsState(initialState)

        TellarixTheme {
          // The screen only hands actions to setAction; the work they trigger runs in
          // handleAction, where the fragment's Activity and Context are available.
          DrinkRemindersScreen(state, viewModel::setAction)
        }
      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    collectFromViewModel()
    viewModel.setAction(ReminderAction.Initialize)
  }

  private fun collectFromViewModel() {
    // Tied to the view lifecycle, so collection pauses below STARTED and ends when the view is
    // destroyed.
    viewLifecycleOwner.lifecycleScope.launchWhenStarted {
      viewModel.action.collect { action -> handleAction(action) }
    }
  }

  private suspend fun handleAction(action: ReminderAction) {
    // Using the when as the receiver of exhaustive makes it an expression; requireActivity and
    // requireContext throw if the fragment is detached when an action arrives.
    when (action) {
      is ReminderAction.Initialize -> viewModel.initialize()
      is ReminderAction.RemindersPerDayChanged -> viewModel.onRemindersPerDayChanged(requireActivity())
      is ReminderAction.ReminderToggled -> viewModel.updateNotificationType(requireActivity(), action.type, action.enabled)
      is ReminderAction.AlwaysRemindMeClicked -> viewModel.updateReminderFrequency(requireContext(), true)
      is ReminderAction.OnlyWhenBehindClicked -> viewModel.updateReminderFrequency(requireContext(), false)
    }.exhaustive
  }

  /**
   * The toolbar belongs to the activity and is shared with other screens, so its navigation
   * listener and menu are reset here.
   */
  private fun setupMenu() {
    (requireActivity().findViewById<View>(R.id.toolbar) as Toolbar).let {
      it.setNavigationOnClickListener { (activity as? MainActivity)?.onBackPressed() }
      it.menu.clear()
    }

    (activity as? MainActivity)?.setNavBar(
      true,
      true,
      false,
      getString(R.string.app_reminders)
    )
  }

  override fun onResume() {
    super.onResume()
    setupMenu()
  }
}
