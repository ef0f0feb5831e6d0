/*
 * Builds one joinable-challenge row in the social list. It looks up the row's item in the shared
 * elements list by adapter position and picks a description string from the goal type and the
 * challenge's state. It then fills in the name, joined icon, background and participant count, and
 * routes a tap to actionHandler as a navigation action carrying the challenge id. bind must run
 * only while the holder has a valid adapterPosition, because element() indexes the list with it.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.social.root.adapter

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.tellarix.exhaustive
import com.tellarix.networking.models.challenges.allChallenges.isChallengeClosed
import com.tellarix.networking.models.challenges.challengeDetail.ChallengeDetailGoal
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.databinding.SocialJoinableChallengeBinding
import velnora.com.tellarix.hidrateandroid.extensions.toShortDisplay
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.root.SocialAction
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.root.SocialListItem
import velnora.com.tellarix.hidrateandroid.utils.DateTimeUtils
import java.util.Date

class SocialJoinableChallengeViewHolder(
    private val binding: SocialJoinableChallengeBinding,
    private val actionHandler: (SocialAction) -> Unit,
    private val elements: List<SocialListItem>
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Captured once when the holder is created, so every later bind of a recycled holder judges
     * closed challenges against this same moment.
     */
    private val rightNow = Date()

    /**
     * The cast assumes the adapter only binds JoinableChallenge items to this holder; any other
     * item at this position throws ClassCastException.
     */
    fun element(): SocialListItem.JoinableChallenge {
        return elements[adapterPosition] as SocialListItem.JoinableChallenge
    }

    fun bind() {
        val element = element()
        binding.socialJoinableChallengeImage.bind(element.challengeResult.challengeIcon())
        // For Date goals the order of checks matters: a joined user always sees the end date, even
        // for a closed challenge; only non-members see the ended or start text.
        when (element.challengeResult.type.goal) {
            ChallengeDetailGoal.Date -> {
                if (element.challengeResult.isUserInChallenge) {
                    binding.socialJoinableChallengeDescription.text = binding.socialJoinableChallengeDescription.context.getString(
                        R.string.social_challenge_end,
                        DateTimeUtils.getChallengeDetailString(element.challengeResult.endDate?.iso)
                    )
                } else if (element.challengeResult.isChallengeClosed(rightNow)) {
                    binding.socialJoinableChallengeDescription.text = binding.socialJoinableChallengeDescription.context.getString(
                        R.string.social_challenge_ended,
                        DateTimeUtils.getChallengeDetailString(element.challengeResult.endDate?.iso)
                    )
                } else if (element.challengeUpcoming) {
                    binding.socialJoinableChallengeDescription.text = binding.socialJoinableChallengeDescription.context.getString(
                        R.string.social_challenge_start,
                        DateTimeUtils.getChallengeDetailString(element.challengeResult.startDate.iso)
                    )
                } else {
                    binding.socialJoinableChallengeDescription.text = binding.socialJoinableChallengeDescription.context.getString(
                        R.string.social_challenge_end,
                        DateTimeUtils.getChallengeDetailString(element.challengeResult.endDate?.iso)
                    )
                }
            }
            // Threshold challenges show the start date while upcoming; otherwise they show the
            // fixed goal-reached text, whether or not the user has joined.
            ChallengeDetailGoal.Threshold -> {
                if (element.challengeUpcoming) {
                    binding.socialJoinableChallengeDescription.text = binding.socialJoinableChallengeDescription.context.getString(
                        R.string.social_challenge_start,
                        DateTimeUtils.getChallengeDetailString(element.challengeResult.startDate.iso)
                    )
                } else {
                    binding.socialJoinableChallengeDescription.text = binding.socialJoinableChallengeDescription.context.getString(R.string.challenge_detail_end_goal_reached)
                }
            }
            // With no known goal type, the server-supplied description is shown as-is.
            ChallengeDetailGoal.Unknown -> {
                binding.socialJoinableChallengeDescription.text = element.challengeResult.description
            }
        }.exhaustive
        binding.socialJoinableChallengeName.text = element.challengeResult.name
        // Both branches set visibility, so a recycled row never keeps the icon from a previous
        // challenge.
        binding.socialJoinableChallengeJoinedIcon.visibility = if (element.challengeResult.isUserInChallenge) View.VISIBLE else View.GONE
        // The listener is replaced on every bind and captures this bind's element, so taps
        // navigate to the challenge currently shown.
        binding.socialFriendBaseLayout.setOnClickListener {
            actionHandler(SocialAction.NavigateToChallengeDetails(element.challengeResult.id))
        }
        // Both branches assign a background, so a reused row drops the rounded footer drawable
        // when it is no longer the last card.
        if (element.shouldDisplayRoundedBottomCorner) {
            binding.socialFriendBaseLayout.background = ContextCompat.getDrawable(binding.socialFriendBaseLayout.context, R.drawable.white_footer_background)
        } else {
            binding.socialFriendBaseLayout.setBackgroundColor(ContextCompat.getColor(binding.socialFriendBaseLayout.context, R.color.card_background))
        }
        // A null participant count is shown as "0".
        binding.socialJoinableChallengeParticipationCount.text = element.challengeResult.participantCount?.toShortDisplay() ?: "0"
    }
}
