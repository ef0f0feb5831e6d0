/*
 * Hosts a Compose settings screen for notification toggles and routes its events through the view
 * model's action stream. State reaches the screen through `viewModel.state`, and user input goes
 * back through `setAction`. The fragment collects `viewModel.action` and turns each action into a
 * view model call, either `initialize` or `updateNotificationType`. The collector is launched
 * before the `Initialize` action is sent. The activity toolbar is set up again on every resume.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.other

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
import dagger.hilt.android.AndroidEntryPoint
import velnora.com.design.theme.TellarixTheme
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity
import velnora.com.tellarix.hidrateandroid.analytics.AnalyticsHelper
import velnora.com.tellarix.hidrateandroid.compose_extensions.flowWithLifecycle

@AndroidEntryPoint(androidx.fragment.app.Fragment::class)
class OtherNotificationsFragment : Hilt_OtherNotificationsFragment() {
    /**
     * `viewModels()` scopes the view model to this fragment, so it outlives configuration changes
     * but not the fragment itself.
     */
    private val viewModel: OtherNotificationsViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This runs on every view creation, so the screen is reported again whenever the fragment
        // rebuilds its view.
        MainActivity.analyticsHelper.reportScreen(AnalyticsHelper.SCREEN_OTHER_SETTINGS)

        // Initial state of the view model:
        val initialState = viewModel.state.value

        return ComposeView(requireContext()).apply {
            setContent {
                // Set up ViewModel to View connection, while collecting a state
                // that is aware of Fragment's lifecycle:
                val state by viewModel.state.flowWithLifecycle().collectAsState(initialState)

                TellarixTheme {
                    OtherNotificationsScreen(
                        state,
                        viewModel::setAction,
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Whenever view model's action occurs - the view will respond to it:
        collectFromViewModel()

        // Kickoff an initial action to load data after view model is ready
        viewModel.setAction(OtherNotificationsViewModel.NotificationAction.Initialize)
    }

    private fun collectFromViewModel() {
        // The coroutine is tied to the view lifecycle: it suspends below STARTED and is cancelled
        // when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.action.collect { handleAction(it) }
        }
    }

    /**
     * `collect` awaits this suspend call, so actions are handled one at a time and in order, and a
     * slow update delays the next one.
     */
    private suspend fun handleAction(action: OtherNotificationsViewModel.NotificationAction) {
        when (action) {
            is OtherNotificationsViewModel.NotificationAction.Initialize -> {
                viewModel.initialize()
            }

            is OtherNotificationsViewModel.NotificationAction.NotificationToggled -> {
                viewModel.updateNotificationType(action.type, action.enabled)
            }
        }
    }

    private fun setupMenu() {
        // The toolbar belongs to the activity, so clearing its menu removes items left by another
        // screen that used it.
        val toolbar = requireActivity().findViewById<View>(R.id.toolbar) as Toolbar
        toolbar.setNavigationOnClickListener {
            (activity as? MainActivity)?.onBackPressed()
        }
        toolbar.menu.clear()
        val main = (activity as? MainActivity)
        main?.setNavBar(
            true,
            true,
            false,
            getString(R.string.other_reminders)
        )
    }

    override fun onResume() {
        super.onResume()
        setupMenu()
    }
}
