/*
 * Thin ViewModel that forwards catalogue loading to WallpaperModel, stores a chosen wallpaper
 * through SharedPreferencesUtil and keeps an in-memory selection.
 */
package velnora.com.tellarix.hidrateandroid.wallpaper

import android.content.Context
import androidx.lifecycle.ViewModel
import velnora.com.tellarix.hidrateandroid.utils.SharedPreferencesUtil

class WallpaperViewModel: ViewModel() {

    fun loadWallpapers(context: Context, listener: WallpaperModel.WallpaperListener) {
        WallpaperModel.getWallpapers(context, listener)
    }

    fun saveWallpaper(context: Context, wallpaper: Wallpaper) {
        SharedPreferencesUtil.setNewWallpaper(context, wallpaper)
    }

    /**
     * Not persisted here; it lasts only as long as this ViewModel.
     */
    var selectedWallpaper: Wallpaper? = null

}
