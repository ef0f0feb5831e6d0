/*
 * Binds one leaderboard row: the team's rank, its name and its hydration score as a percentage
 * bar. The current user's own team is shown with a bold font and a highlighted background. Both
 * styles are set in each branch, so a recycled row never carries over styling from another team.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.details.adapter

import android.view.View.GONE
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.databinding.ChallengeDetailLeaderBoardItemBinding
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.details.ChallengeDetailListItem
import kotlin.math.roundToInt

class ChallengeDetailSingleLeaderBoardItemViewHolder(private val binding: ChallengeDetailLeaderBoardItemBinding, private val elements: List<ChallengeDetailListItem>) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Throws ClassCastException if the item at the adapter position is not a
     * SingleLeaderboardItem.
     */
    fun element(): ChallengeDetailListItem.SingleLeaderboardItem {
        return elements[adapterPosition] as ChallengeDetailListItem.SingleLeaderboardItem
    }

    fun bind() {
        val element = element()

        binding.apply {
            challengeDetailArrow.visibility = GONE

            challengeDetailRank.text = element.rank.toString()

            challengeDetailName.text = element.team.name

            if(element.isUser)
            {
                challengeDetailName.typeface = ResourcesCompat.getFont(challengeDetailName.context, R.font.nunito_sans_bold)
            }
            else
            {
                challengeDetailName.typeface = ResourcesCompat.getFont(challengeDetailName.context, R.font.nunito_sans_regular)
            }

            // The score is treated as a fraction: 0.756 becomes 76, shown as "76%" and as a
            // progress of 76.0. A null score shows 0%.
            val percentage = element.team.stats.premiumHydrationScore ?: 0.0
            val percentageString = (percentage * 100).roundToInt()

            challengeDetailProgress.setDisplayPercentage("$percentageString%")
            challengeDetailProgress.progress = percentageString.toFloat()

            // The arrow drawable is set even though the arrow was hidden above, so it only appears
            // if something else makes it visible.
            challengeDetailArrow.setImageDrawable(ContextCompat.getDrawable(challengeDetailArrow.context, R.drawable.ic_chevron_right))

            // The background is swapped on every bind, so a reused row drops the highlight when it
            // shows another team.
            if(element.isUser)
            {
                challengeDetailLeaderboardItemBaseLayout.background = ContextCompat.getDrawable(challengeDetailLeaderboardItemBaseLayout.context, R.drawable.white_header_background_selected)
            }
            else
            {
                challengeDetailLeaderboardItemBaseLayout.background = ContextCompat.getDrawable(challengeDetailLeaderboardItemBaseLayout.context, R.drawable.white_card_background)
            }
        }
    }

}
