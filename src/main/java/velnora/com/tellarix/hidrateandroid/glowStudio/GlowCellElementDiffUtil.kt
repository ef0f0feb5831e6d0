/*
 * Compares old and new snapshots of glow-list cells for RecyclerView's DiffUtil. Cells are the
 * same item when their ids match, and have unchanged contents when their selection also matches,
 * plus their colors and name when both cells are glows.
 */
package velnora.com.tellarix.hidrateandroid.glowStudio

import androidx.recyclerview.widget.DiffUtil

import velnora.com.tellarix.hidrateandroid.glowStudio.list.recyclerview.GlowCellElement

class GlowCellElementDiffUtil(
    private val oldList: List<GlowCellElement>,
    private val newList: List<GlowCellElement>
) :
    DiffUtil.Callback() {
    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].id == newList[newItemPosition].id
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldElement = oldList[oldItemPosition]
        val newElement = newList[newItemPosition]
        // Cells of different subtypes that share an id and selection state count as unchanged,
        // because the color and name check below only runs when both cells are glows.
        var itemsSame = (oldElement.id == newElement.id) && oldElement.selected == newElement.selected
        if (oldElement is GlowCellElement.Glow && newElement is GlowCellElement.Glow) {
            //a glow also has to keep its colors and name.
            itemsSame =
                itemsSame && (oldElement.colors == newElement.colors && oldElement.name == newElement.name)
        }
        return itemsSame

    }

    /**
     * DiffUtil.Callback returns null here by default, so a changed cell gets a full rebind rather
     * than a partial payload update.
     */
    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        return super.getChangePayload(oldItemPosition, newItemPosition)
    }
}
