/*
 * Holder for the empty-friends row; it has no bind logic, only the inflated layout.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.social.root.adapter

import androidx.recyclerview.widget.RecyclerView
import velnora.com.tellarix.hidrateandroid.databinding.SocialNoFriendsBinding

class SocialNoFriendsViewHolder(
    binding: SocialNoFriendsBinding,
) : RecyclerView.ViewHolder(binding.root) {
}
