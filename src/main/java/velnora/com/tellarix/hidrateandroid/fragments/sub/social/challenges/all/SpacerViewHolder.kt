/*
 * Holds an empty spacer row; it has no bind step because it shows no item data.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.all

import androidx.recyclerview.widget.RecyclerView

import velnora.com.tellarix.hidrateandroid.databinding.SocialSpacerBinding

internal class SpacerViewHolder(binding: SocialSpacerBinding) : RecyclerView.ViewHolder(binding.root)
