/*
 * Puts glows whose id equals selectedGlow first; comparing b before a makes true precede false.
 */
package velnora.com.tellarix.hidrateandroid.glowStudio.ui.lib

import java.util.Comparator

class SelectedGlowFirstComparator(private val selectedGlow: String?) : Comparator<Glow> {

    override fun compare(a: Glow, b: Glow): Int = compareValues(b.id == selectedGlow, a.id == selectedGlow)
}
