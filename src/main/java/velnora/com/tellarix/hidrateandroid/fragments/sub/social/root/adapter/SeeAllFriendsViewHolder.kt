/*
 * Binds the fixed button row for seeing all friends. A tap sends SocialAction.SeeAllFriends to the
 * handler, and no list item data is read.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.social.root.adapter

import androidx.recyclerview.widget.RecyclerView

import velnora.com.tellarix.hidrateandroid.databinding.SocialSeeAllFriendsBinding
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.root.SocialAction

class SeeAllFriendsViewHolder(val binding: SocialSeeAllFriendsBinding,
                              private val actionHandler: (SocialAction) -> Unit) : RecyclerView.ViewHolder(binding.root) {

    fun bind() {
        binding.socialSeeAllFriendsBaseLayout.setOnClickListener {
            actionHandler(SocialAction.SeeAllFriends)
        }
    }
}
