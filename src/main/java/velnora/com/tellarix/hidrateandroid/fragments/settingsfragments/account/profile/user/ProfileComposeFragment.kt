/*
 * Hosts the profile screen as a Compose view and turns the screen's actions into navigation,
 * dialogs, integration connects and goal saves. The screen emits actions through
 * viewModel::setAction; collectFromViewModel, started in onViewCreated, reads the view model's
 * action and effect flows while the view is started and hands them to handleAction and
 * handleEffect. RxJava work started by the goal and reminder helpers shares one
 * CompositeDisposable, which is cleared when the view is destroyed and disposed with the fragment.
 * Each onResume refreshes integrations and registers the toolbar menu again.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.MenuProvider
import androidx.core.view.get
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope

import com.tellarix.networking.managers.TellarixServiceManager
import com.tellarix.persistence.DayRepository

import dagger.hilt.android.AndroidEntryPoint

import velnora.com.design.theme.TellarixTheme
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity
import velnora.com.tellarix.hidrateandroid.analytics.AnalyticsHelper
import velnora.com.tellarix.hidrateandroid.analytics.TrophyAnalyticsManager
import velnora.com.tellarix.hidrateandroid.compose_extensions.flowWithLifecycle
import velnora.com.tellarix.hidrateandroid.fragments.UpdateGoalUseCase
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.account.AccountComposeFragment
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.models.GoalUtils
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.models.IntegrationUseCase
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.models.ReminderUtils
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.menu.ReminderMenuFragment
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.settings.SettingsFragment
import velnora.com.tellarix.hidrateandroid.fragments.splashpage.SplashPageFragment
import velnora.com.tellarix.hidrateandroid.fragments.sub.SocialRewardsFragment
import velnora.com.tellarix.hidrateandroid.jvm_extensions.ozToMl
import velnora.com.tellarix.hidrateandroid.utils.fitness.FitbitUtils
import velnora.com.tellarix.hidrateandroid.wallpaper.WallpaperFragment

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

@AndroidEntryPoint(androidx.fragment.app.Fragment::class)
class ProfileComposeFragment : Hilt_ProfileComposeFragment() {

    @Inject
    lateinit var tellarixServiceManager: TellarixServiceManager
    @Inject
    lateinit var dayRepository: DayRepository
    @Inject
    lateinit var integrationModel: IntegrationUseCase
    @Inject
    lateinit var fitbitUtils: FitbitUtils
    @Inject
    lateinit var trophyAnalyticsManager: TrophyAnalyticsManager
    @Inject
    lateinit var updateGoalUseCase: UpdateGoalUseCase

    /**
     * Scoped to this fragment, so the same instance, with its state and flows, outlives view
     * recreation and is shared by the Compose content and both collectors.
     */
    private val viewModel: ProfileViewModel by viewModels()
    /**
     * Shared with ProfileScreen, GoalUtils and ReminderUtils. clear() in onDestroyView cancels
     * pending work but leaves it usable for a new view, while dispose() in onDestroy makes it
     * cancel anything added later.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Kept so setupMenu can remove the provider it added last time before adding a new one,
     * leaving at most one provider from this fragment registered.
     */
    private var menuProvider: MenuProvider? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The collectors are set up before Initialize is sent, and Initialize goes through the
        // same action flow, so initialize() runs from handleAction rather than directly here.
        collectFromViewModel()
        viewModel.setAction(ProfileViewModel.ProfileAction.Initialize)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Runs on every view creation, so returning to this fragment from the back stack reports
        // the screen again.
        MainActivity.analyticsHelper.reportScreen(AnalyticsHelper.SCREEN_PROFILE)
        // Snapshot used as the first value of collectAsState, so the first composition has a state
        // before the flow emits.
        val initialState = viewModel.state.value
        return ComposeView(requireContext()).apply {
            setContent {
                // Each new state value recomposes ProfileScreen with it.
                val state = viewModel.state.flowWithLifecycle().collectAsState(initialState)
                TellarixTheme {
                    ProfileScreen(
                        state = state.value,
                        compositeDisposable = compositeDisposable,
                        onAction = viewModel::setAction
                    )
                }
            }
        }
    }

    private fun collectFromViewModel() {
        // launchWhenStarted pauses the block while the view lifecycle is below STARTED and cancels
        // it when the view is destroyed, so fragment calls in the handlers only run while the view
        // is started.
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

    /**
     * Actions are handled one at a time on the collector coroutine, so an action that suspends
     * delays the ones after it.
     */
    private suspend fun handleAction(action: ProfileViewModel.ProfileAction) {
        when (action) {
            is ProfileViewModel.ProfileAction.Initialize -> viewModel.initialize()
            is ProfileViewModel.ProfileAction.Refresh -> viewModel.initialize()
            is ProfileViewModel.ProfileAction.AccountClicked -> {
                (requireActivity() as MainActivity).showSubFragment(AccountComposeFragment(), true)
            }
            is ProfileViewModel.ProfileAction.FitbitChecked -> {
                // After each connect call, refreshIntegrations reloads integration state so the
                // toggles match the result; if the connect flow leaves this screen, onResume
                // refreshes again on return.
                integrationModel.connectWithFitbit(requireActivity(), fitbitUtils, trophyAnalyticsManager)
                viewModel.refreshIntegrations()
            }
            is ProfileViewModel.ProfileAction.GarminChecked -> {
                integrationModel.connectWithGarmin(requireActivity())
                viewModel.refreshIntegrations()
            }
            is ProfileViewModel.ProfileAction.GFitChecked -> {
                integrationModel.connectWithGoogleFit(requireActivity())
                viewModel.refreshIntegrations()
            }
            is ProfileViewModel.ProfileAction.HealthMateChecked -> {
                integrationModel.connectWithWithings(requireActivity())
                viewModel.refreshIntegrations()
            }
            is ProfileViewModel.ProfileAction.UnitsChanged -> {
                viewModel.updateUnit(requireActivity(), action.isMetric)
            }
            is ProfileViewModel.ProfileAction.ManualToggled -> {
                // The dialog reports its result through viewModel::setAction, so the entered value
                // comes back into this method as a later action.
                GoalUtils.showNumberInputDialog(requireActivity(), viewModel::setAction)
            }
            is ProfileViewModel.ProfileAction.ManualSet -> {
                // The goal is stored in millilitres
                val number = if (viewModel.isMetric) action.number else action.number.ozToMl()
                // For example, an entry of 2000 with isMetric true is saved as 2000, while an
                // entry of 64 with isMetric false is first converted by ozToMl.
                GoalUtils.saveManualGoal(
                    context = requireActivity(),
                    compositeDisposable = compositeDisposable,
                    tellarixServiceManager = tellarixServiceManager,
                    dayRepository = dayRepository,
                    goal = number,
                    actionHandler = viewModel::setAction,
                )
            }
            is ProfileViewModel.ProfileAction.ManualCanceled -> {
                // Reloads the profile so the screen again shows the stored goal.
                viewModel.initialize()
            }
            is ProfileViewModel.ProfileAction.RecommendedToggled -> {
                // The result comes back through viewModel::setAction; RecommendedSet then reloads
                // the profile.
                GoalUtils.onRecommended(
                    requireActivity(), dayRepository, tellarixServiceManager,
                    compositeDisposable, true, viewModel::setAction
                )
            }
            is ProfileViewModel.ProfileAction.RecommendedSet -> {
                viewModel.initialize()
            }
            is ProfileViewModel.ProfileAction.TrophiesClicked -> {
                (requireActivity() as MainActivity).showSubFragment(SocialRewardsFragment.newInstance(), true)
            }
            is ProfileViewModel.ProfileAction.RemindersClicked -> {
                (requireActivity() as MainActivity).showSubFragment(ReminderMenuFragment(), true)
            }
            is ProfileViewModel.ProfileAction.WakeTimeClicked -> {
                // The boolean picks the dialog: true here for wake time, false in the
                // SleepTimeClicked branch.
                ReminderUtils.showTimeDialog(requireActivity(), true, viewModel, compositeDisposable, tellarixServiceManager, updateGoalUseCase)
            }
            is ProfileViewModel.ProfileAction.SleepTimeClicked -> {
                ReminderUtils.showTimeDialog(requireActivity(), false, viewModel, compositeDisposable, tellarixServiceManager, updateGoalUseCase)
            }
            is ProfileViewModel.ProfileAction.JoinGroupClicked -> {
                viewModel.joinGroupClicked(requireActivity())
            }
            is ProfileViewModel.ProfileAction.GroupClicked -> {
                // A null groupId is ignored and nothing opens.
                action.groupId?.let { id ->
                    viewModel.groupClicked(requireContext(), id)
                }
            }
            is ProfileViewModel.ProfileAction.WallpaperClicked -> {
                (requireActivity() as MainActivity).showSubFragment(WallpaperFragment.newInstance(action.wallpaper ), true)
            }
            is ProfileViewModel.ProfileAction.ShowPremium -> {
                (requireActivity() as MainActivity).showSubFragment(SplashPageFragment(), true)
            }
            is ProfileViewModel.ProfileAction.SettingsClicked -> {
                (requireActivity() as MainActivity).showSubFragment(SettingsFragment(), true)
            }
            is ProfileViewModel.ProfileAction.RefreshIntegrations -> {
                viewModel.refreshIntegrations()
            }
            else -> {}
        }
    }

    /**
     * Effects are one-off events rather than state, so they show a toast or leave the screen
     * instead of changing what is drawn.
     */
    private fun handleEffect(effect: ProfileViewModel.ProfileEffect) {
        when (effect) {
            is ProfileViewModel.ProfileEffect.Logout -> {
                viewModel.goToLoginScreen(requireActivity())
            }
            is ProfileViewModel.ProfileEffect.ShowToast -> {
                // Safe to call requireContext here because the effect collector only runs while
                // the view is started.
                Toast.makeText(requireContext(), effect.message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including on return from the integration connect flows, so their
        // result shows without user action.
        viewModel.setAction(ProfileViewModel.ProfileAction.RefreshIntegrations)
        setupMenu()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pending Rx work tied to this view stops here; the container stays reusable for a
        // recreated view.
        compositeDisposable.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // After dispose, anything added to the container is cancelled at once.
        compositeDisposable.dispose()
    }

    private fun setupMenu() {
        (requireActivity() as MainActivity).setNavBar(
            true,
            false,
            false,
            getString(R.string.nav_bar_title_account)
        )
        // Removes the provider from the previous resume so profile_menu items are not added twice.
        menuProvider?.let { requireActivity().removeMenuProvider(it) }
        // Tied to the view lifecycle at RESUMED, so the menu is added once the view is resumed and
        // removed when it drops below that state or is destroyed.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                // Clears the whole menu, items from other providers included, so only profile_menu
                // items remain.
                menu.clear()
                menuInflater.inflate(R.menu.profile_menu, menu)
                // Tints each item's icon with text_color; items without an icon are skipped.
                for (i in 0 until menu.size()) {
                    menu[i].icon?.let {
                        DrawableCompat.setTint(it, ContextCompat.getColor(requireContext(), R.color.text_color))
                    }
                }
            }
            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                // Returning false for other items lets other providers or the activity handle
                // them.
                return when (menuItem.itemId) {
                    R.id.action_settings -> {
                        // Routes through the action flow, so navigation happens in handleAction
                        // like a tap on the screen.
                        viewModel.setAction(ProfileViewModel.ProfileAction.SettingsClicked)
                        true
                    }
                    else -> false
                }
            }
        }.also { menuProvider = it }, viewLifecycleOwner, Lifecycle.State.RESUMED)
        // Forces onCreateMenu to run at once, so the new provider's items appear without waiting
        // for the next menu rebuild.
        requireActivity().invalidateMenu()
    }
}
