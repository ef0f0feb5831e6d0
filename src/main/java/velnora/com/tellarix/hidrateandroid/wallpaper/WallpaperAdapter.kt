/*
 * Shows wallpapers as preview tiles in a RecyclerView, marks one as selected and reports taps to a
 * listener along with a drawable for the tapped wallpaper. Selection is held in
 * selectedWallpaperId, which bind compares with each item's id. While that id is empty, the tile
 * at position 0 is shown as selected. Tapping a tile stores it as selected, calls the listener and
 * then rebinds every row through notifyDataSetChanged, so the check mark moves. isPremium can be
 * changed from outside and takes effect on the next bind.
 */
package velnora.com.tellarix.hidrateandroid.wallpaper

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.extensions.context

class WallpaperAdapter(
    val showNames: Boolean,
    var isPremium: Boolean,
    private val onItemClickListener: OnItemClickListener
) : ListAdapter<Wallpaper, WallpaperAdapter.WallpaperViewHolder>(WallpaperDiffCallback) {
    /**
     * Set on each tap together with selectedWallpaperId, but bind only reads the id.
     */
    var selectedWallpaper: Wallpaper? = null
    var selectedWallpaperId = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WallpaperViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_wallpaper_preview, parent, false)
        return WallpaperViewHolder(view)
    }

    override fun onBindViewHolder(holder: WallpaperViewHolder, position: Int) {
        holder.bind(position, getItem(position))
    }

    inner class WallpaperViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(position: Int, wallPaper: Wallpaper) {

            val backGroundImageView = itemView.findViewById<ImageView>(R.id.iv_wallpaper_background)
            val lockView = itemView.findViewById<FrameLayout>(R.id.fl_lock)
            val checkedView: FrameLayout = itemView.findViewById(R.id.fl_checked)
            val tvName: TextView = itemView.findViewById(R.id.tv_wallpaper_name)

            // showNames is fixed for the adapter, and this line only hides the name, never sets it
            // back to visible.
            if (!showNames) tvName.visibility = View.GONE

            wallPaper.loadInto(backGroundImageView)
            tvName.text = wallPaper.name

            if (selectedWallpaperId.isEmpty()) {
                // nothing selected yet: select the first wallpaper
                val isSelectedWallpaper = position == 0
                backGroundImageView.isSelected = isSelectedWallpaper
                if (isSelectedWallpaper) checkedView.visibility = View.VISIBLE
                else checkedView.visibility = View.GONE
            } else {
                // Each bind sets isSelected both ways, so a recycled view cannot keep the
                // highlight of a previous item.
                val isSelectedWallpaper = if (wallPaper.id == selectedWallpaperId) {
                    backGroundImageView.isSelected = true
                    true
                } else {
                    backGroundImageView.isSelected = false
                    false
                }
                if (isSelectedWallpaper) checkedView.visibility = View.VISIBLE
                else checkedView.visibility = View.GONE
            }
            // A premium wallpaper is locked for a non-premium user, and the lock hides the check
            // mark even on the selected tile.
            val isLocked = wallPaper.premium && !isPremium
            if (isLocked) {
                lockView.visibility = View.VISIBLE
                checkedView.visibility = View.GONE
            } else {
                lockView.visibility = View.GONE
            }
            // Locked and unlocked taps take the same steps, so a locked wallpaper is also stored
            // as selected and passed to the listener.
            itemView.setOnClickListener {
                if (!isLocked) {
                    selectedWallpaperId = wallPaper.id
                    selectedWallpaper = wallPaper

                    // If no drawable has been set, for example on an image wallpaper with no url,
                    // the loading drawable from resources is passed instead.
                    if (backGroundImageView.drawable != null)
                        onItemClickListener.callback(wallPaper, backGroundImageView.drawable)
                    else
                        onItemClickListener.callback(
                            wallPaper,
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.bg_wallpaper_loading
                            )!!
                        )
                    // Rebinding every row is what clears the old check mark and shows the new one,
                    // because each bind works out selection again from selectedWallpaperId.
                    notifyDataSetChanged()
                } else {
                    selectedWallpaperId = wallPaper.id
                    selectedWallpaper = wallPaper

                    if (backGroundImageView.drawable != null)
                        onItemClickListener.callback(wallPaper, backGroundImageView.drawable)
                    else
                        onItemClickListener.callback(
                            wallPaper,
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.bg_wallpaper_loading
                            )!!
                        )
                    notifyDataSetChanged()
                }
            }
        }


    }

    /**
     * Receives the tapped wallpaper and either the preview's current drawable or the loading
     * drawable.
     */
    interface OnItemClickListener {
        fun callback(wallPaper: Wallpaper, drawable: Drawable)
    }
}
