/*
 * Tells DiffUtil how two TellarixAward lists differ, using equality as the test for both identity
 * and content. It reads both lists by reference, so the old list must stay unchanged until
 * calculateDiff returns.
 */
package velnora.com.tellarix.hidrateandroid.adapters.trophies

import androidx.recyclerview.widget.DiffUtil

import velnora.com.tellarix.hidrateandroid.objects.TellarixAward

class AwardDiffUtil(private val oldList: List<TellarixAward>, private val newList: List<TellarixAward>): DiffUtil.Callback() {
    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    /**
     * Identity uses TellarixAward equality, so an edited award counts as a removal plus an
     * insertion.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return areContentsTheSame(oldItemPosition, newItemPosition)
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }

    /**
     * Returns the default null payload, so a changed row is rebound in full.
     */
    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        return super.getChangePayload(oldItemPosition, newItemPosition)
    }
}
