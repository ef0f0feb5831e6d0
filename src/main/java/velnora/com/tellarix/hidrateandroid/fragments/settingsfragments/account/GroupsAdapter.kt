/*
 * Shows a fixed list of groups, one row per item with its name; tapping a row passes that row's
 * group to the listener. Rows are inflated once per holder and rebound as they scroll.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tellarix.networking.models.group.TellarixGroupItem
import velnora.com.tellarix.hidrateandroid.adapters.OnGroupClickedListener
import velnora.com.tellarix.hidrateandroid.databinding.GroupItemBinding

/**
 * Lists the user's groups by name; a tap on a row hands its group to the listener.
 */
class GroupsAdapter(
    context: Context?,
    private val groups: List<TellarixGroupItem>,
    private val listener: OnGroupClickedListener
) : RecyclerView.Adapter<GroupsAdapter.GroupViewHolder>() {

    /**
     * Built once from the given context and reused for every row.
     */
    private val inflater = LayoutInflater.from(context)

    class GroupViewHolder(val binding: GroupItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        GroupViewHolder(GroupItemBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: GroupViewHolder, position: Int) {
        val group = groups[position]
        holder.binding.categoryTextView.text = group.name
        // Reset on every bind so a recycled row reports the group now shown in it, not the one it
        // held before.
        holder.binding.root.setOnClickListener { listener.onClicked(group) }
    }

    override fun getItemCount() = groups.size
}
