/*
 * Labels a signed temperature change; zero counts as increased, negatives decreased.
 */
package velnora.com.tellarix.hidrateandroid.history.goal

object TempIncrease {
    fun getDescription(variable: Int): String = if(variable >= 0) {
        "Temperature increased"
    } else {
        "Temperature decreased"
    }
}
