/*
 * Holds a color string with an integer position, read from JSON.
 */
package velnora.com.tellarix.hidrateandroid.wallpaper

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BackgroundColor(
    val color: String,
    val position: Int
)
