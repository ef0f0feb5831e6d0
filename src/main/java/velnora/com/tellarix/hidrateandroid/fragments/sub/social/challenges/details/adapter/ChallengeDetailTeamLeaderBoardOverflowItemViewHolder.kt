/*
 * Binds the overflow row for a leaderboard team, showing the participant count, bottles saved and
 * the percentage of days on which the goal was met. Like the team row, it reads its item from the
 * shared elements list by adapter position. Its background depends on whether the user is on the
 * team. A click sends the same LeaderboardItemClicked action with the team id, so this row and the
 * team row act the same when tapped.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.details.adapter

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.databinding.ChallengeDetailLeaderBoardOverflowItemBinding
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.details.ChallengeDetailAction
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.details.ChallengeDetailListItem

import kotlin.math.roundToInt

class ChallengeDetailTeamLeaderBoardOverflowItemViewHolder(
    private val binding: ChallengeDetailLeaderBoardOverflowItemBinding,
    private val elements : List<ChallengeDetailListItem>,
    private val actionHandler: (ChallengeDetailAction) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Requires the entry at adapterPosition to be a TeamLeaderboardOverflowItem; any other item
     * type fails the cast.
     */
    fun element() = elements[adapterPosition] as ChallengeDetailListItem.TeamLeaderboardOverflowItem

    fun bind() {
        // Bottles saved is rounded to the nearest whole number, with null as 0. Goal met is
        // daysComplete / totalDays * 100, truncated: 5 of 7 days gives 71.4, shown as "71%". A
        // null daysComplete counts as 0 and a null totalDays as 1, and a totalDays of 0 yields
        // Int.MAX_VALUE or 0 after toInt.
        val element = element()
        binding.challengeDetailParticipantText.text = element.team.participantCount

        // Bottles saved
        binding.challengeDetailBottlesSavedText.text = (element.team.stats.bottlesSaved ?: 0.0).roundToInt().toString()

        // Goal Met % days
        binding.challengeDetailGoalMetText.text = "${((element.team.stats.daysComplete?.toDouble() ?: 0.0) / (element.team.stats.totalDays?.toDouble() ?: 1.0) * 100).toInt().toString()}%"

        // The user's team gets the bottom_selected drawable, and other teams get the plain footer
        // background.
        if(element.isUserOnTeam) {
            binding.challengeDetailOverflowBase.background = ContextCompat.getDrawable(
                binding.challengeDetailOverflowBase.context, R.drawable.white_header_background_bottom_selected)
        } else {
            binding.challengeDetailOverflowBase.background = ContextCompat.getDrawable(
                binding.challengeDetailOverflowBase.context, R.drawable.white_footer_background
            )
        }

        // The listener is rebound each time, so it always carries the id of the team currently
        // shown.
        binding.challengeDetailOverflowBase.setOnClickListener {
            actionHandler(ChallengeDetailAction.LeaderboardItemClicked(element.team.id))

        }
    }
}
