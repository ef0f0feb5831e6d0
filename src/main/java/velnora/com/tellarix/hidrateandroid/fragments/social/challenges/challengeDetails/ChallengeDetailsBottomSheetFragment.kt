/*
 * Shows one challenge's details in a bottom sheet that opens fully expanded with an 80dp gap at
 * the top, drawing a Compose tree inside a view-binding host. The caller passes in the challenge
 * and a parent callback through setChallenge. On every resume an Initialize action goes to the
 * view model. handleAction, which reads the view model's action flow, answers Initialize by
 * calling viewModel.initialize with the stored challenge. Taps in the Compose UI go to
 * viewModel.setAction, and UpdateChallenge replaces the local challenge and forwards it to the
 * parent. The navigation bar colour is changed while the sheet exists and set back in onDestroy.
 */
package velnora.com.tellarix.hidrateandroid.fragments.social.challenges.challengeDetails

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import dagger.hilt.android.AndroidEntryPoint

import velnora.com.design.theme.TellarixTheme
import velnora.com.design.theme.TellarixTypography
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity
import velnora.com.tellarix.hidrateandroid.compose_extensions.flowWithLifecycle
import velnora.com.tellarix.hidrateandroid.databinding.HistoryCalendarBottomSheetBinding
import velnora.com.tellarix.hidrateandroid.extensions.showAlertDialog
import velnora.com.tellarix.hidrateandroid.fragments.Dialogs.DialogUtils
import velnora.com.tellarix.hidrateandroid.fragments.social.SocialViewModel
import velnora.com.tellarix.hidrateandroid.fragments.social.SocialViewModel.SocialAction
import velnora.com.tellarix.hidrateandroid.fragments.social.challenges.ChallengeUtils
import velnora.com.tellarix.hidrateandroid.fragments.social.challenges.ChallengeUtils.Challenge
import velnora.com.tellarix.hidrateandroid.fragments.social.challenges.ChallengeUtils.ChallengeType

@AndroidEntryPoint(com.google.android.material.bottomsheet.BottomSheetDialogFragment::class)
class ChallengeDetailsBottomSheetFragment : Hilt_ChallengeDetailsBottomSheetFragment() {

    /**
     * Valid only between onCreateView and onDestroyView; outside that window _binding is null and
     * this getter throws.
     */
    private val binding get() = _binding!!
    private val viewModel: ChallengeDetailsViewModel by viewModels()
    /**
     * Read first in onCreateView, so the dialog must already exist and be a BottomSheetDialog
     * there or the cast throws.
     */
    private val behavior by lazy {
        (dialog as BottomSheetDialog).behavior
    }

    /**
     * Stays null until setChallenge is called; newInstance takes no arguments, so nothing restores
     * it when the framework recreates the fragment, and Content then shows the generic error.
     */
    private var challenge: Challenge? = null
    /**
     * Invoked only for UpdateChallenge, so the parent screen sees challenge changes made in this
     * sheet.
     */
    private var parentActionHandler: ((SocialAction) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = HistoryCalendarBottomSheetBinding.inflate(inflater, container, false)
        requireActivity().window.navigationBarColor =
            ContextCompat.getColor(requireContext(), R.color.text_color_inverse)
        // With fit-to-contents off, the sheet expands to expandedOffset instead of to its content
        // height.
        behavior.isFitToContents = false
        // 80dp converted to pixels
        behavior.expandedOffset = (80 * resources.displayMetrics.density + 0.5f).toInt()
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // Taken synchronously so the first composition has a real state to draw before the flow
        // emits.
        val initialState = viewModel.getState().value

        binding.historyCalendarComposeView.setContent {
            val state by viewModel.getState().flowWithLifecycle().collectAsState(initial = initialState)
            TellarixTheme {
                Content(state, viewModel::setAction)
            }
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        collectFromViewModel()
    }

    private fun collectFromViewModel() {
        // Both collectors belong to the view lifecycle, pause while it is below STARTED, and are
        // cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { viewModel.action.collect(::handleAction) }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { viewModel.effect.collect(::handleEffect) }
    }

    private fun handleEffect(effect: SocialViewModel.SocialEffect) { }

    private fun shareChallengeCode() {
        // Null when no challenge was set; the text extra then carries no code.
        val joinCode = challenge?.challenge?.joinCode
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, joinCode)
            type = "text/plain"
        }

        // The chooser starts only when some activity can handle ACTION_SEND; otherwise the share
        // tap does nothing.
        if (sendIntent.resolveActivity(requireActivity().packageManager) != null) {
            startActivity(Intent.createChooser(sendIntent, getString(R.string.share_with)))
        }
    }

    private fun showExplainChallengeDialog() {
        // Leaderboard challenges get the alternate explanation; battle, eco and an unset challenge
        // all get the default text.
        requireContext().showAlertDialog(
            title = R.string.how_points_are_calculated,
            body = if (challenge?.type == ChallengeUtils.ChallengeType.LEADERBOARD) R.string.challenge_detail_challenge_setting_info_alt else R.string.challenge_detail_challenge_setting_info,
            primaryBtn = R.string.got_it,
            primaryBtnCallback = {},
            dismissCallback = {}
        )
    }

    internal suspend fun handleAction(action: SocialAction) {
        // Returns without handling anything when the fragment has no activity.
        activity as MainActivity? ?: return
        when (action) {
            is SocialAction.Back -> dismiss()
            is SocialAction.TrophyClicked -> DialogUtils.showTrophyDialog(action.trophy.toParseTrophy(), false) {}
            is SocialAction.Initialize -> viewModel.initialize(challenge)
            is SocialAction.JoinChallenge -> challenge?.let { viewModel.joinChallenge(it, action.teamId) } // joining a challenge
            is SocialAction.LeaveChallenge -> challenge?.let { viewModel.showLeaveChallengeConfirmationDialog(requireContext(), it) }
            is SocialAction.ShareChallenge -> shareChallengeCode()
            is SocialAction.ExplainChallenges -> showExplainChallengeDialog()
            is SocialAction.UpdateChallenge -> {
                // challenge is a plain field, not Compose state, so the header shows the new value
                // only when Content recomposes for another reason, such as a view-model state
                // change.
                challenge = action.challenge
                parentActionHandler?.invoke(SocialAction.UpdateChallenge(action.challenge))
            }
            else -> Unit
        }
    }

    @Composable
    fun Content(
        state: ChallengeDetailsViewModel.ChallengeDetailsState,
        actionHandler: (SocialAction) -> Unit
    )  {
        // The 20dp top corners are both clipped and painted so that the rounded edge shows against
        // the sheet.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
                .background(
                    colorResource(id = R.color.text_color_inverse),
                    shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
                )
        ) {
            item {
                // The header and the state area both need the challenge; with none set, the whole
                // item becomes the generic error.
                challenge?.let {
                    ChallengeDetailsHeader(
                        challenge = it,
                        actionHandler = actionHandler
                    )
                    state.let { s ->
                        Crossfade(
                            targetState = s,
                            animationSpec = tween(500),
                            label = "challenge_details_cf",
                        ) {
                            when (it) {
                                is ChallengeDetailsViewModel.ChallengeDetailsState.Content -> {
                                    // Draws from the challenge carried in the Content state, not
                                    // from the fragment's field, so the body follows the view
                                    // model's latest data.
                                    when (it.challenge.type) {
                                        ChallengeType.LEADERBOARD -> ChallengeDetailsLeaderboard(it.challenge, actionHandler)
                                        ChallengeType.BATTLE -> ChallengeDetailsBattle(it.challenge, actionHandler)
                                        ChallengeType.ECO, ChallengeType.STOP_WITH_ECO -> ChallengeDetailsEco(it.challenge, actionHandler)
                                    }
                                }
                                is ChallengeDetailsViewModel.ChallengeDetailsState.Loading -> {
                                    // The 100dp spacer pushes the spinner down from the header,
                                    // and the bottom margin below keeps it clear of the sheet's
                                    // edge.
                                    Column(modifier = Modifier.fillMaxSize(),
                                        verticalArrangement = Arrangement.Center,
                                        horizontalAlignment = Alignment.CenterHorizontally
                                    ) {
                                        Spacer(modifier = Modifier.height(100.dp))
                                        CircularProgressIndicator(
                                            color = colorResource(id = R.color.water),
                                            strokeWidth = 3.dp,
                                        )
                                    }
                                    Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.standard_bottom_margin)))
                                }
                                is ChallengeDetailsViewModel.ChallengeDetailsState.JoinError -> {
                                    // A JoinError shows the rejoin message; every state other than
                                    // Content, Loading and JoinError falls to the generic error
                                    // below.
                                    ErrorState(PaddingValues(20.dp), true)
                                }
                                else -> {
                                    ErrorState(PaddingValues(20.dp), false)
                                }
                            }
                        }
                    }
                } ?: ErrorState(PaddingValues(20.dp), false)
            }
        }
    }

    @Composable
    internal fun ErrorState(paddingValues: PaddingValues, rejoinError: Boolean) {
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The rejoin flag picks between the rejoin-team text and the generic error text.
            Text(stringResource(if (!rejoinError) R.string.generic_error else R.string.you_must_rejoin_the_team_you_were_in_before), style = TellarixTypography.normal)
        }
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, not just the first, so coming back to the sheet initialises it
        // again with the current challenge.
        viewModel.setAction(SocialAction.Initialize)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so the destroyed view hierarchy is not held after
        // onDestroyView.
        _binding = null
    }

    override fun onDestroy() {
        // Sets the bar back to card_background; the activity is still attached here, so
        // requireActivity succeeds.
        requireActivity().window.navigationBarColor =
            ContextCompat.getColor(requireContext(), R.color.card_background)
        super.onDestroy()
    }

    private var _binding: HistoryCalendarBottomSheetBinding? = null

    companion object {

        /**
         * Returns an empty sheet; setChallenge must follow before the sheet is shown, or it
         * renders the error state.
         */
        fun newInstance(): ChallengeDetailsBottomSheetFragment {
            return ChallengeDetailsBottomSheetFragment()
        }
    }

    /**
     * Call before the sheet is shown; the next Initialize, sent from onResume, passes this
     * challenge to the view model.
     */
    fun setChallenge(challenge: Challenge, socialActionHandler: (SocialAction) -> Unit) {
        this.challenge = challenge
        this.parentActionHandler = socialActionHandler
    }
}
