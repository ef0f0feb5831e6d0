/*
 * Hosts a Compose glow-editing screen inside a fragment. Arguments written by createInstance are
 * read in onCreateView and passed to GlowStudioViewModel before the ComposeView starts rendering
 * the view model's state. User input on the screen goes back through viewModel.setAction. Actions
 * the view model emits are collected while the view is started and become a name dialog, a color
 * picker or back navigation. Each onResume hides the main activity's nav bar and then sends
 * Initialize.
 */
package velnora.com.tellarix.hidrateandroid.glowStudio.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.flask.colorpicker.ColorPickerView
import com.flask.colorpicker.builder.ColorPickerDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity
import velnora.com.tellarix.hidrateandroid.compose_extensions.flowWithLifecycle
import velnora.com.tellarix.hidrateandroid.fragments.Dialogs.DialogUtils
import velnora.com.tellarix.hidrateandroid.glowStudio.ui.GlowStudioViewModel.GlowStudioAction
import velnora.com.tellarix.hidrateandroid.glowStudio.ui.GlowStudioViewModel.GlowStudioState
import velnora.com.tellarix.hidrateandroid.glowStudio.ui.lib.Glow
import velnora.com.tellarix.hidrateandroid.glowStudio.ui.lib.GlowParcel

@AndroidEntryPoint(Fragment::class)
class GlowStudioFragment : Hilt_GlowStudioFragment() {

    /**
     * Scoped to this fragment, so the edited glow and telink flag outlive view recreation and
     * configuration changes.
     */
    private val viewModel: GlowStudioViewModel by viewModels()

    companion object {

        private const val KEY_GLOW = "glow"
        private const val KEY_TELINK = "telink"

        /**
         * Creates a new instance of [GlowStudioFragment].
         */
        fun createInstance(isTelink: Boolean): GlowStudioFragment = GlowStudioFragment().apply {
            // Without KEY_GLOW the fragment opens with no glow, and onCreateView passes null to
            // setEditedGlow.
            arguments = Bundle().apply {
                putBoolean(KEY_TELINK, isTelink)
            }
        }

        fun createInstance(isTelink: Boolean, glow: Glow): GlowStudioFragment = GlowStudioFragment().apply {
            arguments = Bundle().apply {
                // The glow is stored as a GlowParcel through toParcel and turned back into a Glow
                // with toGlow in onCreateView.
                putParcelable(KEY_GLOW, glow.toParcel())
                putBoolean(KEY_TELINK, isTelink)
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        val args: Bundle? = this.arguments
        // These defaults apply when arguments or a key are absent: no glow, and telink false.
        var glow: Glow? = null
        var telink = false
        if(args != null) {
            if(args.containsKey(KEY_GLOW)) {
                // The !! relies on a present KEY_GLOW always holding a GlowParcel, which is how
                // createInstance writes it.
                glow = args.getParcelable<GlowParcel>(KEY_GLOW)!!.toGlow()
            }
            if(args.containsKey(KEY_TELINK)) {
                telink = args.getBoolean(KEY_TELINK)
            }
        }
        // Runs on every view creation, so both setters are called again whenever the view is
        // rebuilt, such as on return from the back stack.
        viewModel.editedGlow = glow
        viewModel.isTelink = telink

        // This snapshot is the starting value for collectAsState, so the first frame shows the
        // current state instead of waiting for the flow to emit.
        val initialState: GlowStudioState = viewModel.state.value
        return ComposeView(requireContext()).apply {
            setContent {
                val state by viewModel.state
                    .flowWithLifecycle()
                    .collectAsState(initialState)
                GlowStudioScreen(
                    content = state,
                    actionHandler = remember(viewModel) { viewModel::setAction }
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        collectFromViewModel()
    }

    private fun collectFromViewModel() {
        // Tied to viewLifecycleOwner, so collection ends with the view and starts again for a new
        // view; launchWhenStarted suspends it while the view is stopped.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.action.collect { action -> handleAction(action) }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.effect.collect { effect -> handleEffect(effect) }
        }
    }

    private suspend fun handleAction(action: GlowStudioViewModel.GlowStudioAction) {
        // Dialogs and back navigation need the host activity, so actions are dropped while none is
        // attached.
        if (activity as MainActivity? == null) return
        when(action) {
            is GlowStudioAction.SaveNameClicked -> {
                // The current glowName pre-fills the field. Accepted text returns to the view
                // model as SaveName, and cancel does nothing.
                DialogUtils.showAlertInputDialog(
                    title = R.string.glow_name,
                    placeholder = R.string.enter_name,
                    string = viewModel.glowName,
                    positiveButtonText = R.string.enter,
                    negativeButtonText = R.string.settings_cancel,
                    positiveAction = { name ->
                        viewModel.setAction(GlowStudioAction.SaveName(name))
                    },
                    negativeAction = {},
                    keyboardType = KeyboardType.Text,
                    keyboardCapitalization = KeyboardCapitalization.Words
                )
            }
            is GlowStudioAction.ColorClicked -> {
                // The picker always opens on blue rather than on the slot's current color.
                ColorPickerDialogBuilder
                    .with(context)
                    .setTitle(getString(velnora.com.tellarix.hidrateandroid.R.string.choose_color))
                    .lightnessSliderOnly()
                    .initialColor(Color.Blue.toArgb())
                    .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                    .density(12)
                    .setOnColorSelectedListener { selectedColor ->
                        Integer.toHexString(selectedColor)
                    }
                    .setPositiveButton(velnora.com.tellarix.hidrateandroid.R.string.ok) { dialog, selectedColor, allColors ->
                        viewModel.setAction(GlowStudioAction.ColorSelected(action.index - 1, selectedColor))
                    }
                    .setNegativeButton(velnora.com.tellarix.hidrateandroid.R.string.settings_cancel) { dialog, which ->
                    }
                    .build()
                    .show()
            }
            is GlowStudioAction.Back -> {
                // Passes back handling to the activity's normal back behavior.
                requireActivity().onBackPressed()
            }
            // The other actions are handled by the view model.
            else -> {}
        }
    }

    override fun onResume() {
        super.onResume()
        setupMenu()
        // Sent on every resume, not only the first one, so the view model reinitializes each time
        // the screen returns to the foreground.
        viewModel.setAction(GlowStudioAction.Initialize)
    }

    private fun setupMenu() {
        val mainActivity = requireActivity() as MainActivity? ?: return

        // Runs on every resume, so the nav bar is hidden again after returning from another
        // screen.
        mainActivity.hideNavBar()
    }

    private fun handleEffect(effect: GlowStudioViewModel.GlowStudioEffect) {
    }

}
