/*
 * Shows the glow library screen as Compose content driven by a view model shared across the
 * activity. State goes from the view model into GlowLibScreen, and user input goes back through
 * setAction. Once the view is started, the fragment collects the view model's action and effect
 * streams: navigation actions become sub-fragment transitions on MainActivity, and effects become
 * toasts. createInstance stores the bottle id and Telink flag as arguments, which onCreateView
 * reads. onResume then sends them in an Initialize action.
 */
package velnora.com.tellarix.hidrateandroid.glowStudio.ui.lib

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity
import velnora.com.tellarix.hidrateandroid.compose_extensions.flowWithLifecycle
import velnora.com.tellarix.hidrateandroid.fragments.splashpage.SplashPageFragment
import velnora.com.tellarix.hidrateandroid.glowStudio.ui.GlowStudioFragment
import velnora.com.tellarix.hidrateandroid.glowStudio.ui.lib.GlowLibViewModel.GlowLibAction
import velnora.com.tellarix.hidrateandroid.glowStudio.ui.lib.GlowLibViewModel.GlowLibEffect

@AndroidEntryPoint(Fragment::class)
class GlowLibUIFragment : Hilt_GlowLibUIFragment() {
    private lateinit var bottleId: String
    private var isTelink: Boolean = false
    /**
     * Scoped to the activity, so any fragment in the same activity that asks for this view model
     * gets the same instance and state.
     */
    private val viewModel: GlowLibViewModel by activityViewModels()

    var cachedGlow : Glow? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Read once before composition so the first frame shows the current state rather than
        // waiting for the flow's first emission.
        val initialState = viewModel.state.value
        // A missing argument gives an empty string, which is still sent as the bottleId in Initialize.
        bottleId = requireArguments().getString(KEY_BOTTLE_ID, "")
        isTelink = requireArguments().getBoolean(KEY_TELINK, false)

        return ComposeView(requireContext()).apply {
            setContent {
                val state = viewModel.state
                    .flowWithLifecycle()
                    .collectAsState(initial = initialState)
                GlowLibScreen(
                    state = state.value,
                    setAction = viewModel::setAction
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        collectFromViewModel()

    }

    private fun collectFromViewModel() {
        // Tied to the view lifecycle, so collection pauses below STARTED and is cancelled when the
        // view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.action.collect { handleAction(it) }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.effect.collect { handleEffect(it) }
        }
    }

    private suspend fun handleAction(action: GlowLibAction) {
        // Returns quietly when the fragment has no activity, so no navigation happens.
        val activity = this.getActivity() as MainActivity? ?: return
        when (action) {
            is GlowLibAction.GlowStudioClicked -> {
                // Without Glow Studio, the user sees the splash page instead of the editor.
                if (action.hasGlowStudio) {
                    activity.showSubFragment(
                        GlowStudioFragment.createInstance(isTelink),
                        addToBackStack = true
                    )
                } else {
                    activity.showSubFragment(
                        SplashPageFragment.createInstance(),
                        addToBackStack = true
                    )
                }
            }
            is GlowLibAction.Back -> requireActivity().onBackPressed()
            is GlowLibAction.GlowEdited -> {
                // Same gating as GlowStudioClicked, but the editor opens on the edited glow's id.
                if (action.hasGlowStudio) {
                    activity.showSubFragment(
                        GlowStudioFragment.createInstance(isTelink, action.id),
                        addToBackStack = true
                    )
                } else {
                    activity.showSubFragment(
                        SplashPageFragment.createInstance(),
                        addToBackStack = true
                    )
                }
            }
            // Other actions are handled by the view model
            else -> {}
        }
    }

    private fun handleEffect(effect: GlowLibEffect) {
        when (effect) {
            is GlowLibEffect.OpenCamera -> {}
            is GlowLibEffect.Toast -> {
                Toast.makeText(
                    requireContext(),
                    effect.id,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        setupMenu()

        // Sent on every resume, not only on first creation, so returning to this screen
        // initialises it again with the same bottle and Telink flag.
        viewModel.setAction(GlowLibAction.Initialize(
            isTelink = isTelink,
            bottleId = bottleId
        ))

    }

    private fun setupMenu() {
        val activity = requireActivity() as MainActivity? ?: return

        activity.hideNavBar()

    }

    companion object {
        /**
         * Used by both createInstance and onCreateView, so the keys must match for the arguments
         * to be read back.
         */
        private const val KEY_BOTTLE_ID = "bottle_id"
        private const val KEY_TELINK = "is_telink"

        fun createInstance(isTelink: Boolean, bottleId: String) = GlowLibUIFragment().apply {
            arguments = Bundle().apply {
                putString(KEY_BOTTLE_ID, bottleId)
                putBoolean(KEY_TELINK, isTelink)
            }
        }
    }
}
