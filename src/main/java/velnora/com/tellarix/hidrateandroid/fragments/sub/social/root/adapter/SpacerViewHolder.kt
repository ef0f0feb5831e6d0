/*
 * Holder for a spacer row in the social list; it only holds the inflated layout.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.social.root.adapter

import androidx.recyclerview.widget.RecyclerView
import velnora.com.tellarix.hidrateandroid.databinding.SocialSpacerBinding

class SpacerViewHolder(
    binding: SocialSpacerBinding,
) : RecyclerView.ViewHolder(binding.root) {
}
