/*
 * Holds a divider row in the social list; it binds no data and handles no clicks.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.social.root.adapter

import androidx.recyclerview.widget.RecyclerView

import velnora.com.tellarix.hidrateandroid.databinding.SocialDividerBinding

class DividerViewHolder(binding: SocialDividerBinding) : RecyclerView.ViewHolder(binding.root)
