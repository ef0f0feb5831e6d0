/*
 * Tells DiffUtil how the old and new challenge lists differ by comparing the entries at two
 * positions with ==.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.all

import androidx.recyclerview.widget.DiffUtil

class AllChallengesDiffUtil(
    private val oldList: List<ChallengeListItem>,
    private val newList: List<ChallengeListItem>
): DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size
    override fun getNewListSize(): Int = newList.size

    /**
     * Identity and contents both use equality, so an item whose data changes counts as removed and
     * inserted rather than changed.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }

    override fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean {
        return oldList[oldPosition] == newList[newPosition]
    }
}
