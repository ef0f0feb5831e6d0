/*
 * Reads and writes LiquidResponse as a JSON object whose only known key, result, holds a nested
 * object. The nested value is parsed and written by whatever adapter Moshi supplies for
 * LiquidResponseResult. This class handles the outer braces, skips unknown keys, and requires
 * result to be present and non-null.
 */
package com.tellarix.networking.models.liquid

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class LiquidResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LiquidResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result")

  /**
   * Resolved once when the adapter is constructed, then reused for every read and write.
   */
  private val liquidResponseResultAdapter: JsonAdapter<LiquidResponseResult> =
      moshi.adapter(LiquidResponseResult::class.java, emptySet(), "result")

  /**
   * 36 is the length of "GeneratedJsonAdapter(LiquidResponse)": 21 + 14 + 1 characters.
   */
  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("LiquidResponse").append(')') }

  public override fun fromJson(reader: JsonReader): LiquidResponse {
    var result: LiquidResponseResult? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for result fails here, even if a later duplicate key would supply a valid
        // object.
        0 -> result = liquidResponseResultAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "result", "result", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LiquidResponse(
        result = result ?: throw Util.missingProperty("result", "result", reader)
        )
  }

  public override fun toJson(writer: JsonWriter, value_: LiquidResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    liquidResponseResultAdapter.toJson(writer, value_.result)
    writer.endObject()
  }
}
