/*
 * Hosts the Compose bottles screen and turns its user actions into navigation, dialogs, bus events
 * and view-model calls. BottlesViewModel state is collected into BottlesScreen, and every user
 * event goes back through setAction. The actions the view model emits on its action flow are
 * collected and dispatched by handleAction. The bus subscriptions live only between onResume and
 * onPause, and most bus events simply send Initialize so the list reloads. The toolbar menu
 * provider is rebuilt on every resume, and the previous one is removed first.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.bottleDetails

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.core.view.forEach
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope

import dagger.hilt.android.AndroidEntryPoint

import velnora.com.design.theme.TellarixTheme
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity
import velnora.com.tellarix.hidrateandroid.activities.secret.SecretSettingsFragment
import velnora.com.tellarix.hidrateandroid.analytics.AnalyticsHelper
import velnora.com.tellarix.hidrateandroid.analytics.TrophyAnalyticsManager
import velnora.com.tellarix.hidrateandroid.bus.events.BottlesChangedEvent
import velnora.com.tellarix.hidrateandroid.bus.events.DebugByteEvent
import velnora.com.tellarix.hidrateandroid.bus.events.LaunchMapForBottleEvent
import velnora.com.tellarix.hidrateandroid.bus.events.LowBatteryEvent
import velnora.com.tellarix.hidrateandroid.bus.events.ShowAddBottleFragmentEvent
import velnora.com.tellarix.hidrateandroid.bus.events.SnoozeUpdatedEvent
import velnora.com.tellarix.hidrateandroid.compose_extensions.flowWithLifecycle
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.glows.GlowRemindersFragment
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.addBottle.AddBottleFragment
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.bottleDetails.BottlesViewModel.BottlesAction
import velnora.com.tellarix.hidrateandroid.parse.TellarixBottle
import velnora.com.tellarix.hidrateandroid.views.LiquidListBottomSheetDialogFragment
import velnora.com.tellarix.hidrateandroid.views.SnoozeBottleDialog

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
class BottlesFragment : Hilt_BottlesFragment(), LiquidListBottomSheetDialogFragment.Listener {
    /**
     * Scoped to this fragment, so the view model and its state outlive view re-creation but not
     * the fragment itself.
     */
    private val viewModel by viewModels<BottlesViewModel>()

    @Inject
    lateinit var trophyAnalyticsManager: TrophyAnalyticsManager

    /**
     * Holds the last added provider so setupMenu can remove it before adding a fresh one;
     * otherwise each resume would stack another copy of the add-bottle item.
     */
    private var menuProvider: MenuProvider? = null

    companion object {
        fun newInstance() = BottlesFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = ComposeView(requireContext()).apply {
        // Reported whenever the view is created, so returning from the back stack with a new view
        // counts as another screen visit.
        MainActivity.analyticsHelper.reportScreen(AnalyticsHelper.SCREEN_BOTTLES)
        // This supplies a typed first value so the screen has content on its first frame,
        // before the lifecycle-bound flow emits anything.
        val defaultState = viewModel.state.value
        setContent {
            val state by viewModel.state.flowWithLifecycle().collectAsState(initial = defaultState)
            TellarixTheme {
                BottlesScreen(
                    state,
                    viewModel::setAction,
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection starts here rather than in onCreateView so it is tied to viewLifecycleOwner
        // and cancelled when the view is destroyed.
        collectFromViewModel()
    }

    private fun collectFromViewModel() {
        // collect suspends until its flow completes, so each flow needs its own coroutine;
        // otherwise effects would wait behind actions. launchWhenStarted pauses collection while
        // the view is below STARTED.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.action.collect {
                handleAction(it)
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.effect.collect {
                handleEffect(it)
            }
        }
    }

    private fun handleEffect(effect: BottlesViewModel.BottlesEffect) {
        when (effect) {
            else -> {}
        }
    }

    suspend fun handleAction(action: BottlesAction) {
        // With no attached activity there is nothing to navigate from, so the action is dropped.
        val mainActivity = activity as MainActivity? ?: return
        when (action) {
            is BottlesAction.AddBottle -> {
                // The add screen is not shown directly here; it is requested over the bus for
                // whichever subscriber presents it.
                EventBus.getDefault().post(ShowAddBottleFragmentEvent(AddBottleFragment.newInstance()))
            }
            is BottlesAction.ChangeDrinkType -> {
                // This fragment is passed along with the activity, and it is the object that
                // implements the liquid-list sheet listener.
                viewModel.changeDrinkType(mainActivity, this, action.bottle)
            }
            is BottlesAction.ChangeGlowColor -> {
                viewModel.changeGlowColor(mainActivity, action.bottle)
            }
            is BottlesAction.Recalibrate -> {
                viewModel.recalibrate(action.bottle)
            }
            is BottlesAction.SetGlowReminders -> {
                mainActivity.showSubFragment(
                    GlowRemindersFragment.newInstance(action.bottle),
                    true
                )
            }
            is BottlesAction.UpdateFirmware -> {
                mainActivity.showSubFragment(
                    SecretSettingsFragment.getInstance(action.bottle),
                    true
                )
            }
            is BottlesAction.ViewDetails -> {
                // Only the id and name are passed, so the details fragment has to work from those
                // two values rather than the bottle object.
                mainActivity.showSubFragment(
                    BottlesDetailsFragment.createInstance(
                        action.bottle.objectId,
                        action.bottle.name
                    ),
                    true
                )
            }
            is BottlesAction.Snooze -> {
                // The dialog receives setAction as its callback, so its result comes back into the
                // same action flow.
                SnoozeBottleDialog.askToSnooze(mainActivity, action.bottle, false, viewModel::setAction)
            }
            is BottlesAction.GoToUrl -> {
                // The URL is handed to any app that handles ACTION_VIEW for it.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(action.url))
                requireActivity().startActivity(
                    intent
                )
            }
            else -> {}
        }
    }

    override fun onResume() {
        super.onResume()
        // Registering in onResume and unregistering in onPause keeps the pair balanced, so the
        // fragment never registers twice and gets no events while it is paused.
        EventBus.getDefault().register(this)
        // Sent on every resume, so coming back from a sub-fragment such as details or glow
        // reminders shows fresh bottle data.
        viewModel.setAction(BottlesAction.Initialize)
        setupMenu()
    }

    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
    }

    private fun setupMenu() {
        val mainActivity = requireActivity() as MainActivity? ?: return

        mainActivity.setNavBar(
            true,
            false,
            false,
            getString(R.string.nav_bar_title_bottles)
        )
        // Asks the host to rebuild the menu so onCreateMenu runs against the new provider.
        mainActivity.invalidateMenu()
        menuProvider?.let { (mainActivity as MenuHost).removeMenuProvider(it) }
        val provider = object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                // Clearing first stops the bottle_menu items from piling up on the menu each time
                // it is rebuilt.
                menu.clear()
                menuInflater.inflate(R.menu.bottle_menu, menu)
                menu.forEach {
                    // Items without an icon are skipped. The others are tinted to text_color so
                    // they match the theme.
                    it.icon?.let { icon ->
                        DrawableCompat.setTint(
                            icon,
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.text_color
                            )
                        )
                    }
                }
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return when (menuItem.itemId) {
                    R.id.action_add_bottle -> {
                        viewModel.setAction(BottlesAction.AddBottle)
                        true
                    }
                    else -> false
                }
            }
        }
        (mainActivity as MenuHost).addMenuProvider(provider, viewLifecycleOwner, Lifecycle.State.RESUMED)
        menuProvider = provider
    }

    override fun onSheetDismissed(bottle: TellarixBottle) {
        // A closed sheet sends its bottle back as an update, so the changes made in the sheet
        // reach the view model.
        viewModel.setAction(
            BottlesAction.UpdateBottle(
                bottle,
                false
            )
        )
    }

    /**
     * MAIN delivery runs each handler on the UI thread, whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBottlesChangedEvent(event: BottlesChangedEvent) {
        viewModel.setAction(BottlesAction.Initialize)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDebugByteEvent(event: DebugByteEvent) {
        viewModel.setAction(BottlesAction.Initialize)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLowBatteryEvent(event: LowBatteryEvent) {
        viewModel.setAction(BottlesAction.Initialize)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMapEvent(event: LaunchMapForBottleEvent) {
        // Finding the bottle on a map needs the host activity, so the view model gets it along
        // with the event.
        viewModel.findMyBottle(requireActivity(), event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSnoozeUpdatedEvent(event: SnoozeUpdatedEvent) {
        viewModel.setAction(BottlesAction.Initialize)
    }
}
