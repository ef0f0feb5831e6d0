/*
 * Converts ListUpdatedDaysClearBody to and from a JSON object with the single key clear. Reading
 * walks the object's names, stores clear in a local nullable Boolean, and skips any other key. The
 * body is built only after endObject, and writing always emits the clear key.
 */
package com.tellarix.networking.models.parse

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class ListUpdatedDaysClearBodyJsonAdapter(moshi: Moshi) : JsonAdapter<ListUpdatedDaysClearBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("clear")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "clear")

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("ListUpdatedDaysClearBody").append(')') }

  override fun fromJson(reader: JsonReader): ListUpdatedDaysClearBody {
    var clear: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for clear is rejected while the value is being read, so {"clear": null}
        // fails here and is not treated like a missing key.
        0 -> clear = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clear", "clear",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If clear never appeared, reading throws here instead of defaulting to false, for example
    // when the input is {}.
    return ListUpdatedDaysClearBody(
        clear = clear ?: throw Util.missingProperty("clear", "clear", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ListUpdatedDaysClearBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("clear")
    booleanAdapter.toJson(writer, value_.clear)
    writer.endObject()
  }
}
