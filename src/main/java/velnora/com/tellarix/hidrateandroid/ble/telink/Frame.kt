/*
 * Holds one frame: two tick values kept as text and a list of LED entries.
 */
package velnora.com.tellarix.hidrateandroid.ble.telink

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Frame(
    val ticksShown: String,
    val transitionTicks: String,
    val leds: List<String>
)
