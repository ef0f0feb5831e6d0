/*
 * Describes one wallpaper as parsed by Moshi and draws it into an ImageView according to its type
 * string. Solid and gradient kinds are turned into drawables by WallpaperModel, while image kinds
 * are fetched from url through Glide. The companion supplies two built-in gradient wallpapers,
 * with the dark one listed first.
 */
package velnora.com.tellarix.hidrateandroid.wallpaper

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import velnora.com.tellarix.hidrateandroid.R

@JsonClass(generateAdapter = true)
data class Wallpaper(
    @Json(name = "id")
    val id: String,
    @Json(name = "updatedAt")
    val updatedAt: String,
    @Json(name = "url")
    val url: String?,
    @Json(name = "name")
    val name: String,
    @Json(name = "mode")
    val mode: String,
    @Json(name = "premium")
    val premium: Boolean,
    @Json(name = "localeNames")
    val localeNames: LocaleNames,
    @Json(name = "type")
    val type: String,
    @Json(name = "info")
    val info: BackgroundInfo?,
    @Json(name = "colors")
    val colors: List<BackgroundColor>?,
    @Json(name = "order")
    val order: Int?,
) {
    /**
     * A type other than solid, gradient or image, or an image with a null or empty url, leaves the
     * view's current drawable as it was.
     */
    fun loadInto(imageView: ImageView) {
        if (type == "solid") {
            imageView.setImageDrawable(WallpaperModel.loadSolidWallpaper(this))
        } else if (type == "gradient") {
            imageView.setImageDrawable(WallpaperModel.loadGradientWallpaper(this))
        } else if (type == "image") {
            if (url != null && url.isNotEmpty()) {
                loadImageInto(imageView)
            }
        }
    }

    private fun loadImageInto(imageView: ImageView) {
        // Glide caches both the downloaded and the transformed image on disk, and shows the
        // loading drawable if the fetch fails.
        Glide.with(imageView.context).load(url)
            .error(R.drawable.bg_wallpaper_loading)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(imageView)
    }

    companion object  {
        /**
         * Night comes before day, so a list built from this has the dark default at index 0, the
         * position WallpaperAdapter marks as selected while no id is chosen.
         */
        fun getDefaultWallpapers() = listOf(defaultNightWallpaper, defaultDayWallpaper)

        val defaultDayWallpaper = Wallpaper(
            id = "default_day",
            updatedAt = "",
            url = null,
            name = "Azure",
            mode = "LIGHT",
            premium = false,
            localeNames = LocaleNames(en_US = "Azure"),
            info = null,
            colors = listOf(
                BackgroundColor(color = "#E1EEFC", position = 0),
                BackgroundColor(color = "#C1DDF4", position = 100),
            ),
            order = -1,
            type = "gradient"
        )
        /**
         * Its colors are listed with position 100 before 0, and its order of -2 is lower than the
         * day default's -1.
         */
        val defaultNightWallpaper = Wallpaper(
            id = "default_night",
            updatedAt = "",
            url = null,
            name = "Atmosphere",
            mode = "DARK",
            premium = false,
            localeNames = LocaleNames(en_US = "Atmosphere"),
            info = null,
            colors = listOf(
                BackgroundColor(color = "#181D35", position = 100),
                BackgroundColor(color = "#295F8B", position = 0),
            ),
            order = -2,
            type = "gradient"
        )
    }
}
