/*
 * Maps LiquidResponseInfoDate to a JSON object with the keys iso and __type, both required
 * strings. fromJson collects the two values in any order, ignores other keys, and builds the
 * object only after the closing brace. toJson writes iso first, then __type.
 */
package com.tellarix.networking.models.liquid

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class LiquidResponseInfoDateJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LiquidResponseInfoDate>() {
  private val options: JsonReader.Options = JsonReader.Options.of("iso", "__type")

  /**
   * One String adapter serves both iso and __type. The "iso" argument labels the lookup and does
   * not tie the adapter to that field.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "iso")

  /**
   * 44 is the length of "GeneratedJsonAdapter(LiquidResponseInfoDate)": 21 + 22 + 1 characters.
   */
  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("LiquidResponseInfoDate").append(')') }

  public override fun fromJson(reader: JsonReader): LiquidResponseInfoDate {
    var iso: String? = null
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> iso = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iso", "iso",
            reader)
        // The two names differ here: type is the Kotlin property and __type is the JSON key. Both
        // are passed so the error can name each one.
        1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "__type",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LiquidResponseInfoDate(
        iso = iso ?: throw Util.missingProperty("iso", "iso", reader),
        type = type ?: throw Util.missingProperty("type", "__type", reader)
        )
  }

  public override fun toJson(writer: JsonWriter, value_: LiquidResponseInfoDate?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("iso")
    stringAdapter.toJson(writer, value_.iso)
    writer.name("__type")
    stringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
