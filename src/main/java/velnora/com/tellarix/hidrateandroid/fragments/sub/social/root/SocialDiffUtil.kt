/*
 * Supplies DiffUtil with both list sizes and compares items with equals for both identity and
 * contents, so any change inside an item counts as a different item.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.social.root

import androidx.recyclerview.widget.DiffUtil

class SocialDiffUtil(
        private val oldList: List<SocialListItem>,
        private val newList: List<SocialListItem>
) : DiffUtil.Callback() {
    override fun getOldListSize() = oldList.size
    override fun getNewListSize() = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) = oldList[oldItemPosition] == newList[newItemPosition]

    override fun areContentsTheSame(oldPosition: Int, newPosition: Int) = oldList[oldPosition] == newList[newPosition]
}
