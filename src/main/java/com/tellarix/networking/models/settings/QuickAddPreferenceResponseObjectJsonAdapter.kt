/*
 * Converts QuickAddPreferenceResponseObject to and from a JSON object with the required keys type
 * and size, where size maps to sizeMl. Each value goes through the Moshi adapter for its type.
 * Both values are held in nullable locals during the read and checked only after endObject, so the
 * order of the keys does not matter.
 */
package com.tellarix.networking.models.settings

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class QuickAddPreferenceResponseObjectJsonAdapter(
  moshi: Moshi
) : JsonAdapter<QuickAddPreferenceResponseObject>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "size")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
      "type")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java,
      setOf(), "sizeMl")

  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("QuickAddPreferenceResponseObject").append(')')
    }

  override fun fromJson(reader: JsonReader): QuickAddPreferenceResponseObject {
    var type: String? = null
    var sizeMl: Float? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is type and 1 is size, matching the order given to Options.of. A null value for
      // either key throws at once, and any other key is skipped.
      when (reader.selectName(options)) {
        0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        1 -> sizeMl = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sizeMl", "size",
            reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key throws here, and the error names both the property and the JSON key, for
    // example sizeMl and size.
    return QuickAddPreferenceResponseObject(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        sizeMl = sizeMl ?: throw Util.missingProperty("sizeMl", "size", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: QuickAddPreferenceResponseObject?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("size")
    floatAdapter.toJson(writer, value_.sizeMl)
    writer.endObject()
  }
}
