/*
 * Holds one note's on and off tick counts and its note number.
 */
package velnora.com.tellarix.hidrateandroid.ble.telink

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Note(
  val onTicks: Int,
  val offTicks: Int,
  val noteNumber: Int
)
