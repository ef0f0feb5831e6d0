/*
 * Binds one team row of a challenge leaderboard inside a RecyclerView, with no state of its own
 * beyond the constructor arguments. bind reads the TeamLeaderboardItem at the holder's current
 * adapter position from the shared elements list. It fills in the rank, team name and progress
 * control, then picks the font, arrow icon and background from two flags: whether the user is on
 * this team and whether the row is selected. A click on the row goes to actionHandler as
 * LeaderboardItemClicked carrying the team id.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.details.adapter

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.databinding.ChallengeDetailLeaderBoardItemBinding
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.details.ChallengeDetailAction
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.details.ChallengeDetailListItem

import kotlin.math.roundToInt

class ChallengeDetailTeamLeaderBoardItemViewHolder(
    private val binding: ChallengeDetailLeaderBoardItemBinding,
    private val elements : List<ChallengeDetailListItem>,
    private val actionHandler: (ChallengeDetailAction) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Only valid while the holder sits at a position whose entry in elements is a
     * TeamLeaderboardItem; otherwise the index or the cast throws.
     */
    fun element() = elements[adapterPosition] as ChallengeDetailListItem.TeamLeaderboardItem

    fun bind() {
        val element = element()
        binding.challengeDetailRank.text = element.rank.toString()
        binding.challengeDetailName.text = element.team.name
        // The user's own team is shown in bold, and every other team in regular weight.
        if(element.isUserOnTeam) {
            binding.challengeDetailName.typeface = ResourcesCompat.getFont(binding.challengeDetailName.context,
                R.font.nunito_sans_bold)
        } else {
            binding.challengeDetailName.typeface = ResourcesCompat.getFont(binding.challengeDetailName.context,
                R.font.nunito_sans_regular)
        }

        // The label shows the hydration score rounded to the nearest whole number, with null
        // counted as 0; for example, 72.6 shows "73".
        binding.challengeDetailProgress.setDisplayPercentage((element.team.stats.hydrationScore ?: 0.0).roundToInt().toString())
        // The bar value is the score as a percentage of maxTeamScore, truncated: 45.0 / 60.0 * 100
        // = 75.0 gives 75f, and 2 / 3 gives 66. A maxTeamScore of 0 makes the Double division give
        // Infinity or NaN, which toInt turns into Int.MAX_VALUE or 0.
        binding.challengeDetailProgress.progress = ((element.team.stats.hydrationScore ?: 0.0) / element.maxTeamScore * 100).toInt().toFloat()

        // A selected row shows the open icon and a header-style background, and an unselected row
        // shows a chevron and a full card background. Within each state, the user's team gets its
        // own drawable.
        if (element.selected) {
            binding.challengeDetailArrow.setImageDrawable(
                ContextCompat.getDrawable(binding.challengeDetailArrow.context,
                R.drawable.ic_open))
            if(element.isUserOnTeam) {
                binding.challengeDetailLeaderboardItemBaseLayout.background = ContextCompat.getDrawable(
                    binding.challengeDetailLeaderboardItemBaseLayout.context,
                    R.drawable.white_header_background_top_selected)
            } else {
                binding.challengeDetailLeaderboardItemBaseLayout.background = ContextCompat.getDrawable(
                    binding.challengeDetailLeaderboardItemBaseLayout.context,
                    R.drawable.white_header_background) //white bg
            }
        } else {
            binding.challengeDetailArrow.setImageDrawable(
                ContextCompat.getDrawable(binding.challengeDetailArrow.context,
                R.drawable.ic_chevron_right))
            if(element.isUserOnTeam) {
                binding.challengeDetailLeaderboardItemBaseLayout.background = ContextCompat.getDrawable(
                    binding.challengeDetailLeaderboardItemBaseLayout.context,
                    R.drawable.white_header_background_selected) //long rounded header
            } else {
                binding.challengeDetailLeaderboardItemBaseLayout.background = ContextCompat.getDrawable(
                    binding.challengeDetailLeaderboardItemBaseLayout.context,
                    R.drawable.white_card_background) //white bg
            }
        }

        // The listener is replaced on every bind and captures that bind's element, so a recycled
        // holder reports the team it currently shows.
        binding.challengeDetailLeaderboardItemBaseLayout.setOnClickListener {
            actionHandler(ChallengeDetailAction.LeaderboardItemClicked(element.team.id))
        }
    }
}
