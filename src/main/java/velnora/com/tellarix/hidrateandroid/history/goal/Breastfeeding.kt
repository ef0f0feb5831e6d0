/*
 * Returns one fixed breastfeeding label, whatever integer is passed in.
 */
package velnora.com.tellarix.hidrateandroid.history.goal

object Breastfeeding {
    fun getDescription(variable: Int): String = "Breastfeeding status changed"
}
