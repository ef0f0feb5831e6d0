/*
 * Two required integers, repeats and delay, for one sound sequence step.
 */
package velnora.com.tellarix.hidrateandroid.ble.telink

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SoundSequence(
    val repeats: Int,
    val delay: Int
)
