/*
 * Groups glows under a title, with an upsell flag defaulting to false.
 */
package velnora.com.tellarix.hidrateandroid.glowStudio.ui.lib

data class GlowSection(
    val title: String = "Unknown",
    val glows: List<Glow>,
    val showUpsell: Boolean = false,
)
