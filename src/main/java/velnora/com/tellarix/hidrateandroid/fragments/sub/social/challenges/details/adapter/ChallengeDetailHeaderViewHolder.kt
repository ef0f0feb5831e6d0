/*
 * Shows a section title in the challenge detail list; bind() resolves the Header item's message, a
 * string resource id, through the view's context.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.details.adapter

import androidx.recyclerview.widget.RecyclerView

import velnora.com.tellarix.hidrateandroid.databinding.SocialHeaderItemBinding
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.details.ChallengeDetailListItem

class ChallengeDetailHeaderViewHolder(private val binding: SocialHeaderItemBinding,
                                      private val elements: List<ChallengeDetailListItem>) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The cast throws if the element at the current adapter position is not a Header.
     */
    fun element() = elements[adapterPosition] as ChallengeDetailListItem.Header

    fun bind() {
        val headerItem = element()
        binding.socialItemHeader.text = binding.socialItemHeader.context.getString(headerItem.message)
    }
}
