/*
 * Binds a header row by reading its item from the shared list at the current adapter position and
 * showing the string resource that item names.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.all

import androidx.recyclerview.widget.RecyclerView

import velnora.com.tellarix.hidrateandroid.databinding.SocialHeaderItemBinding

internal class SocialHeaderViewHolder(
    private val binding: SocialHeaderItemBinding,
    private val actionHandler: (AllChallengesAction) -> Unit,
    private val elements: List<ChallengeListItem>
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * The cast requires that this holder is bound only at positions holding a Header.
     */
    fun element(): ChallengeListItem.Header =
        elements[adapterPosition] as ChallengeListItem.Header

    fun bind() {
        with(element()) {
            binding.socialItemHeader.text = binding.socialItemHeader.context.getString(message)
        }
    }
}
