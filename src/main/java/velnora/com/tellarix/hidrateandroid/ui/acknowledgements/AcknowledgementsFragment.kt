/*
 * Hosts the acknowledgements screen in a Compose view backed by a Hilt-injected view model. State
 * flows from the view model into the composable, and user actions go back through setAction. The
 * view model re-emits actions on a separate stream, which this fragment collects to open license
 * or project URLs. The collector is launched before the Initialize action is sent.
 */
package velnora.com.tellarix.hidrateandroid.ui.acknowledgements

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import velnora.com.design.theme.TellarixTheme
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity
import velnora.com.tellarix.hidrateandroid.compose_extensions.flowWithLifecycle
import velnora.com.tellarix.hidrateandroid.ui.acknowledgements.AcknowledgementsViewModel.AckAction

@AndroidEntryPoint(androidx.fragment.app.Fragment::class)
class AcknowledgementsFragment : Hilt_AcknowledgementsFragment() {
    private val viewModel: AcknowledgementsViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Reading the current value first lets the first composition show the existing state
        // instead of waiting for the flow to emit.
        val initialState = viewModel.getState().value
        return ComposeView(requireContext()).apply {
            setContent {
                val state by viewModel.getState().flowWithLifecycle().collectAsState(initialState)
                TellarixTheme {
                    AcknowledgementsScreen(
                        false,
                        state = state,
                        actionHandler = viewModel::setAction,
                    )
                }
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        collectFromViewModel()
        // Sent only after collectFromViewModel, so the action collector has already been launched.
        viewModel.setAction(AckAction.Initialize(requireContext()))
    }

    private fun goToURL(url: String) {
        // Blank URLs, such as a license with no website, are ignored rather than parsed.
        if (url.isBlank()) return

        val uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // Checks that some app can handle the view intent; if none can, a short toast says no
        // browser was found instead of calling startActivity.
        if (intent.resolveActivity(requireActivity().packageManager) != null) {
            startActivity(intent)
        } else {
            Toast.makeText(
                requireContext(),
                getString(R.string.no_available_web_browser_found),
                Toast.LENGTH_SHORT,
            ).show()
        }
    }

    private fun handleAction(action: AckAction) {
        // Only license and URL clicks lead to navigation; every other action is ignored here.
        when (action) {
            is AckAction.LicenseClicked -> goToURL(action.license.licenseWebsite)
            is AckAction.UrlClicked -> goToURL(action.url)
            else -> {}
        }
    }

    private fun collectFromViewModel() {
        // Tied to the view lifecycle, so collection stops when the view is destroyed and runs only
        // while the view is at least started.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.getAction().collect { action ->
                handleAction(action)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.setNavBar(
            true,
            true,
            false,
            getString(R.string.settings_main_acknowledgements),
        )
    }

    companion object {
        fun newInstance() = AcknowledgementsFragment()
    }
}
