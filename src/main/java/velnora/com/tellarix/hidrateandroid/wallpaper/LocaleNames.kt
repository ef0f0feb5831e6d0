/*
 * Moshi-mapped holder for a wallpaper's name under the en_US key.
 */
package velnora.com.tellarix.hidrateandroid.wallpaper

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocaleNames(
    val en_US: String,
)
