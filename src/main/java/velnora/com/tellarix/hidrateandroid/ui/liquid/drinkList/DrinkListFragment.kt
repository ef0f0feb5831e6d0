/*
 * Hosts a Compose drink list screen inside a fragment and turns its one-off effects into
 * navigation or fragment results. The view model owns both state and effects. The ComposeView
 * renders the state flow and forwards user actions and effects from the screen back to the view
 * model. onViewCreated collects the effects the view model emits while the view is started, then
 * sends Initialize with the device locales.
 */
package velnora.com.tellarix.hidrateandroid.ui.liquid.drinkList

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.ConfigurationCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.tellarix.exhaustive
import dagger.hilt.android.AndroidEntryPoint
import velnora.com.design.theme.TellarixTheme
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity
import velnora.com.tellarix.hidrateandroid.compose_extensions.flowWithLifecycle
import velnora.com.tellarix.hidrateandroid.ui.liquid.info.LiquidInfoFragment
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
class DrinkListFragment : Hilt_DrinkListFragment() {

    /**
     * Scoped to this fragment by viewModels(), so the Compose content and the effect collector
     * share one instance that survives configuration changes.
     */
    private val viewModel: DrinkListViewModel by viewModels()
    /**
     * Maps each effect to one action on the host activity or to a fragment result.
     */
    private fun handleEffect(effect: DrinkListEffect) {
        when (effect) {

            is DrinkListEffect.GoBack -> activity?.onBackPressed()
            is DrinkListEffect.ShowLiquidInfoFragment -> showLiquidInfoFragment(effect)
            is DrinkListEffect.NotifyListeners -> notifyListeners()

        }.exhaustive
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A snapshot of the current state lets the first composition draw before the flow emits.
        val initialState = viewModel.state.value
        return ComposeView(requireContext()).apply {
            setContent {
                val state by viewModel.state.flowWithLifecycle().collectAsState(initial = initialState)

                TellarixTheme {
                    DrinkListScreen(
                        false,
                        state = state,
                        onAction = viewModel::setAction,
                        onEffect = viewModel::setEffect
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collection starts each time the view reaches STARTED and is cancelled below it, so no
        // effect is handled while the view is stopped.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.effect.collect { effect ->
                    handleEffect(effect)
                }
            }
        }


        // Locales are read from the current configuration and sent with Initialize on every view
        // creation, including after the view is recreated.
        val locales = ConfigurationCompat.getLocales(requireContext().resources.configuration)
        val forceState = true
        viewModel.setAction(DrinkListAction.Initialize(locales, forceState))
    }

    /**
     * Whoever listens for DRINK_LIST_FRAGMENT receives a bundle with DRINK_LIST_DATA_UPDATED set
     * to true.
     */
    private fun notifyListeners() {
        setFragmentResult(DRINK_LIST_FRAGMENT, bundleOf(DRINK_LIST_DATA_UPDATED to true))
    }

    /**
     * Hides the nav bar on every resume; the safe cast skips this when the host is not
     * MainActivity.
     */
    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.hideNavBar()
    }
    /**
     * The info screen goes on the back stack, so back returns to this list; nothing opens outside
     * MainActivity.
     */
    private fun showLiquidInfoFragment(effect: DrinkListEffect.ShowLiquidInfoFragment) {
        (activity as? MainActivity)?.showSubFragment(
            LiquidInfoFragment.newInstance(effect.liquidId), addToBackStack = true
        )
    }

    companion object {
        const val DRINK_LIST_DATA_UPDATED = "drink_list_data_updated"
        const val DRINK_LIST_FRAGMENT = "drink_list_fragment"

        fun newInstance(): DrinkListFragment = DrinkListFragment()
    }
}
