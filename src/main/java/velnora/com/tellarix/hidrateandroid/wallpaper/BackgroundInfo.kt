/*
 * Holds a background's angle, type string and opacity, all required.
 */
package velnora.com.tellarix.hidrateandroid.wallpaper

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BackgroundInfo(
    val angle: Int,
    val type: String,
    val opacity: Int
)
