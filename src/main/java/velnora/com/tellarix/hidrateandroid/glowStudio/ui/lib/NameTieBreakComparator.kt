/*
 * Wraps a base glow ordering and falls back to ascending name order only where it reports a tie.
 */
package velnora.com.tellarix.hidrateandroid.glowStudio.ui.lib

import java.util.Comparator

class NameTieBreakComparator(private val base: Comparator<Glow>) : Comparator<Glow> {

    override fun compare(a: Glow, b: Glow): Int {
        val baseComparison = base.compare(a, b)
        return if (baseComparison != 0) baseComparison else compareValues(a.name, b.name)
    }
}
