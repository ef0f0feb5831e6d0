/*
 * Holds one color entry, with id, value and label all required text.
 */
package velnora.com.tellarix.hidrateandroid.ble.telink

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Color(
    val id: String,
    val value: String,
    val label: String
)
