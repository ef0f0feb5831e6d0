/*
 * Backs one section of the glow list with its own element list. updateData is the only place that
 * changes that list: it diffs the old list against the new one and then dispatches the changes.
 * The view type is a GlowCellType ordinal, and onCreateViewHolder maps it back to a holder. Each
 * holder's click listeners close over the element bound at that time. Selection goes out as an
 * Action, while create, edit and delete go out as Effects.
 */
package velnora.com.tellarix.hidrateandroid.glowStudio.list

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import velnora.com.tellarix.hidrateandroid.databinding.ItemCreateGlowBinding
import velnora.com.tellarix.hidrateandroid.databinding.ItemGlowBinding
import velnora.com.tellarix.hidrateandroid.glowStudio.GlowCellElementDiffUtil
import velnora.com.tellarix.hidrateandroid.extensions.rgb565ToArgb
import velnora.com.tellarix.hidrateandroid.glowStudio.list.GlowStudioListViewModel.Action
import velnora.com.tellarix.hidrateandroid.glowStudio.list.GlowStudioListViewModel.Effect
import velnora.com.tellarix.hidrateandroid.glowStudio.list.recyclerview.GlowCellElement
import velnora.com.tellarix.hidrateandroid.glowStudio.list.recyclerview.GlowCellType

/**
 * One section of the glow list. Tapping a glow selects it; tapping the selected custom glow edits
 * it and a long press on a custom glow asks to delete it. The create cell opens a new glow.
 */
class GlowStudioListAdapter(
    private val actionHandler: (Action) -> Unit,
    private val effectHandler: (Effect) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only updateData changes this list. Every adapter callback reads positions from it, so it
     * must match what was last dispatched.
     */
    private val elements = mutableListOf<GlowCellElement>()

    /**
     * The diff runs against a copy of the new list, since the view model hands over its live lists.
     */
    fun updateData(newData: List<GlowCellElement>) {
        // Only Glow entries are copied. CreateGlow is compared by identity in getItemViewType, so
        // it is kept as is.
        val copy = newData.map { if (it is GlowCellElement.Glow) it.copy() else it }
        // toList snapshots the old entries before they are cleared, because calculateDiff must see
        // the old and new lists side by side.
        val result = DiffUtil.calculateDiff(GlowCellElementDiffUtil(elements.toList(), copy))
        elements.clear()
        elements.addAll(copy)
        // Dispatching after the list is replaced means that, when the RecyclerView asks again,
        // getItemCount and binding already see the new entries.
        result.dispatchUpdatesTo(this)
    }

    /**
     * The ordinal here must round-trip through GlowCellType.valueOf in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int = when (elements[position]) {
        is GlowCellElement.Glow -> GlowCellType.ELEMENT_GLOW.ordinal
        GlowCellElement.CreateGlow -> GlowCellType.ELEMENT_ADD_GLOW.ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any type other than ELEMENT_ADD_GLOW inflates a glow cell.
        return when (GlowCellType.valueOf(viewType)) {
            GlowCellType.ELEMENT_ADD_GLOW -> CreateGlowViewHolder(ItemCreateGlowBinding.inflate(inflater, parent, false))
            else -> GlowViewHolder(ItemGlowBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because a GlowViewHolder is only created for positions whose element is a
        // Glow.
        when (holder) {
            is GlowViewHolder -> holder.bind(elements[position] as GlowCellElement.Glow)
            is CreateGlowViewHolder -> holder.bind()
        }
    }

    override fun getItemCount(): Int = elements.size

    inner class GlowViewHolder(private val binding: ItemGlowBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(glow: GlowCellElement.Glow) = with(binding) {
            val context = root.context
            tvName.text = glow.name.getText(context)
            // Default and rainbow colors are color resources, custom and Telink ones are RGB565 values.
            val colors = when (val c = glow.colors) {
                is GlowCellElement.Glow.Colors.Default -> listOf(ContextCompat.getColor(context, c.colorOne), ContextCompat.getColor(context, c.colorTwo))
                is GlowCellElement.Glow.Colors.Custom -> listOf(rgb565ToArgb(c.colorOne), rgb565ToArgb(c.colorTwo))
                is GlowCellElement.Glow.Colors.Rainbow -> c.colors.map { ContextCompat.getColor(context, it) }
                is GlowCellElement.Glow.Colors.Telink -> c.colors.map { rgb565ToArgb(it) }
            }
            // The gradient runs from top-left to bottom-right. Default and Custom give two colour
            // stops, while Rainbow and Telink give as many stops as they list.
            ivColor.setImageDrawable(GradientDrawable(GradientDrawable.Orientation.TL_BR, colors.toIntArray()))
            ivSelected.visibility = if (glow.selected) View.VISIBLE else View.GONE
            ivRibbon.visibility = if (glow.section == GlowCellElement.Glow.Section.SPECIAL) View.VISIBLE else View.GONE
            val isCustom = glow.section == GlowCellElement.Glow.Section.CUSTOM
            // A non-custom glow, or a custom one not yet selected, sends GlowClicked. Only a
            // second tap on a selected custom glow opens the editor.
            layout.setOnClickListener {
                if (isCustom && glow.selected) effectHandler(Effect.EditGlow(glow.id, glow.section))
                else actionHandler(Action.GlowClicked(glow))
            }
            // Returning isCustom consumes the long press only for custom glows. For other glows it
            // returns false and does nothing.
            layout.setOnLongClickListener {
                if (isCustom) effectHandler(Effect.DeleteGlow(glow.id))
                isCustom
            }
        }
    }

    inner class CreateGlowViewHolder(private val binding: ItemCreateGlowBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind() {
            // The create cell's click goes only to the effect handler and never to the action
            // handler.
            binding.layout.setOnClickListener { effectHandler(Effect.CreateGlowClicked) }
        }
    }
}
