/*
 * Keeps the base comparator's result unless it is zero, then orders the two glows by name
 * ascending.
 */
package velnora.com.tellarix.hidrateandroid.glowStudio.ui.lib

import java.util.Comparator

class NameTieBreakComparator2(private val base: Comparator<Glow>) : Comparator<Glow> {

    override fun compare(a: Glow, b: Glow): Int {
        val baseComparison = base.compare(a, b)
        return if (baseComparison != 0) baseComparison else compareValues(a.name, b.name)
    }
}
