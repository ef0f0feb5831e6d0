/*
 * Pairs one Pattern with a list of Color values.
 */
package velnora.com.tellarix.hidrateandroid.ble.telink

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PatternData(
  val pattern: Pattern,
  val colors: List<Color>
)
