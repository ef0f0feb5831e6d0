/*
 * Binds one pending friend request row: it shows the requester's name and avatar, wires accept and
 * deny buttons that send actions carrying the request's objectId, and picks a background.
 * element() reads the list given at construction by the holder's current adapter position, so
 * bind() needs a valid position and a FriendRequestItem at that index, or the index lookup or cast
 * throws.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.social.root.adapter

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.databinding.SocialFriendRequestItemBinding
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.root.SocialAction
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.root.SocialListItem

class SocialFriendRequestItemViewHolder(
    private val binding: SocialFriendRequestItemBinding,
    private val actionHandler: (SocialAction) -> Unit,
    private val elements: List<SocialListItem>
): RecyclerView.ViewHolder(binding.root) {

    fun element(): SocialListItem.FriendRequestItem =
        elements[adapterPosition] as SocialListItem.FriendRequestItem

    fun bind() {
        val item = element()
        binding.socialFriendName.text = item.pendingFriendRequest.name

        binding.socialFriendImage.bind(item.pendingFriendRequest)

        // Listeners are set again on every bind, and each lambda captures this bind's item, so a
        // recycled holder reports the id of the request it now shows.
        binding.socialConfirmButton.setOnClickListener {
            actionHandler(SocialAction.AcceptFriendRequest(item.pendingFriendRequest.objectId))
        }

        binding.socialDenyButton.setOnClickListener {
            actionHandler(SocialAction.DenyFriendRequest(item.pendingFriendRequest.objectId))
        }

        // Both branches set a background so that a recycled view does not keep the rounded footer
        // drawable from an earlier item.
        if (item.shouldDisplayRoundedBottomCorner) {
            binding.socialFriendRequestItemBaseLayout.background = ContextCompat.getDrawable(binding.socialFriendRequestItemBaseLayout.context, R.drawable.white_footer_background)
        } else {
            binding.socialFriendRequestItemBaseLayout.setBackgroundColor(ContextCompat.getColor(binding.socialFriendRequestItemBaseLayout.context, R.color.card_background))
        }
    }
}
