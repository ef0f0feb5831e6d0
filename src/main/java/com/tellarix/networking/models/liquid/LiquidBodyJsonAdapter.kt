/*
 * Reads and writes LiquidBody as a JSON object with a single infoDate string. fromJson skips any
 * other key and keeps the last infoDate if the key repeats. It throws if the key is missing or its
 * value is JSON null. toJson always writes exactly that one key.
 */
package com.tellarix.networking.models.liquid

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class LiquidBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LiquidBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("infoDate")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "infoDate")

  /**
   * 32 is the length of "GeneratedJsonAdapter(LiquidBody)": 21 + 10 + 1 characters.
   */
  public override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("LiquidBody").append(')') }

  public override fun fromJson(reader: JsonReader): LiquidBody {
    var infoDate: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Throws on an explicit JSON null, whereas an absent key is detected only after the loop.
        0 -> infoDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("infoDate",
            "infoDate", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LiquidBody(
        infoDate = infoDate ?: throw Util.missingProperty("infoDate", "infoDate", reader)
        )
  }

  public override fun toJson(writer: JsonWriter, value_: LiquidBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("infoDate")
    stringAdapter.toJson(writer, value_.infoDate)
    writer.endObject()
  }
}
