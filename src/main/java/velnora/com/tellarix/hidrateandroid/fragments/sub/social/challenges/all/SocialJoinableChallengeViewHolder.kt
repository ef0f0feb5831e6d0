/*
 * Binds one joinable challenge row: its icon, name, joined marker, participant count and a
 * description line. The description is chosen from the challenge's goal type, whether the user has
 * joined, whether it has closed relative to the holder's creation time, and whether it is
 * upcoming. The item is read from the shared element list at the current adapter position, so bind
 * must run only while the holder sits at a JoinableChallenge position. Tapping the row sends a
 * navigation action carrying the challenge id to the handler supplied by the adapter.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.all

import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.tellarix.exhaustive
import com.tellarix.networking.models.challenges.allChallenges.isChallengeClosed
import com.tellarix.networking.models.challenges.challengeDetail.ChallengeDetailGoal

import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.databinding.SocialJoinableChallengeBinding
import velnora.com.tellarix.hidrateandroid.extensions.toShortDisplay
import velnora.com.tellarix.hidrateandroid.utils.DateTimeUtils

import java.util.Date

internal class SocialJoinableChallengeViewHolder(
    private val binding: SocialJoinableChallengeBinding,
    private val actionHandler: (AllChallengesAction) -> Unit,
    private val elements: List<ChallengeListItem>
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Captured once when the holder is constructed, so every bind of this holder, including after
     * recycling, checks closing against this same instant.
     */
    val rightNow = Date()

    /**
     * The cast requires that this holder is bound only at positions holding a JoinableChallenge,
     * and that adapterPosition is valid when called.
     */
    fun element(): ChallengeListItem.JoinableChallenge =
        elements[adapterPosition] as ChallengeListItem.JoinableChallenge

    /**
     * Every view below is reassigned on each bind because a recycled holder still shows the
     * previous row's text, visibility, listener and background.
     */
    fun bind() =
        with(element()) {
            binding.socialJoinableChallengeImage.bind(
                challengeResult
                    .challengeIcon()
            )
            // Used as an expression through exhaustive, so adding a goal value fails to compile
            // until it gets a branch here.
            when (challengeResult.type.goal) {
                // Branch order matters. A joined, still-open challenge shows its end date. Any
                // closed challenge shows the ended text. Only after that can upcoming apply, and
                // the rest fall back to the end date. For example, an open challenge the user has
                // not joined that is flagged upcoming shows its start date.
                ChallengeDetailGoal.Date -> when {
                    challengeResult.isUserInChallenge && !challengeResult.isChallengeClosed(rightNow) -> {
                        binding.socialJoinableChallengeDescription.text =
                            binding.socialJoinableChallengeDescription.context
                                .getString(
                                    R.string.social_challenge_end,
                                    DateTimeUtils.getChallengeDetailString(
                                        challengeResult
                                            .endDate
                                            ?.iso
                                    )
                                )
                    }
                    challengeResult.isChallengeClosed(rightNow) -> {
                        binding.socialJoinableChallengeDescription.text =
                            binding.socialJoinableChallengeDescription.context
                                .getString(
                                    R.string.social_challenge_ended,
                                    DateTimeUtils.getChallengeDetailString(
                                        challengeResult
                                            .endDate
                                            ?.iso
                                    )
                                )
                    }
                    // Reached only for open challenges the user has not joined.
                    isChallengeUpcoming -> {
                        binding.socialJoinableChallengeDescription.text =
                            binding.socialJoinableChallengeDescription.context
                                .getString(
                                    R.string.social_challenge_start,
                                    DateTimeUtils.getChallengeDetailString(
                                        challengeResult
                                            .startDate
                                            .iso
                                    )
                                )
                    }
                    else -> {
                        // Open, not joined and not upcoming: shows the same end text as the
                        // joined, open case.
                        binding.socialJoinableChallengeDescription.text =
                            binding.socialJoinableChallengeDescription.context
                                .getString(
                                    R.string.social_challenge_end,
                                    DateTimeUtils.getChallengeDetailString(
                                        challengeResult
                                            .endDate
                                            ?.iso
                                    )
                                )
                    }
                }
                // Threshold goals never show a date unless upcoming; any other state, closed or
                // open, shows the goal-reached text.
                ChallengeDetailGoal.Threshold -> {
                    when {
                        isChallengeUpcoming -> {
                            binding.socialJoinableChallengeDescription.text =
                                binding.socialJoinableChallengeDescription.context
                                    .getString(
                                        R.string.social_challenge_start,
                                        DateTimeUtils.getChallengeDetailString(
                                            challengeResult
                                                .startDate
                                                .iso
                                        )
                                    )
                        }
                        else -> {
                            binding.socialJoinableChallengeDescription.text =
                                binding.socialJoinableChallengeDescription.context
                                    .getString(R.string.challenge_detail_end_goal_reached)
                        }
                    }
                }
                // For the Unknown goal, the row shows the challenge's own description text instead
                // of a date line.
                ChallengeDetailGoal.Unknown -> {
                    binding.socialJoinableChallengeDescription.text =
                        challengeResult
                            .description
                }
            }.exhaustive
            binding.socialJoinableChallengeName.text = challengeResult.name
            // GONE rather than INVISIBLE, so the icon takes no layout space when the user has not
            // joined.
            binding.socialJoinableChallengeJoinedIcon.visibility = if (challengeResult.isUserInChallenge) View.VISIBLE else View.GONE
            // A new listener is set on each bind, so the captured id always belongs to the item
            // currently shown.
            binding.socialFriendBaseLayout.setOnClickListener {
                actionHandler(AllChallengesAction.NavigateToChallengeDetails(challengeResult.id))
            }
            // Only a row flagged for it gets the rounded footer drawable. Other rows get a flat
            // card color, which also replaces a footer drawable left behind by a recycled row.
            if (shouldDisplayRoundedBottomCorner) {
                binding.socialFriendBaseLayout.background =
                    ContextCompat.getDrawable(
                        binding.socialFriendBaseLayout.context,
                        R.drawable.white_footer_background
                    )
            } else {
                binding.socialFriendBaseLayout.setBackgroundColor(
                    ContextCompat.getColor(
                        binding.socialFriendBaseLayout.context,
                        R.color.card_background
                    )
                )
            }
            // A null count displays as the literal 0 and skips toShortDisplay.
            binding.socialJoinableChallengeParticipationCount.text = challengeResult.participantCount?.toShortDisplay() ?: "0"
        }
}
