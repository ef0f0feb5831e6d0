/*
 * Binds a section header row by resolving the Header item's message resource id into text. The
 * item is found by adapter position in the list passed in and cast to Header.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.social.root.adapter

import androidx.recyclerview.widget.RecyclerView
import velnora.com.tellarix.hidrateandroid.databinding.SocialHeaderItemBinding
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.root.SocialListItem

class SocialHeaderViewHolder(
    private val binding: SocialHeaderItemBinding,
    private val elements: List<SocialListItem>
) : RecyclerView.ViewHolder(binding.root) {

    fun element(): SocialListItem.Header =
        elements[adapterPosition] as SocialListItem.Header

    fun bind() {
        val header = element()
        // message is a string resource id, so an id missing from the app's resources makes
        // getString throw Resources.NotFoundException.
        binding.socialItemHeader.text = binding.socialItemHeader.context.getString(header.message)
    }
}
