/*
 * Converts PromotedGlowResponseResult to and from JSON, with infoTitle and infoMessage optional
 * and glows required. The list is read through an adapter for List<GlowResponseResult>, which uses
 * the element adapter Moshi supplies.
 */
package com.tellarix.networking.models.glowStudio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class PromotedGlowResponseResultJsonAdapter(moshi: Moshi) :
    JsonAdapter<PromotedGlowResponseResult>() {
  private val options: JsonReader.Options = JsonReader.Options.of("infoTitle",
      "infoMessage",
      "glows")

  /**
   * A single nullable string adapter serves both infoTitle and infoMessage.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "infoTitle")

  private val listOfGlowResponseResultAdapter: JsonAdapter<List<GlowResponseResult>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
          GlowResponseResult::class.java), emptySet(), "glows")

  override fun toString(): String = "GeneratedJsonAdapter(PromotedGlowResponseResult)"

  override fun fromJson(reader: JsonReader): PromotedGlowResponseResult {
    var infoTitle: String? = null
    var infoMessage: String? = null
    var glows: List<GlowResponseResult>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Unlike glows, these accept a JSON null without error, and a missing key simply leaves
        // the local null.
        0 -> infoTitle = nullableStringAdapter.fromJson(reader)
        1 -> infoMessage = nullableStringAdapter.fromJson(reader)
        // A JSON null list throws here, an absent key throws after endObject, and an empty array
        // yields an empty list.
        2 -> glows = listOfGlowResponseResultAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("glows", "glows", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // glows must have been seen by now. For example, {"infoTitle":"x"} fails here with a
    // missing-property error.
    return PromotedGlowResponseResult(
        infoTitle = infoTitle,
        infoMessage = infoMessage,
        glows = glows ?: throw Util.missingProperty("glows", "glows", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PromotedGlowResponseResult?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("infoTitle")
    // Null info fields go to the nullable adapter and are written through the writer's null
    // handling rather than rejected.
    nullableStringAdapter.toJson(writer, value_.infoTitle)
    writer.name("infoMessage")
    nullableStringAdapter.toJson(writer, value_.infoMessage)
    writer.name("glows")
    listOfGlowResponseResultAdapter.toJson(writer, value_.glows)
    writer.endObject()
  }
}
