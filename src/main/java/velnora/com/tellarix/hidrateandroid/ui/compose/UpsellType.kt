/*
 * Enumerates the four upsell kinds; code switching over them must handle each constant.
 */
package velnora.com.tellarix.hidrateandroid.ui.compose

enum class UpsellType {
    DRINK_TYPES,
    GLOW_STUDIO,
    HYDRATION_SCORE,
    WALLPAPER
}
