/*
 * Groups frames with counts, a custom flag and a String-to-Int colorMap. If name is omitted it
 * defaults to the text "null", not to a null reference.
 */
package velnora.com.tellarix.hidrateandroid.ble.telink

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FrameGroup(
    val id: Int,
    val numFrames: Int,
    val isCustom: Boolean,
    val numColors: Int,
    val colorMap: Map<String, Int>,
    val frames: List<Frame>,
    val name: String? = "null"
)
