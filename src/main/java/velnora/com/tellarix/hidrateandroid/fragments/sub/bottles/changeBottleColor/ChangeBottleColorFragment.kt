/*
 * Shows the bottle-colour screen as Compose content inside a fragment backed by
 * ChangeBottleColorViewModel. The bottle comes in through the arguments Bundle built by
 * newInstance, is read lazily, and is passed to the view model as an Initialize action once the
 * view exists. Compose draws the view model's state and sends UI events back through setAction.
 * One-off actions from viewModel.action are collected while the view is started. The main
 * activity's nav bar is hidden on resume and its bottom nav is shown again on pause.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.changeBottleColor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import velnora.com.design.theme.TellarixTheme
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity
import velnora.com.tellarix.hidrateandroid.compose_extensions.flowWithLifecycle
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.changeBottleColor.ChangeBottleColorViewModel.ChangeColorAction
import velnora.com.tellarix.hidrateandroid.parse.TellarixBottle

@AndroidEntryPoint(androidx.fragment.app.Fragment::class)
class ChangeBottleColorFragment : Hilt_ChangeBottleColorFragment() {

    private val viewModel: ChangeBottleColorViewModel by viewModels()

    /**
     * This is null when the fragment was made without newInstance or the key is missing, and
     * Initialize then receives null.
     */
    private val bottle: TellarixBottle? by lazy {
        if (arguments != null && requireArguments().containsKey(ARG_BOTTLE)) {
            requireArguments().getParcelable<TellarixBottle>(ARG_BOTTLE)
        } else {
            null
        }
    }

    companion object {
        private const val ARG_BOTTLE = "arg_bottle"

        fun newInstance(bottle: TellarixBottle): ChangeBottleColorFragment {
            val fragment = ChangeBottleColorFragment()
            val args = Bundle()
            args.putParcelable(ARG_BOTTLE, bottle)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // The current value is read before composing, so the first frame has a state before the
        // flow emits.
        val initialState = viewModel.state.value
        return ComposeView(requireContext()).apply {
            setContent {
                val state: ChangeBottleColorViewModel.ChangeColorState by
                viewModel.state.flowWithLifecycle().collectAsState(initialState)

                TellarixTheme {
                    ChangeBottleColorScreen(
                            state = state,
                            actionHandler = viewModel::setAction
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        collectFromViewModel()
        // This runs each time a view is created, so a recreated view sends Initialize again.
        viewModel.setAction(ChangeColorAction.Initialize(bottle))
    }

    private fun collectFromViewModel() {
        // The collection is tied to the view lifecycle. It is suspended while the view is not
        // started and cancelled when the view is destroyed, so handleAction only runs while a view
        // exists.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.action.collect {
                handleAction(it)
            }
        }
    }

    private suspend fun handleAction(action: ChangeBottleColorViewModel.ChangeColorAction) {
        // Actions are dropped when the fragment is not attached to an activity. Only Back is acted
        // on here.
        when (activity as MainActivity?) {
            null -> Unit
            else -> {
                when (action) {
                    is ChangeColorAction.Back -> {
                        requireActivity().onBackPressedDispatcher.onBackPressed()
                    }
                    else -> Unit
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        setupMenu()
    }

    override fun onPause() {
        super.onPause()
        // Shows the bottom nav again when leaving this screen, since setupMenu hides the nav bar
        // on every resume.
        val mainActivity = requireActivity() as MainActivity
        if (mainActivity == null) return
        mainActivity.showBottomNav(true)
    }

    private fun setupMenu() {
        val mainActivity = requireActivity() as MainActivity
        if (mainActivity == null) return
        mainActivity.hideNavBar()
    }
}
