/*
 * Converts TelinkGlowRequestBody to and from a JSON object with one required "glow" field. The
 * nested value is handed to the Moshi adapter for TelinkGlowBody. Reading fails on a null or
 * absent glow and skips any other keys. Writing rejects a null root value.
 */
package com.tellarix.networking.models.glowStudio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TelinkGlowRequestBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TelinkGlowRequestBody>() {
  /**
   * selectName returns 0 for the "glow" key and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("glow")

  private val telinkGlowBodyAdapter: JsonAdapter<TelinkGlowBody> =
      moshi.adapter<TelinkGlowBody>(TelinkGlowBody::class.java, emptySet(), "glow")

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("TelinkGlowRequestBody").append(')') }

  override fun fromJson(reader: JsonReader): TelinkGlowRequestBody {
    var glow: TelinkGlowBody? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          glow = telinkGlowBodyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("glow", "glow",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key leaves glow null, so this throws instead of building an incomplete object.
    return TelinkGlowRequestBody(
        glow = glow ?: throw Util.missingProperty("glow", "glow", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TelinkGlowRequestBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("glow")
    telinkGlowBodyAdapter.toJson(writer, value_.glow)
    writer.endObject()
  }
}
