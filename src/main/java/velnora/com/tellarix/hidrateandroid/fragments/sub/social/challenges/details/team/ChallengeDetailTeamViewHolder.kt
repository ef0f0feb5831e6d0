/*
 * Binds one team row: shows its name and sends a TeamClicked action with its id when the row is
 * tapped.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.details.team

import androidx.recyclerview.widget.RecyclerView

import com.tellarix.networking.models.challenges.challengeDetail.ChallengeDetailTeam

import velnora.com.tellarix.hidrateandroid.databinding.ChallengeDetailTeamItemBinding

class ChallengeDetailTeamViewHolder(
    private val binding: ChallengeDetailTeamItemBinding,
    private val actionHandler: (ChallengeDetailTeamAction) -> Unit,
    private val elements: List<ChallengeDetailTeam>
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Indexes the shared list by adapterPosition, so it must be called only while the holder has a
     * valid position.
     */
    fun element(): ChallengeDetailTeam = this.elements[adapterPosition]

    fun bind() {
        val item = this.element()
        binding.challengeDetailTeamName.text = item.name
        binding.challengeDetailTeamNameBaseLayout.setOnClickListener {
            this.actionHandler(
                ChallengeDetailTeamAction.TeamClicked(item.id)
            )
        }
    }
}
