/*
 * Shows the details of one liquid in a Compose screen, using the id passed in through newInstance.
 * The id travels in the fragment arguments and is read in onViewCreated, which sends it to the
 * view model as an Initialize action. The composed screen shows the view model's state and routes
 * user actions and effects back to it. While the view is started, effects are collected and
 * handled; GoBack triggers a back press.
 */
package velnora.com.tellarix.hidrateandroid.ui.liquid.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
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
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint(androidx.fragment.app.Fragment::class)
class LiquidInfoFragment : Hilt_LiquidInfoFragment() {

    companion object {
        /**
         * Shared key for writing the id in newInstance and reading it in onViewCreated; both sides
         * must use the same key.
         */
        private const val EXTRA_LIQUID_ID = "extra_liquid_id"
        fun newInstance(liquidId: String) = LiquidInfoFragment().apply {
            arguments = bundleOf(
                EXTRA_LIQUID_ID to liquidId,
            )
        }
    }

    @Inject
    lateinit var billingRepository: BillingRepository

    private val viewModel: LiquidInfoViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Taken before composition so the first frame has a state to show before the flow emits.
        val initialState = viewModel.state.value
        return ComposeView(requireContext()).apply {
            setContent {
                val state by viewModel.state.flowWithLifecycle().collectAsState(
                    initialState,
                )
                TellarixTheme {
                    LiquidInfoScreen(
                        false,
                        state = state,
                        actionHandler = viewModel::setAction,
                        effectHandler = viewModel::setEffect,
                        activity = requireActivity(),
                        billingRepository = billingRepository,
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireNotNull throws IllegalArgumentException if the fragment was built without
        // newInstance or the argument is not a String.
        val liquidId by lazy {
            requireNotNull(arguments?.get(EXTRA_LIQUID_ID) as? String)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and restarts on return, so
            // no effect is handled while stopped.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.effect.collect(::handleEffect)
            }
        }

        // Runs on every view creation, so returning from the back stack sends Initialize again.
        viewModel.setAction(LiquidInfoAction.Initialize(liquidId))
    }

    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.hideNavBar()
    }

    private fun handleEffect(effect: LiquidInfoEffect) {
        when (effect) {
            is LiquidInfoEffect.GoBack -> activity?.onBackPressed()
        }.exhaustive
    }
}
