/*
 * One titled card that pairs its text with a drawable resource.
 */
package velnora.com.tellarix.hidrateandroid.fragments.calibrate

data class CardItem(
    val title: String,
    val imageRes: Int
)
