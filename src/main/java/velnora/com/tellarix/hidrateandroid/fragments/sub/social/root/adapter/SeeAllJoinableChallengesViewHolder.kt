/*
 * Binds the button row that leads to joinable challenges and shows how many remain. The holder
 * reads its own item from the elements list by adapter position. So bind must run only while that
 * position holds a JoinableSeeAllButton. A tap sends the same SeeAllChallenges action as the plain
 * see-all row.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.social.root.adapter

import androidx.recyclerview.widget.RecyclerView

import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.databinding.SocialSeeAllJoinableChallengesBinding
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.root.SocialAction
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.root.SocialListItem

class SeeAllJoinableChallengesViewHolder(val binding: SocialSeeAllJoinableChallengesBinding,
                                         private val actionHandler: (SocialAction) -> Unit,
                                         private val elements: List<SocialListItem>) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Throws if adapterPosition is NO_POSITION or if the item at that index is another
     * SocialListItem kind.
     */
    fun element(): SocialListItem.JoinableSeeAllButton {
        return elements[adapterPosition] as SocialListItem.JoinableSeeAllButton
    }

    fun bind() {
        val element = element()
        // The count is turned into text before formatting, so a remaining amount of 5 fills the
        // resource's argument with "5".
        binding.socialSeeAllJoinableChallengesText.text = binding.socialSeeAllJoinableChallengesText.context.
            getString(R.string.social_all_joinable_challenges, element.remainingAmountOfChallenges.toString())
        binding.socialSeeAllJoinableChallengesBaseLayout.setOnClickListener {
            actionHandler(SocialAction.SeeAllChallenges)
        }
    }
}
