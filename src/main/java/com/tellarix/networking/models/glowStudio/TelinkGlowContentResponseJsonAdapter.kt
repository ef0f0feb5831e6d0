/*
 * Converts TelinkGlowContentResponse to and from JSON with Moshi. All three keys are required.
 * fromJson collects them into nullable local variables and skips unknown keys. An explicit null
 * fails at once, and after endObject it throws for any key still missing. toJson writes version,
 * colors and pattern in that order.
 */
package com.tellarix.networking.models.glowStudio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class TelinkGlowContentResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TelinkGlowContentResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("version", "colors", "pattern")

  /**
   * Looked up with the primitive int class, so version is read as a whole JSON number. A
   * fractional or out-of-range value fails during reading.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
      emptySet(), "version")

  /**
   * Elements use the boxed Integer type because List type arguments cannot be primitive; each
   * element is still read as an integer.
   */
  private val listOfIntAdapter: JsonAdapter<List<Int>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
      emptySet(), "colors")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "pattern")

  /**
   * 47 is the length of "GeneratedJsonAdapter(TelinkGlowContentResponse)": 21 + 25 + 1.
   */
  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("TelinkGlowContentResponse").append(')')
      }

  public override fun fromJson(reader: JsonReader): TelinkGlowContentResponse {
    var version: Int? = null
    var colors: List<Int>? = null
    var pattern: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> version = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version", "version",
            reader)
        1 -> colors = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("colors",
            "colors", reader)
        2 -> pattern = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pattern",
            "pattern", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Worked example: for {"version":2,"colors":[1,2]} the loop ends with pattern still null.
    // missingProperty is then thrown for "pattern" and no object is built.
    return TelinkGlowContentResponse(
        version = version ?: throw Util.missingProperty("version", "version", reader),
        colors = colors ?: throw Util.missingProperty("colors", "colors", reader),
        pattern = pattern ?: throw Util.missingProperty("pattern", "pattern", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: TelinkGlowContentResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("version")
    intAdapter.toJson(writer, value_.version)
    writer.name("colors")
    listOfIntAdapter.toJson(writer, value_.colors)
    writer.name("pattern")
    stringAdapter.toJson(writer, value_.pattern)
    writer.endObject()
  }
}
