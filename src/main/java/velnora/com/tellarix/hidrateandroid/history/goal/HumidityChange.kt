/*
 * Labels a signed humidity change; zero and above read as increased.
 */
package velnora.com.tellarix.hidrateandroid.history.goal

object HumidityChange {
    fun getDescription(variable: Int): String = if(variable >= 0) {
        "Humidity increased"
    } else {
        "Humidity decreased"
    }
}
