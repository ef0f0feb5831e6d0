/*
 * Shows the details of one challenge, whose ID is read from the arguments. onCreate asks the view
 * model to load it, and the view model's state stream is rendered by switching the base layout
 * between its loading, content and error children, with content going to a grid adapter. One-shot
 * actions from the view model and clicks from the adapter both go through handle, which shows
 * dialogs, a snackbar or the team bottom sheet, opens trophy details, or calls back into the view
 * model. Both subscriptions live from onViewCreated until onDestroyView, and a team picked in the
 * bottom sheet comes back through teamClicked.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.tellarix.exhaustive
import com.tellarix.networking.models.challenges.challengeDetail.ChallengeDetailTypeStructure
import dagger.hilt.android.AndroidEntryPoint
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity
import velnora.com.tellarix.hidrateandroid.databinding.FragmentChallengeDetailBinding
import velnora.com.tellarix.hidrateandroid.extensions.createAlertDialog
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.details.ChallengeDetailAction.DisplayError
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.details.ChallengeDetailAction.DisplayLeaveChallengeConfirmation
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.details.ChallengeDetailAction.DisplayMessageInAlertDialog
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.details.ChallengeDetailAction.JoinOrLeaveChallenge
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.details.ChallengeDetailAction.LaunchTeamSelectionBottomSheet
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.details.ChallengeDetailAction.LeaderboardItemClicked
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.details.ChallengeDetailAction.RefreshList
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.details.ChallengeDetailAction.ScrollToTop
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.details.ChallengeDetailAction.TrophyClicked
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.details.ChallengeDetailPageState.Content
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.details.ChallengeDetailPageState.Error
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.details.ChallengeDetailPageState.Loading
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.details.adapter.ChallengeDetailAdapter
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.details.adapter.DEFAULT_CHALLENGES_SPAN_SIZE
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.details.team.ChallengeDetailTeamBottomSheet
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.details.team.TeamBottomSheetCallback
import velnora.com.tellarix.hidrateandroid.fragments.sub.trophyDetails.TrophyDetailsFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

@AndroidEntryPoint(Fragment::class)
class ChallengeDetailFragment : Hilt_ChallengeDetailFragment(), TeamBottomSheetCallback {

    /**
     * Backing field for the view binding. It is set in onCreateView and nulled in onDestroyView so
     * the fragment keeps no views after they are destroyed.
     */
    private var _binding: FragmentChallengeDetailBinding? = null
    /**
     * Non-null accessor that throws if used outside the view lifetime, for example by a handle or
     * render call after onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Holds the action and state subscriptions. It is cleared with each view and disposed once,
     * with the fragment.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Scoped to this fragment by viewModels(), so it and its loaded state survive configuration
     * changes.
     */
    private val viewModel: ChallengeDetailViewModel by viewModels()
    /**
     * Built in onCreate rather than per view, so one adapter and its click wiring are reused when
     * the view is recreated.
     */
    private lateinit var adapter: ChallengeDetailAdapter


    companion object {
        private const val ARG_CHALLENGE_ID = "arg_challenge_id"

        /**
         * Function to use for creating a new instance of this fragment
         *
         * @param challengeId The challenge ID to display up details for
         * @param fragment The @param fragment passed here must implement the @interface [DetailRefreshListener] so that it is informed
         * when the challenge details are changed.
         */
        fun <T> newInstance(
            challengeId: String,
            fragment: T
        ): ChallengeDetailFragment where T : Fragment, T : DetailRefreshListener {
            // The target fragment is what the RefreshList action later casts to
            // DetailRefreshListener to tell the caller that details changed.
            val frag = ChallengeDetailFragment()
            frag.setTargetFragment(fragment, 0)
            frag.arguments = Bundle().apply { putString(ARG_CHALLENGE_ID, challengeId) }
            return frag
        }

        /**
         * Creates an instance without a target fragment, for callers which don't implement
         * the @interface [DetailRefreshListener].
         */
        fun newInstance(challengeId: String): ChallengeDetailFragment {
            // With no target fragment, RefreshList does nothing, because the safe cast of a null
            // targetFragment yields null.
            val frag = ChallengeDetailFragment()
            frag.arguments = Bundle().apply { putString(ARG_CHALLENGE_ID, challengeId) }
            return frag
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Adapter clicks are passed into handle, the same path that view-model actions take.
        adapter = ChallengeDetailAdapter(::handle)

        /**
         * A challenge ID argument is required, there is nothing to do without it
         */
        if (arguments?.containsKey(ARG_CHALLENGE_ID) != true)
            throw IllegalArgumentException("You must have a challenge ID to use this fragment")

        // Loading starts once per fragment instance, not on each view creation. If the key is
        // present but holds null, orEmpty passes an empty string on.
        viewModel.getChallengeDetails(requireArguments().getString(ARG_CHALLENGE_ID).orEmpty())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself.
        _binding = FragmentChallengeDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.challengeDetailRecyclerView.apply {
            // The adapter's span size lookup lets each item type take its own number of the
            // DEFAULT_CHALLENGES_SPAN_SIZE columns.
            layoutManager = GridLayoutManager(requireContext(), DEFAULT_CHALLENGES_SPAN_SIZE).also { manager ->
                manager.spanSizeLookup = this@ChallengeDetailFragment.adapter.spanSizeLookup
            }
            // The qualifier is needed because inside apply, a bare adapter would mean the
            // RecyclerView's own property.
            adapter = this@ChallengeDetailFragment.adapter
        }

        // Results are observed on the main thread because handle touches views. An error is logged
        // and ends this subscription, so no later actions arrive.
        compositeDisposable += viewModel.action()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ handle(it) }, { Timber.e(it) })

        // Same threading as the action stream. render sees every state the view model emits until
        // onDestroyView clears the subscription.
        compositeDisposable += viewModel.state()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ render(it) }, { Timber.e(it) })

        (requireActivity().findViewById<View>(R.id.toolbar) as Toolbar).setNavigationOnClickListener {
            (activity as? MainActivity)?.onBackPressed()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear, not dispose, so the same composite can accept new subscriptions when the view is
        // recreated from the back stack.
        compositeDisposable.clear()
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Final disposal. After this, the composite disposes anything added to it straight away.
        compositeDisposable.dispose()
    }

    // region >>>>>>>>>>>>>>>>>>>>> handle/action <<<<<<<<<<<<<<<<<<<<<<<
    internal fun handle(action: ChallengeDetailAction) {
        when (action) {
            is LaunchTeamSelectionBottomSheet -> {
                // The teams are copied into an ArrayList, and this fragment is passed as the
                // callback, so the user's choice returns through teamClicked.
                ChallengeDetailTeamBottomSheet.newInstance(this, ArrayList(action.teams))
                    .show(
                        parentFragmentManager,
                        "ChallengeDetailTeamBottomSheet"
                    )
            }

            is DisplayError -> {
                // The snackbar is anchored to the base layout, and action.message is a string
                // resource ID that is resolved here.
                Snackbar.make(
                    binding.challengeDetailBaseLayout,
                    requireContext().getString(action.message),
                    Snackbar.LENGTH_SHORT
                ).show()
            }

            is TrophyClicked -> {
                // Converts the clicked challenge trophy into the award model that the trophy
                // details screen takes.
                val fragment = TrophyDetailsFragment.newInstance(
                    action.challengeTrophyToTellarixAward(),
                    true
                )
                (activity as? MainActivity)?.showSubFragment(fragment, true)
            }

            is LeaderboardItemClicked -> {
                // Only the view model changes here. The expanded or collapsed item reaches the
                // screen as a new Content state through render.
                viewModel.toggleDetailsSectionForLeaderBoardItem(action.id)
            }

            is RefreshList -> (targetFragment as? DetailRefreshListener)?.refreshList()

            is DisplayMessageInAlertDialog -> {
                // Empty lambdas are passed for both callbacks, so pressing a button only closes
                // the dialog.
                requireContext().createAlertDialog(
                    action.title,
                    action.message,
                    null,
                    action.positiveButtonText,
                    null,
                    false,
                    {},
                    {}
                ).show()
            }
            is DisplayLeaveChallengeConfirmation -> showLeaveChallengeConfirmationDialog(
                action.challengeId,
                action.isTeamChallenge
            )
            is JoinOrLeaveChallenge -> {
                // A user already in the challenge is asked to confirm leaving. Otherwise the view
                // model decides whether to prompt for a team or to join directly.
                if (action.challengeDetail.isUserInChallenge) {
                    // The confirmation is routed through handle so that it reuses the
                    // DisplayLeaveChallengeConfirmation branch. Any structure other than
                    // Leaderboard counts as a team challenge, so a Leaderboard challenge passes
                    // false.
                    handle(
                        DisplayLeaveChallengeConfirmation(
                            action.challengeDetail.id,
                            action.challengeDetail.type.structure != ChallengeDetailTypeStructure.Leaderboard
                        )
                    )
                } else viewModel.showTeamPromptOrJoinChallenge(action.challengeDetail)
            }

            is ScrollToTop -> {
                // Scrolls smoothly back to the first item.
                binding.challengeDetailRecyclerView.smoothScrollToPosition(0)
            }
        }.exhaustive
    }

    private fun showLeaveChallengeConfirmationDialog(challengeId: String, isTeamChallenge: Boolean) {
        // The team flag only picks which confirmation message is shown.
        val message = if (isTeamChallenge)
            R.string.challenge_detail_leave_confirmation_message
        else R.string.challenge_detail_leave_confirmation_message_alt

        // Only the positive button leaves the challenge. The cancel button has a null callback and
        // just closes the dialog.
        requireContext().createAlertDialog(
            R.string.confirm,
            message,
            null,
            R.string.challenge_detail_leave,
            R.string.settings_cancel,
            false,
            { viewModel.leaveChallenge(challengeId) },
            null
        ).show()
    }

    // endregion

    // region >>>>>>>>>>>>>>>>>>>>> render <<<<<<<<<<<<<<<<<<<<<<<

    internal fun render(state: ChallengeDetailPageState) {
        // Each child is chosen by indexOfChild, so reordering the children in the layout does not
        // break which container is shown.
        when (state) {
            is Loading -> {
                binding.challengeDetailBaseLayout.displayedChild =
                    binding.challengeDetailBaseLayout.indexOfChild(binding.challengeDetailLoadingContainer)
            }

            is Content -> {
                (activity as? MainActivity)?.setNavBar(true, true, false, state.challengeName)
                // Shows the content container and hands the items to the adapter; the toolbar
                // title was set to the challenge name just before.
                binding.challengeDetailBaseLayout.displayedChild =
                    binding.challengeDetailBaseLayout.indexOfChild(binding.challengeDetailContentContainer)
                adapter.updateData(state.content)
            }

            is Error -> {
                (activity as? MainActivity)?.setNavBar(
                    true,
                    true,
                    true,
                    getString(R.string.challenge_detail)
                )
                // On error the title falls back to the generic challenge detail string, since no
                // challenge name is available.
                binding.challengeDetailBaseLayout.displayedChild =
                    binding.challengeDetailBaseLayout.indexOfChild(binding.challengeDetailErrorContainer)
            }
        }.exhaustive
    }
    // endregion

    override fun teamClicked(teamId: String) {
        // Joins with the team from the bottom sheet, using the same challenge ID that onCreate
        // loaded, read again from the arguments.
        viewModel.joinChallenge(teamId, requireArguments().getString(ARG_CHALLENGE_ID).orEmpty())
    }



}
