/*
 * Reads and writes Trophy (one entry of a friends response's trophy catalogue) as a JSON object
 * with Moshi. All five keys are required and non-null; the transient progress is neither read nor
 * written and keeps its default.
 */
package com.tellarix.networking.models.social

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TrophyJsonAdapter(moshi: Moshi) : JsonAdapter<Trophy>() {
  /**
   * The JSON key class is held in the Kotlin property classX, since class is a hard keyword in
   * Kotlin; index 0 here maps between them.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("class", "criteriaDescription",
      "image", "name", "trophyId")

  /**
   * One non-null String adapter serves all five keys, so a JSON null in any of them throws.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "classX")

  /**
   * 28 is the exact length: 21 for "GeneratedJsonAdapter(", 6 for "Trophy", 1 for the bracket.
   */
  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Trophy").append(')')
  }

  /**
   * All five values wait in nullable locals until endObject, so keys may come in any order and a
   * repeated key keeps its last value.
   */
  override fun fromJson(reader: JsonReader): Trophy {
    var classX: String? = null
    var criteriaDescription: String? = null
    var image: String? = null
    var name: String? = null
    var trophyId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Errors pass classX as the property and class as the JSON name, so messages point at the
        // key the server actually sent.
        0 -> classX = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("classX", "class",
            reader)
        1 -> criteriaDescription = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("criteriaDescription", "criteriaDescription", reader)
        2 -> image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image",
            reader)
        3 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        4 -> trophyId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("trophyId",
            "trophyId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Any extra key, such as progress if the server ever sent it, is consumed and ignored.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each required key is checked in argument order, and the first missing one throws before the
    // rest are looked at.
    return Trophy(
        classX = classX ?: throw Util.missingProperty("classX", "class", reader),
        criteriaDescription = criteriaDescription ?: throw
            Util.missingProperty("criteriaDescription", "criteriaDescription", reader),
        image = image ?: throw Util.missingProperty("image", "image", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        trophyId = trophyId ?: throw Util.missingProperty("trophyId", "trophyId", reader)
    )
  }

  /**
   * Writing reverses the mapping and emits class, never classX, so the output uses the same key
   * names as the input.
   */
  override fun toJson(writer: JsonWriter, value_: Trophy?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // The five keys are written in the same order as the options list.
    writer.name("class")
    stringAdapter.toJson(writer, value_.classX)
    writer.name("criteriaDescription")
    stringAdapter.toJson(writer, value_.criteriaDescription)
    writer.name("image")
    stringAdapter.toJson(writer, value_.image)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("trophyId")
    stringAdapter.toJson(writer, value_.trophyId)
    writer.endObject()
  }
}
