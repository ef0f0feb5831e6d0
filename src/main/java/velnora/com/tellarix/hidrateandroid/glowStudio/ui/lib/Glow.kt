/*
 * Describes a glow with its pattern data and colors; toParcel flattens it into a GlowParcel.
 */
package velnora.com.tellarix.hidrateandroid.glowStudio.ui.lib

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

data class Glow(
    val id: String,
    val name: String,
    val pattern: String,
    val patternJson: String,
    val patternName: String,
    val colors: List<Color>,
    val isUserMade: Boolean = false,
    val isPromoted: Boolean = false
) {
    /**
     * Colors become ARGB Ints through toArgb, and the other fields pass through in order.
     */
    fun toParcel(): GlowParcel = GlowParcel(
        id, name, pattern, patternJson, patternName,
        colors.map { it.toArgb() }, isUserMade, isPromoted
    )
}
