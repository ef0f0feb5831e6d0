package velnora.com.tellarix.hidrateandroid.adapters.trophies

import androidx.recyclerview.widget.DiffUtil
import com.tellarix.networking.models.awards.ParseTrophy

/**
 * Compares two trophy lists for TrophiesAdapter.updateData, the same way AwardDiffUtil compares
 * awards: an item is the same when it is equal.
 */
class TrophyDiffUtil(private val oldList: List<ParseTrophy>, private val newList: List<ParseTrophy>) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        areContentsTheSame(oldItemPosition, newItemPosition)

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition] == newList[newItemPosition]
}
