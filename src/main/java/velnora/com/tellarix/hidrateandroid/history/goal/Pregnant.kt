/*
 * Returns one fixed pregnancy label, ignoring the integer argument entirely.
 */
package velnora.com.tellarix.hidrateandroid.history.goal

object Pregnant {
    fun getDescription(variable: Int): String = "Pregnancy status changed"
}
