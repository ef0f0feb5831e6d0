/*
 * Ranks the glow whose id equals currentGlow first; all other glows compare as equal.
 */
package velnora.com.tellarix.hidrateandroid.glowStudio.ui.lib

import java.util.Comparator

class CurrentGlowFirstComparator2(private val currentGlow: String?) : Comparator<Glow> {

    override fun compare(a: Glow, b: Glow): Int = compareValues(b.id == currentGlow, a.id == currentGlow)
}
