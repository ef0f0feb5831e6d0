/*
 * Feeds a nested RecyclerView with the friends of one expanded list item, making one
 * OneHundredClubFriendItem per friend. The row count follows the item's activeFriends. Every
 * holder gets the item's trophies list and the action handler. There is one view type, so viewType
 * is not read.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.social.root.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import velnora.com.tellarix.hidrateandroid.databinding.OneHundredClubFriendItemBinding
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.root.SocialAction
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.root.SocialListItem

class SocialFriendExpandedHundredClubAdapter(private val actionHandler: (SocialAction) -> Unit,
                                             private val listItem: SocialListItem.ExpandedFriendItemOverOneHundredPercent) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = OneHundredClubFriendItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return OneHundredClubFriendItem(view, actionHandler, listItem.trophies)
    }

    override fun getItemCount(): Int = listItem.activeFriends.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Binding is skipped when the holder has no adapter position or is another type. Otherwise
        // the position argument indexes activeFriends.
        if (holder.adapterPosition != RecyclerView.NO_POSITION && holder is OneHundredClubFriendItem) {
            holder.bind(listItem.activeFriends[position])
        }
    }
}
