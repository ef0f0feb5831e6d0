/*
 * Binds the collapsed row of friends who are over one hundred percent. It shows avatars and
 * today's progress for up to three friends, plus a "+N" overflow badge when there are more.
 * Tapping anywhere on the row sends SeeAllFriends. element() looks up the item by adapter position
 * in the list given at construction and casts it, so that list must match what the adapter shows.
 * Each branch of the size switch sets the visibility of every optional view, because a recycled
 * holder may still carry the visibility from a row with a different count.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.social.root.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import velnora.com.tellarix.hidrateandroid.databinding.FriendListItemOverHundredBinding
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.root.SocialAction
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.root.SocialListItem

class SocialFriendsOverHundredItemViewHolder(
    private val binding: FriendListItemOverHundredBinding,
    private val actionHandler: (SocialAction) -> Unit,
    private val elements: List<SocialListItem>

) : RecyclerView.ViewHolder(binding.root) {

    fun element(): SocialListItem.FriendItemOverOneHundredPercent =
        elements[adapterPosition] as SocialListItem.FriendItemOverOneHundredPercent

    fun bind() {
        val percent = element()

        // The whole row is one target, whatever the friend count, and it carries no friend id.
        binding.root.setOnClickListener {
            actionHandler(SocialAction.SeeAllFriends)
        }

        // The size picks the layout. 1, 2 and 3 show that many slots. Any other size, including 0,
        // takes the else branch, which reads the first three entries. So the list needs at least
        // three entries there, or first() or [1] or [2] throws.
        when(percent.activeFriends.size) {
            // One friend: slots two and three and the overflow are hidden, and only slot one is
            // filled.
            1 -> {
                binding.socialFriendAvatarTwo.visibility = View.GONE
                binding.socialFriendProgressTwo.visibility = View.GONE
                binding.socialFriendProgressOverflow.visibility = View.GONE
                binding.socialFriendOverflowAmount.visibility = View.GONE
                binding.socialFriendProgressThree.visibility = View.GONE
                binding.socialFriendAvatarThree.visibility = View.GONE

                val friendOne = percent.activeFriends.first()
                binding.socialFriendAvatarOne.bind(friendOne)
                binding.socialFriendProgressOne.setProgress(friendOne.todayPercentage())
            }
            // Two friends: slots one and two are shown and filled, while slot three and the
            // overflow stay hidden.
            2 -> {
                binding.socialFriendAvatarTwo.visibility = View.VISIBLE
                binding.socialFriendProgressTwo.visibility = View.VISIBLE

                binding.socialFriendProgressOverflow.visibility = View.GONE
                binding.socialFriendOverflowAmount.visibility = View.GONE

                binding.socialFriendProgressThree.visibility = View.GONE
                binding.socialFriendAvatarThree.visibility = View.GONE

                val friendOne = percent.activeFriends.first()
                val friendTwo = percent.activeFriends[1]

                binding.socialFriendAvatarOne.bind(friendOne)
                binding.socialFriendProgressOne.setProgress(friendOne.todayPercentage())
                binding.socialFriendAvatarTwo.bind(friendTwo)
                binding.socialFriendProgressTwo.setProgress(friendTwo.todayPercentage())
            }
            // Exactly three friends: all three slots are shown, but there is nothing left to
            // count, so the overflow stays hidden.
            3 -> {
                binding.socialFriendAvatarTwo.visibility = View.VISIBLE
                binding.socialFriendProgressTwo.visibility = View.VISIBLE
                binding.socialFriendProgressThree.visibility = View.VISIBLE
                binding.socialFriendAvatarThree.visibility = View.VISIBLE

                binding.socialFriendProgressOverflow.visibility = View.GONE
                binding.socialFriendOverflowAmount.visibility = View.GONE

                val friendOne = percent.activeFriends.first()
                val friendTwo = percent.activeFriends[1]
                val friendThree = percent.activeFriends[2]

                binding.socialFriendAvatarOne.bind(friendOne)
                binding.socialFriendProgressOne.setProgress(friendOne.todayPercentage())
                binding.socialFriendAvatarTwo.bind(friendTwo)
                binding.socialFriendProgressTwo.setProgress(friendTwo.todayPercentage())
                binding.socialFriendAvatarThree.bind(friendThree)
                binding.socialFriendProgressThree.setProgress(friendThree.todayPercentage())
            }
            else -> {
                // More than three friends: the first three fill the slots, and the rest are
                // counted in the badge. For example, 7 friends show friends 0 to 2 and the text
                // "+4".
                binding.socialFriendAvatarTwo.visibility = View.VISIBLE
                binding.socialFriendProgressTwo.visibility = View.VISIBLE
                binding.socialFriendProgressThree.visibility = View.VISIBLE
                binding.socialFriendAvatarThree.visibility = View.VISIBLE

                binding.socialFriendProgressOverflow.visibility = View.VISIBLE
                binding.socialFriendOverflowAmount.visibility = View.VISIBLE

                val friendOne = percent.activeFriends.first()
                val friendTwo = percent.activeFriends[1]
                val friendThree = percent.activeFriends[2]

                binding.socialFriendAvatarOne.bind(friendOne)
                binding.socialFriendProgressOne.setProgress(friendOne.todayPercentage())
                binding.socialFriendAvatarTwo.bind(friendTwo)
                binding.socialFriendProgressTwo.setProgress(friendTwo.todayPercentage())
                binding.socialFriendAvatarThree.bind(friendThree)
                binding.socialFriendProgressThree.setProgress(friendThree.todayPercentage())

                // Number of friends beyond the three shown
                binding.socialFriendOverflowAmount.text = "+${percent.activeFriends.size - 3}"
                // The overflow ring stands for several friends, so it is drawn at zero progress
                // rather than any one friend's percentage.
                binding.socialFriendProgressOverflow.setProgress(0f)
            }
        }
    }
}
