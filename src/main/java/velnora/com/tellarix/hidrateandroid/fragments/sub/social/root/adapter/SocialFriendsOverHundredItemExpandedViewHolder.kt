/*
 * Shows the expanded list of over-one-hundred-percent friends as a nested horizontal RecyclerView.
 * The layout manager is set once when the holder is created. Each bind() then builds a fresh
 * adapter from the item and the shared action handler and attaches it.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.social.root.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import velnora.com.tellarix.hidrateandroid.databinding.FriendListItemOverHundredExpandedBinding
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.root.SocialAction
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.root.SocialListItem

class SocialFriendsOverHundredItemExpandedViewHolder(
    private val binding: FriendListItemOverHundredExpandedBinding,
    private val actionHandler: (SocialAction) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Assigned only in bind(), so reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: SocialFriendExpandedHundredClubAdapter

    init {
        binding.socialFriendOverOneHundredExpandedRecyclerView.layoutManager = LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)
    }

    fun bind(listItem: SocialListItem.ExpandedFriendItemOverOneHundredPercent) {
        // A new adapter on each bind replaces the previous one, so a recycled holder never shows
        // the friends of an earlier item.
        adapter = SocialFriendExpandedHundredClubAdapter(actionHandler, listItem)

        binding.socialFriendOverOneHundredExpandedRecyclerView.adapter = adapter
    }
}
