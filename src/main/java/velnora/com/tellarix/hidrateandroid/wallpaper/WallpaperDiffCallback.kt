package velnora.com.tellarix.hidrateandroid.wallpaper

import androidx.recyclerview.widget.DiffUtil

/**
 * Wallpapers are the same item when their ids match, and unchanged when all their fields match.
 */
object WallpaperDiffCallback : DiffUtil.ItemCallback<Wallpaper>() {
    override fun areItemsTheSame(oldItem: Wallpaper, newItem: Wallpaper) = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: Wallpaper, newItem: Wallpaper) = oldItem == newItem
}
