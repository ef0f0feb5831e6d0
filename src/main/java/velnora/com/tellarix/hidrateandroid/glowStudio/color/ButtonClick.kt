/*
 * Callback through which the glow studio button reports save and purchase taps.
 */
package velnora.com.tellarix.hidrateandroid.glowStudio.color

interface ButtonClick {
    fun saveClicked()
    fun purchaseClicked()
}
