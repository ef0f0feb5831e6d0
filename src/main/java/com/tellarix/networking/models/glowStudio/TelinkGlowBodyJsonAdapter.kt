/*
 * Converts TelinkGlowBody to and from JSON with Moshi. fromJson reads name, id and content in any
 * order into local variables and builds the body once the object closes. name and content are
 * required and must not be null, while id may be absent or null. The nested content object goes to
 * the adapter Moshi provides for TelinkGlowContentResponse.
 */
package com.tellarix.networking.models.glowStudio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class TelinkGlowBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TelinkGlowBody>() {
  /**
   * Indexes 0, 1 and 2 in this list are the branch numbers used in fromJson, so the two must stay
   * in step.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "id", "content")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val telinkGlowContentResponseAdapter: JsonAdapter<TelinkGlowContentResponse> =
      moshi.adapter(TelinkGlowContentResponse::class.java, emptySet(), "content")

  /**
   * 36 is the length of "GeneratedJsonAdapter(TelinkGlowBody)": 21 + 14 + 1.
   */
  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("TelinkGlowBody").append(')') }

  public override fun fromJson(reader: JsonReader): TelinkGlowBody {
    var name: String? = null
    var id: String? = null
    var content: TelinkGlowContentResponse? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        // An explicit null and an absent key both leave id null, so the two cases cannot be told
        // apart afterwards.
        1 -> id = nullableStringAdapter.fromJson(reader)
        2 -> content = telinkGlowContentResponseAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("content", "content", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TelinkGlowBody(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        id = id,
        content = content ?: throw Util.missingProperty("content", "content", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: TelinkGlowBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the order they are declared in options, and id is passed to its adapter
    // even when it is null.
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("content")
    telinkGlowContentResponseAdapter.toJson(writer, value_.content)
    writer.endObject()
  }
}
