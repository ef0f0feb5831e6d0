/*
 * Four required integers forming one entry of a Pattern's sequence list.
 */
package velnora.com.tellarix.hidrateandroid.ble.telink

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Sequence(
    val frameGroupId: Int,
    val scale: Int,
    val repeats: Int,
    val delay: Int,
)
