/*
 * Shows an error row whose text comes from the ErrorView at this holder's adapter position. The
 * item's message is a string resource id, resolved through the view's context.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.social.root.adapter

import androidx.recyclerview.widget.RecyclerView

import velnora.com.tellarix.hidrateandroid.databinding.SocialErrorViewBinding
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.root.SocialListItem

class SocialErrorViewHolder(val binding: SocialErrorViewBinding,
                            private val elements: List<SocialListItem>) : RecyclerView.ViewHolder(binding.root) {

    fun element(): SocialListItem.ErrorView {
        return elements[adapterPosition] as SocialListItem.ErrorView
    }

    fun bind() {
        binding.socialErrorMessage.text = binding.socialErrorMessage.context.
            getString(element().message)
    }
}
