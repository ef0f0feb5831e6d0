/*
 * Converts a DayUser to and from a JSON object whose keys className, objectId and __type are all
 * required strings. fromJson accepts the keys in any order, matches each against a shared options
 * table, and builds the object only after the closing brace is read. toJson writes the three keys
 * back in a fixed order, and all three fields share one String adapter.
 */
package com.tellarix.networking.models.parse

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DayUserJsonAdapter(moshi: Moshi) : JsonAdapter<DayUser>() {
  /**
   * selectName returns 0, 1 or 2 for className, objectId and __type in this order, and the when
   * branches in fromJson depend on it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("className", "objectId",
      "__type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "className")

  override fun toString(): String {
    StringBuilder(29).apply {
      append("GeneratedJsonAdapter(")
      append("DayUser")
      append(')')
      return this.toString()
    }
  }


  override fun fromJson(reader: JsonReader): DayUser {
    var className: String? = null
    var objectId: String? = null
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A JSON null for any key throws at once, while a key that never appears throws only after
      // endObject. A repeated key keeps its last value.
      when (reader.selectName(this.options)) {
        0 -> className = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("className",
            "className", reader)
        1 -> objectId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("objectId",
            "objectId", reader)
        2 -> type = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
            "__type", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DayUser(
        className = className ?: throw Util.missingProperty("className", "className", reader),
        objectId = objectId ?: throw Util.missingProperty("objectId", "objectId", reader),
        type = type ?: throw Util.missingProperty("type", "__type", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: DayUser?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("className")
    this.stringAdapter.toJson(writer, value_.className)
    writer.name("objectId")
    this.stringAdapter.toJson(writer, value_.objectId)
    writer.name("__type")
    this.stringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
