/*
 * Reads and writes PromotedGlowResponse (the getpromotedglows answer) as a JSON object with Moshi.
 * Its one key, result, is required and non-null.
 */
package com.tellarix.networking.models.glowStudio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PromotedGlowResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PromotedGlowResponse>() {
  /**
   * The single option makes selectName return 0 for result and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("result")

  /**
   * The nested result object is decoded by whatever adapter Moshi holds for
   * PromotedGlowResponseResult, so any rules about its fields live there.
   */
  private val promotedGlowResponseResultAdapter: JsonAdapter<PromotedGlowResponseResult> =
      moshi.adapter(PromotedGlowResponseResult::class.java, emptySet(), "result")

  /**
   * 42 is the exact length: 21 for "GeneratedJsonAdapter(", 20 for "PromotedGlowResponse", 1 for
   * the bracket.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("PromotedGlowResponse").append(')')
  }

  /**
   * The whole object is read before anything is built, so a result that appears after other keys
   * is still found.
   */
  override fun fromJson(reader: JsonReader): PromotedGlowResponse {
    var result: PromotedGlowResponseResult? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for result throws here; an absent key is caught only after endObject.
        0 -> result = promotedGlowResponseResultAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("result", "result", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Any extra top-level key is consumed with its full value so the reader stays positioned
          // on the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If result never appeared, the error names both the property and the JSON key, which are the
    // same here.
    return PromotedGlowResponse(
        result = result ?: throw Util.missingProperty("result", "result", reader)
    )
  }

  /**
   * A null model is rejected outright; nullSafe lets the adapter write a JSON null instead.
   */
  override fun toJson(writer: JsonWriter, value_: PromotedGlowResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    // The nested object is written by the same adapter that reads it, so the round trip depends on
    // that adapter.
    promotedGlowResponseResultAdapter.toJson(writer, value_.result)
    writer.endObject()
  }
}
