/*
 * Hosts the quick-add drink screen in a fragment whose Compose content renders the state of a
 * `DrinkListViewModel` and forwards user actions and effect requests back to it. After the view is
 * created, the fragment collects the view model's effects while started and sends an `Initialize`
 * action with the device locales. Each effect is handled here: going back, opening liquid details
 * through `MainActivity`, or publishing a fragment result and refreshing the Quick Add widget.
 * While resumed, the host activity's navigation bars are hidden.
 */
package velnora.com.tellarix.hidrateandroid.ui.liquid.quickadd

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.ConfigurationCompat
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.tellarix.exhaustive
import com.tellarix.iap.BillingRepository
import dagger.hilt.android.AndroidEntryPoint
import velnora.com.design.theme.TellarixTheme
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity
import velnora.com.tellarix.hidrateandroid.compose_extensions.flowWithLifecycle
import velnora.com.tellarix.hidrateandroid.extensions.broadcastQuickAddWidgetIntent
import velnora.com.tellarix.hidrateandroid.ui.liquid.drinkList.DrinkListAction
import velnora.com.tellarix.hidrateandroid.ui.liquid.drinkList.DrinkListEffect
import velnora.com.tellarix.hidrateandroid.ui.liquid.drinkList.DrinkListViewModel
import velnora.com.tellarix.hidrateandroid.ui.liquid.info.LiquidInfoFragment
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint(androidx.fragment.app.Fragment::class)
class QuickAddFragment : Hilt_QuickAddFragment() {

    val viewModel: DrinkListViewModel by viewModels()

    @Inject lateinit var billingRepository: BillingRepository

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Snapshot of the current state, used as the seed for `collectAsState` so the first
        // composition already shows real data.
        val initial = viewModel.state.value
        val context = requireContext()
        return ComposeView(context).apply {
            setContent {
                val state by viewModel.state.flowWithLifecycle()
                    .collectAsState(initial = initial)

                TellarixTheme {
                    // Background dimming is off for this fragment host; the screen reads billing
                    // data directly from the injected repository.
                    QuickAddScreen(
                        dimBackground = false,
                        state = state,
                        billingRepository = billingRepository,
                        actionHandler = viewModel::setAction,
                        effectHandler = viewModel::setEffect
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Listen for effects
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is bound to the view lifecycle, so it stops when the view is stopped and
            // never outlives a destroyed view.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.effect.collect { handleEffect(it) }
            }
        }

        val locale = ConfigurationCompat.getLocales(requireContext().resources.configuration)
        // Runs on every view creation, including a return from the back stack, so the view model
        // is re-initialized each time.
        viewModel.setAction(DrinkListAction.Initialize(locale, false))
    }

    suspend fun handleEffect(effect: DrinkListEffect) {
        when (effect) {
            is DrinkListEffect.GoBack -> activity?.onBackPressed()
            is DrinkListEffect.ShowLiquidInfoFragment -> showLiquidInfoFragment(effect)
            is DrinkListEffect.NotifyListeners -> notifyListeners()
        }.exhaustive
    }

    /**
     * Reports the data update as a fragment result and refreshes the Quick Add widget.
     */
    private suspend fun notifyListeners() {
        // Listeners registered for the `QUICK_ADD_FRAGMENT` key read the
        // `QUICK_ADD_FRAGMENT_DATA_UPDATED` flag, which is always true when sent.
        setFragmentResult(
            QUICK_ADD_FRAGMENT,
            Bundle().apply { putBoolean(QUICK_ADD_FRAGMENT_DATA_UPDATED, true) }
        )
        requireContext().broadcastQuickAddWidgetIntent()
    }

    /**
     * Also runs when coming back from the liquid info screen, so the bars are hidden again.
     */
    override fun onResume() {
        super.onResume()

        (activity as? MainActivity)?.let {
            it.hideNavBar()
            it.showBottomNav(false)
        }
    }

    /**
     * Does nothing outside `MainActivity`; adding to the back stack lets back navigation return
     * here.
     */
    private fun showLiquidInfoFragment(effect: DrinkListEffect.ShowLiquidInfoFragment) {
        (activity as? MainActivity)?.showSubFragment(
            fragment = LiquidInfoFragment.newInstance(effect.liquidId),
            addToBackStack = true
        )
    }

    companion object {
        fun newInstance(): QuickAddFragment = QuickAddFragment()
        /**
         * Serves as the fragment-result request key used in `notifyListeners`.
         */
        const val QUICK_ADD_FRAGMENT = "quick_add_fragment"
        const val QUICK_ADD_FRAGMENT_DATA_UPDATED = "drink_list_data_updated"
    }
}
