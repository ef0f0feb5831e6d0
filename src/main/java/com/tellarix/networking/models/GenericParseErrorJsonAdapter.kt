/*
 * Converts GenericParseError to and from JSON with Moshi's streaming reader and writer, handing
 * each field to a nullable Int or String adapter built from the given Moshi instance.
 */
package com.tellarix.networking.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.io.IOException

internal class GenericParseErrorJsonAdapter(moshi: Moshi) :
  JsonAdapter<GenericParseError>() {
  /**
   * The indices 0 and 1 returned by selectName follow this order, so reordering the names breaks
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "error")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "code")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "error")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("GenericParseError").append(')') }

  override fun fromJson(reader: JsonReader): GenericParseError {
    var code: Int? = null
    var error: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An absent key or explicit null leaves the field null; if a key repeats, the last value
        // wins.
        0 -> code = nullableIntAdapter.fromJson(reader)
        1 -> error = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped, so extra fields in the body never fail decoding.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GenericParseError(
        code = code,
        error = error
    )
  }

  /**
   * Always writes code first and then error, using the same nullable adapters that decoding uses.
   */
  override fun toJson(writer: JsonWriter, value_: GenericParseError?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    nullableIntAdapter.toJson(writer, value_.code)
    writer.name("error")
    nullableStringAdapter.toJson(writer, value_.error)
    writer.endObject()
  }
}
