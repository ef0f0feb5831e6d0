/*
 * Holds a spacer row with no data to bind, so the adapter only needs to create it.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.details.adapter

import androidx.recyclerview.widget.RecyclerView

import velnora.com.tellarix.hidrateandroid.databinding.SocialSpacerBinding

class SpacerViewHolder(binding: SocialSpacerBinding) : RecyclerView.ViewHolder(binding.root) {}
