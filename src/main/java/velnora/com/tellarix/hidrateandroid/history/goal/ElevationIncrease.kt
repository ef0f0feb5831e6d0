/*
 * Labels a signed elevation change; zero counts as increased, negatives as decreased.
 */
package velnora.com.tellarix.hidrateandroid.history.goal

object ElevationIncrease {
    fun getDescription(variable: Int): String = if(variable >= 0) {
        "Increased elevation"
    } else {
        "Decreased elevation"
    }
}
