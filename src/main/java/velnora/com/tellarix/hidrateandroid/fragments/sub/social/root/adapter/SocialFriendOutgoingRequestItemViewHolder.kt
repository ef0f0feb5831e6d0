/*
 * Binds a row for an outgoing friend request: the pending person's name and image. These come from
 * the OutgoingFriendRequestItem at this holder's adapter position. The row sets no click listener
 * and sends no actions.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.social.root.adapter

import androidx.recyclerview.widget.RecyclerView

import velnora.com.tellarix.hidrateandroid.databinding.SocialFriendOutgoingRequestItemBinding
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.root.SocialListItem

class SocialFriendOutgoingRequestItemViewHolder(private val binding: SocialFriendOutgoingRequestItemBinding,
                                                private val elements: List<SocialListItem>) : RecyclerView.ViewHolder(binding.root) {

    fun element(): SocialListItem.OutgoingFriendRequestItem {
        return elements[adapterPosition] as SocialListItem.OutgoingFriendRequestItem
    }

    fun bind() {
        val element = element()
        binding.socialFriendName.text = element.pendingFriendRequest.name
        binding.socialFriendImage.bind(element.pendingFriendRequest)
    }
}
