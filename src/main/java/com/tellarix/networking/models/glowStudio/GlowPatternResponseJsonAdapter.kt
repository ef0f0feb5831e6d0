/*
 * Reads and writes GlowPatternResponse as a JSON object whose only recognised key is "result". The
 * list is handed to a Moshi list adapter, which in turn uses the adapter Moshi supplies for
 * GlowPatternItem. Unknown keys are skipped, and a missing or null result fails.
 */
package com.tellarix.networking.models.glowStudio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class GlowPatternResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GlowPatternResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result")

  /**
   * Built once per adapter instance from the parameterized type List<GlowPatternItem>, so each
   * element passes through the item adapter.
   */
  private val listOfGlowPatternItemAdapter: JsonAdapter<List<GlowPatternItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, GlowPatternItem::class.java),
      emptySet(), "result")

  /**
   * 41 is the length of "GeneratedJsonAdapter(GlowPatternResponse)": 21 + 19 + 1.
   */
  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("GlowPatternResponse").append(')') }

  public override fun fromJson(reader: JsonReader): GlowPatternResponse {
    var result: List<GlowPatternItem>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> result = listOfGlowPatternItemAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("result", "result", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty array is accepted and gives an empty list; only an absent key reaches
    // missingProperty here.
    return GlowPatternResponse(
        result = result ?: throw Util.missingProperty("result", "result", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: GlowPatternResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    listOfGlowPatternItemAdapter.toJson(writer, value_.result)
    writer.endObject()
  }
}
