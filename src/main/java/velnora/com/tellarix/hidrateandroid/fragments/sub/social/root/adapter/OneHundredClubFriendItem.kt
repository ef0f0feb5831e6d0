/*
 * Shows one friend row inside a nested list, binding today's progress, avatar and name from an
 * ActiveFriend. Every row made by the same adapter shares one trophies list. That list is sent
 * with the friend when the row is tapped. Taps go to the action handler and are not handled here.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.social.root.adapter

import androidx.recyclerview.widget.RecyclerView

import com.tellarix.networking.models.social.ActiveFriend
import com.tellarix.networking.models.social.FriendKind
import com.tellarix.networking.models.social.Trophy

import velnora.com.tellarix.hidrateandroid.databinding.OneHundredClubFriendItemBinding
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.root.SocialAction

class OneHundredClubFriendItem(private val binding: OneHundredClubFriendItemBinding,
                               private val actionHandler: (SocialAction) -> Unit,
                               private val trophies: List<Trophy>) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Runs on every bind, so each branch below must set or clear the click listener, because the
     * holder may be reused for a different friend.
     */
    fun bind(activeFriend: ActiveFriend) {
        binding.socialFriendProgress.setProgress(activeFriend.todayPercentage())
        binding.socialFriendAvatar.bind(activeFriend)
        binding.socialFriendName.text = activeFriend.name

        // The current user's own entry doesn't open a detail screen
        if (activeFriend.kind != FriendKind.MYSELF.jsonValue) {
            binding.socialFriendBaseLayout.setOnClickListener {
                actionHandler(SocialAction.GoToDetail(activeFriend, trophies))
            }
        } else {
            // Clearing is needed because a recycled holder would otherwise keep the listener of
            // the friend it showed before.
            binding.socialFriendBaseLayout.setOnClickListener(null)
        }
    }
}
