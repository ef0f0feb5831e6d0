/*
 * Shows a trophy list in a Compose view whose state comes from TrophiesViewModel, optionally
 * seeded with trophies passed in the fragment arguments. Arguments are read in onCreate and the
 * Compose content is built in onCreateView. The action and effect collectors start in
 * onViewCreated, and every onResume hides the nav bar and sends Initialize with the preloaded
 * list. Actions from the view model are handled against the hosting MainActivity: going back, or
 * opening a trophy dialog whose share callback calls back into the view model.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.trophyDetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.tellarix.networking.models.social.Trophy
import dagger.hilt.android.AndroidEntryPoint
import velnora.com.design.theme.TellarixTheme
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity
import velnora.com.tellarix.hidrateandroid.compose_extensions.flowWithLifecycle
import velnora.com.tellarix.hidrateandroid.fragments.Dialogs.DialogUtils

@AndroidEntryPoint(androidx.fragment.app.Fragment::class)
class TrophiesFragment : Hilt_TrophiesFragment() {

    companion object {
        const val KEY_TROPHIES = "trophies"

        fun createInstance(): TrophiesFragment = TrophiesFragment()
        /**
         * The list is stored as a parcelable array under KEY_TROPHIES, so it comes back with the
         * arguments when the fragment is recreated; the no-arg overload leaves preloadedTrophies
         * null.
         */
        fun createInstance(trophies: ArrayList<Trophy>): TrophiesFragment {
            val fragment = TrophiesFragment()
            val args = Bundle()
            args.putParcelableArrayList(KEY_TROPHIES, trophies)
            fragment.arguments = args
            return fragment
        }
    }

    private val viewModel: TrophiesViewModel by viewModels()

    /**
     * Stays null unless the arguments hold KEY_TROPHIES, and that null or non-null value is what
     * the dialog flag and Initialize receive.
     */
    var preloadedTrophies: ArrayList<Trophy>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments?.containsKey(KEY_TROPHIES) == true) {
            preloadedTrophies = arguments?.getParcelableArrayList(KEY_TROPHIES)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The current value is read synchronously so the first composition has a state before the
        // collected flow emits.
        val state = viewModel.state.value
        return ComposeView(requireContext()).apply {
            setContent {
                val viewState by flowWithLifecycle(viewModel.state).collectAsState(
                    initial = state
                )

                TellarixTheme {
                    TrophiesScreen(viewState, viewModel::setAction)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        collectFromViewModel()
    }

    private fun collectFromViewModel() {
        // launchWhenStarted suspends each collector while the view is below STARTED and cancels it
        // with the view lifecycle, so a new view gets new collectors.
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

    private suspend fun handleAction(action: TrophiesViewModel.TrophiesAction) {
        (activity as MainActivity?)?.apply {
            when (action) {
                is TrophiesViewModel.TrophiesAction.GoBack ->
                    goBack()

                is TrophiesViewModel.TrophiesAction.TrophyClicked -> {
                    DialogUtils.showTrophyDialog(
                        action.trophy,
                        preloadedTrophies == null
                    ) {
                        // Runs only when the dialog invokes its callback, and converts the clicked
                        // item with toTrophy before sharing.
                        viewModel.shareTrophyUrl(
                            requireActivity(),
                            action.trophy.toTrophy()
                        )
                    }
                }

                else -> {}
            }
        }
    }

    override fun onResume() {
        super.onResume()
        setupMenu()
        // This is sent on every resume, so returning to the screen initializes the view model
        // again with the same preloaded list or null.
        viewModel.setAction(TrophiesViewModel.TrophiesAction.Initialize(preloadedTrophies))
    }

    override fun onPause() {
        super.onPause()
    }

    private fun setupMenu() {
        (requireActivity() as MainActivity?)?.apply {
            // The nav bar is hidden again on each resume because setupMenu is called from
            // onResume.
            hideNavBar()
        }
    }

    // No effects are handled on this screen.
    private fun handleEffect(effect: TrophiesViewModel.TrophiesEffect) {

    }
}
