/*
 * Shows challenge teams in a RecyclerView and passes row clicks to the handler given at
 * construction. Each view holder receives the adapter's own elements list, so it reads its row by
 * current position instead of from a copy.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.details.team

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.tellarix.networking.models.challenges.challengeDetail.ChallengeDetailTeam

import velnora.com.tellarix.hidrateandroid.databinding.ChallengeDetailTeamItemBinding

class ChallengeDetailTeamAdapter(
    private val actionHandler: (ChallengeDetailTeamAction) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val elements = arrayListOf<ChallengeDetailTeam>()


    override fun getItemCount(): Int = this.elements.size

    fun updateData(data: List<ChallengeDetailTeam>) {
        // The callback keeps a reference to elements itself, so the diff must be calculated before
        // clearing it; otherwise both sides would hold the new data.
        val diffCallback = ChallengeDetailTeamDiffUtil(this.elements, data)
        val diffResult =  DiffUtil.calculateDiff(diffCallback)

        this.elements.clear()
        this.elements.addAll(data)
        diffResult.dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ChallengeDetailTeamItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return ChallengeDetailTeamViewHolder(binding, actionHandler, elements)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder reads elements at adapterPosition, so binding at NO_POSITION (-1) is skipped.
        if (holder.adapterPosition == RecyclerView.NO_POSITION) return

        when (holder) {
            is ChallengeDetailTeamViewHolder -> {
                holder.bind()
            }
        }
    }
}
