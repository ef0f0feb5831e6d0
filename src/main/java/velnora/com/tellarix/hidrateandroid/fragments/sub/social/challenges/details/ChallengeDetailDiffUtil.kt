/*
 * Tells RecyclerView's DiffUtil how two snapshots of challenge detail items differ, using equals
 * for both item identity and content.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.details

import androidx.recyclerview.widget.DiffUtil

class ChallengeDetailDiffUtil(
    private val oldList: List<ChallengeDetailListItem>,
    private val newList: List<ChallengeDetailListItem>
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int =
        oldList.size

    override fun getNewListSize(): Int =
        newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // With full equality, any changed field makes an item count as removed and reinserted, so
        // areContentsTheSame only ever sees equal pairs.
        return oldList[oldItemPosition] == newList[newItemPosition]
    }

    override fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean {
        return oldList[oldPosition] == newList[newPosition]
    }
}
