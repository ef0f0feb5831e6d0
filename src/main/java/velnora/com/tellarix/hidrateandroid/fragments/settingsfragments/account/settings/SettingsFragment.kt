/*
 * Shows the settings screen as Compose content inside a fragment and turns the user's taps into
 * navigation, dialogs, preference writes or permission requests. The view model owns both the
 * screen state and a stream of actions. The Compose tree draws the state and sends each tap to
 * setAction. The fragment collects the view model's action flow and routes each item through
 * handleAction. onResume sets up the activity's shared toolbar again and rechecks permissions
 * whenever the screen comes back to the foreground.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.settings

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.tellarix.networking.managers.TellarixServiceManager
import dagger.hilt.android.AndroidEntryPoint
import velnora.com.design.theme.TellarixTheme
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity
import velnora.com.tellarix.hidrateandroid.analytics.AnalyticsHelper
import velnora.com.tellarix.hidrateandroid.analytics.TrophyAnalyticsManager
import velnora.com.tellarix.hidrateandroid.compose_extensions.flowWithLifecycle
import velnora.com.tellarix.hidrateandroid.fragments.UpdateGoalUseCase
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.SettingsRegulatoryFragment
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.models.IntegrationUseCase
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.settings.SettingsViewModel.SettingAction
import velnora.com.tellarix.hidrateandroid.ui.acknowledgements.AcknowledgementsFragment
import velnora.com.tellarix.hidrateandroid.ui.liquid.drinkList.DrinkListFragment
import velnora.com.tellarix.hidrateandroid.ui.liquid.quickadd.QuickAddFragment
import velnora.com.tellarix.hidrateandroid.utils.HealthConnectIntegration
import velnora.com.tellarix.hidrateandroid.utils.SharedPreferencesUtil
import velnora.com.tellarix.hidrateandroid.utils.fitness.FitbitUtils
import velnora.com.tellarix.hidrateandroid.wallpaper.WallpaperFragment
import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
class SettingsFragment : Hilt_SettingsFragment() {
    @Inject lateinit var integrationModel: IntegrationUseCase

    @Inject lateinit var healthConnectIntegration: HealthConnectIntegration

    @Inject lateinit var fitbitUtils: FitbitUtils

    @Inject lateinit var trophyAnalyticsManager: TrophyAnalyticsManager

    @Inject lateinit var tellarixServiceManager: TellarixServiceManager

    @Inject lateinit var updateGoalUseCase: UpdateGoalUseCase

    /**
     * viewModels() scopes the view model to this fragment, so the Compose content and the action
     * collector share one instance that survives configuration changes.
     */
    private val viewModel: SettingsViewModel by viewModels()

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        MainActivity.analyticsHelper.reportScreen(AnalyticsHelper.SCREEN_SETTINGS)
        // A snapshot taken once and used as the initial value, so the first composition draws the
        // current state instead of waiting for a new emission.
        val state = viewModel.state.value
        return ComposeView(requireContext()).apply {
            setContent {
                // This shadows the outer snapshot. Each new value from the flow recomposes
                // SettingsScreen.
                val state = viewModel.state.flowWithLifecycle().collectAsState(initial = state)
                TellarixTheme {
                    // Taps go to viewModel.setAction. Whatever the view model emits on its action
                    // flow in response reaches handleAction.
                    SettingsScreen(
                            requireActivity(),
                            state = state.value,
                            actionHandler = viewModel::setAction
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        collectFromViewModel()
        // Sent after the collector is launched in collectFromViewModel, which is the order these
        // two calls keep.
        viewModel.setAction(SettingAction.Initialize)
    }

    private fun collectFromViewModel() {
        // launchWhenStarted suspends collection while the view is below STARTED. The scope ends
        // with the view's lifecycle, so handleAction runs only while the view is at least started.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.action.collect {
                handleAction(it)
            }
        }
    }

    /**
     * Each branch either picks a fragment to open or acts at once. For example, WallpaperClicked
     * sets fragment, which then reaches showSubFragment. HelpClicked shows a dialog and leaves
     * fragment null, so no navigation happens. Actions not listed fall to else and do nothing
     * here.
     */
    fun handleAction(action: SettingsViewModel.SettingAction) {
        var fragment: Fragment? = null
        when (action) {
            is SettingAction.DrinkListClicked -> fragment = DrinkListFragment.newInstance()
            is SettingAction.QuickAddsClicked -> fragment = QuickAddFragment.newInstance()
            is SettingAction.WallpaperClicked -> fragment = WallpaperFragment()
            is SettingAction.RateAppClicked -> {
                MainActivity.analyticsHelper.reportSettingsRateAppEvent()
                viewModel.showRateAppDialog(requireActivity())
            }
            is SettingAction.RegulatoryClicked -> fragment = SettingsRegulatoryFragment()
            is SettingAction.HelpClicked -> viewModel.showHelpDialog(requireActivity())
            is SettingAction.GiveFeedbackClicked -> viewModel.showFeedbackDialog(requireActivity())
            is SettingAction.AcknowledgementsClicked -> fragment = AcknowledgementsFragment.newInstance()
            is SettingAction.BackgroundSyncToggled -> SharedPreferencesUtil.setBackgroundSyncEnabled(requireActivity().applicationContext, action.enabled)
            is SettingAction.FindMyBottleToggled -> SharedPreferencesUtil.setFindBottleEnabled(requireActivity().applicationContext, action.enabled)
            is SettingAction.BackgroundLocationPermissionRequired -> {
                // Background location is a separate runtime permission from API 29 (Q) on. On
                // older versions this branch does nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    viewModel.requestBackgroundLocationPermission(requireActivity())
                }
            }
            else -> Unit
        }
        // The hard cast requires the host activity to be MainActivity. The sub-fragment is opened
        // through the activity's own showSubFragment.
        fragment?.let { (requireActivity() as MainActivity).showSubFragment(it, true) }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume rather than once, so the toolbar is set up again each time this
        // screen returns, such as after going back from a sub-fragment opened in handleAction.
        setupMenu()
    }

    // region Menu
    private fun setupMenu() {
        // The toolbar belongs to the activity, so this replaces its shared navigation listener.
        // The safe cast makes the tap a no-op if the host is not MainActivity.
        requireActivity().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { (activity as? MainActivity)?.onBackPressed() }
        (activity as? MainActivity)?.setNavBar(true, true, false, getString(R.string.nav_bar_title_settings))
        // Rechecked on each resume, so a permission granted or denied while the screen was paused
        // is picked up.
        viewModel.checkPermissions(requireContext())
    }
    // endregion
}
