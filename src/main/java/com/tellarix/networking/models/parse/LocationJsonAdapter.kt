/*
 * Converts Location to and from a JSON object whose keys className, objectId and __type are all
 * mandatory. fromJson matches each name to an index in options, reads the value with one shared
 * String adapter, and skips unknown names. A null value fails immediately, and a missing key fails
 * once the object is closed. toJson writes the three keys in a fixed order.
 */
package com.tellarix.networking.models.parse

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class LocationJsonAdapter(moshi: Moshi) : JsonAdapter<Location>() {
  private val options: JsonReader.Options = JsonReader.Options.of("className", "objectId", "__type")

  /**
   * One String adapter is shared by all three fields because they have the same type.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "className")

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Location").append(')') }

  override fun fromJson(reader: JsonReader): Location {
    var className: String? = null
    var objectId: String? = null
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> className = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("className",
            "className", reader)
        1 -> objectId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("objectId",
            "objectId", reader)
        // The error names both the Kotlin property type and the JSON key __type, so either side
        // can be traced.
        2 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "__type",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run in property order and report the first missing key; an object holding only
    // objectId fails on className.
    return Location(
        className = className ?: throw Util.missingProperty("className", "className", reader),
        objectId = objectId ?: throw Util.missingProperty("objectId", "objectId", reader),
        type = type ?: throw Util.missingProperty("type", "__type", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Location?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("className")
    stringAdapter.toJson(writer, value_.className)
    writer.name("objectId")
    stringAdapter.toJson(writer, value_.objectId)
    writer.name("__type")
    stringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
