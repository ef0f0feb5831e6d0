/*
 * Sorts glows matching currentGlow ahead of the rest, since swapping arguments ranks true before
 * false.
 */
package velnora.com.tellarix.hidrateandroid.glowStudio.ui.lib

import java.util.Comparator

class CurrentGlowFirstComparator(private val currentGlow: String?) : Comparator<Glow> {

    override fun compare(a: Glow, b: Glow): Int = compareValues(b.id == currentGlow, a.id == currentGlow)
}
