/*
 * Two display modes, each given a string matching its own name.
 */
package velnora.com.tellarix.hidrateandroid.wallpaper

enum class BackgroundMode(backgroundMode: String) {
    LIGHT("LIGHT"),
    DARK("DARK"),
}
