/*
 * Binds one ranked friend row: rank, today's progress, avatar, name and a seven-day average. The
 * row reads its FriendItem from the elements list by adapter position, so bind must run while that
 * position holds a FriendItem. A tap opens the friend's detail through the action handler, except
 * on the user's own row. The item's flag picks a rounded footer background or a plain card color.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.social.root.adapter

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.tellarix.networking.models.social.FriendKind

import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.databinding.SocialFriendItemBinding
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.root.SocialAction
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.root.SocialListItem

class SocialFriendItemViewHolder(private val binding: SocialFriendItemBinding,
                                 private val actionHandler: (SocialAction) -> Unit,
                                 private val elements: List<SocialListItem>) : RecyclerView.ViewHolder(binding.root) {

    fun element(): SocialListItem.FriendItem {
        return elements[adapterPosition] as SocialListItem.FriendItem
    }

    fun bind() {
        val element = element()
        binding.socialFriendItemRank.text = element.activeFriend.rank
        binding.socialFriendProgress.setProgress(element.activeFriend.todayPercentage())
        binding.socialFriendAvatar.bind(element.activeFriend)
        binding.socialFriendName.text = element.activeFriend.name
        // The average is capped at 100, so a seven-day value of 130 shows "100% avg." while 85
        // shows "85% avg.".
        binding.socialFriendAverageAmount.text = "${minOf(element.activeFriend.getSevenDayPercentage(), 100)}% avg."

        // The current user's own entry doesn't open a detail screen
        if (element.activeFriend.kind != FriendKind.MYSELF.jsonValue) {
            binding.socialFriendBaseLayout.setOnClickListener {
                // Trophies are taken from the bound element, so the click opens the row's own
                // friend.
                actionHandler(SocialAction.GoToDetail(element.activeFriend, element.trophies))
            }
        } else {
            // Clearing is needed because a recycled holder would otherwise keep a previous
            // friend's listener.
            binding.socialFriendBaseLayout.setOnClickListener(null)
        }

        // Both branches set the background, so a reused holder never keeps the rounded footer from
        // an earlier row.
        if (element.shouldDisplayRoundedBottomCorner) {
            binding.socialFriendBaseLayout.background = ContextCompat.getDrawable(binding.socialFriendBaseLayout.context, R.drawable.white_footer_background)
        } else {
            binding.socialFriendBaseLayout.setBackgroundColor(ContextCompat.getColor(binding.socialFriendBaseLayout.context, R.color.card_background))
        }
    }
}
