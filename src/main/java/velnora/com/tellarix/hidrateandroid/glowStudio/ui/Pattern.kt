/*
 * Holds a pattern's id, name, colors and raw JSON text.
 */
package velnora.com.tellarix.hidrateandroid.glowStudio.ui

data class Pattern(
    val id: String,
    val name: String,
    val colorList: List<Int>,
    val json: String
)
