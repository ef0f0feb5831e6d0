/*
 * Holds a schema version, sequences and frame groups with their counts, and a nullable color count
 * that defaults to 7.
 */
package velnora.com.tellarix.hidrateandroid.ble.telink

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Pattern(
  val schemaVersion: Int,
  val numSequences: Int,
  val sequence: List<Sequence>,
  val numFrameGroups: Int,
  val frameGroups: List<FrameGroup>,
  val numColors: Int? = 7
)
