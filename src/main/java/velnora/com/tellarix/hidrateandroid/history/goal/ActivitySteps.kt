/*
 * Labels a signed activity change: zero or above reads as increased.
 */
package velnora.com.tellarix.hidrateandroid.history.goal

object ActivitySteps {
    fun getDescription(variable: Int): String = if(variable >= 0) {
        "Increased activity"
    } else {
        "Decreased activity"
    }
}
