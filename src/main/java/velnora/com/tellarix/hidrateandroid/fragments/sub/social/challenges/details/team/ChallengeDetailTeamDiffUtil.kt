/*
 * Compares two team lists for DiffUtil using equality for both identity and contents, so a team
 * with any changed field is reported as a removal and an insertion, not an in-place change.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.details.team

import androidx.recyclerview.widget.DiffUtil

import com.tellarix.networking.models.challenges.challengeDetail.ChallengeDetailTeam

class ChallengeDetailTeamDiffUtil(
    private val oldList: List<ChallengeDetailTeam>,
    private val newList: List<ChallengeDetailTeam>
) : DiffUtil.Callback() {
    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }

}
