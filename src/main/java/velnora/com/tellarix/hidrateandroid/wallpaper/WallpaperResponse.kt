/*
 * A wallpaper catalogue plus the date later sent to the server as infoDate.
 */
package velnora.com.tellarix.hidrateandroid.wallpaper

data class WallpaperResponse(
    val wallpapers: List<Wallpaper>,
    val date: String
)
