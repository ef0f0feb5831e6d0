/*
 * Converts GlowResponseResult to and from a JSON object with the keys name, id and content.
 * Strings go through one shared string adapter, and the nested content goes through the adapter
 * Moshi supplies for GlowContentResponse. Reading collects each known field into a nullable local
 * and skips unknown keys. It builds the object only after the closing brace, so a field that never
 * appeared fails there. Writing emits all three keys in a fixed order.
 */
package com.tellarix.networking.models.glowStudio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class GlowResponseResultJsonAdapter(moshi: Moshi) : JsonAdapter<GlowResponseResult>() {
  /**
   * selectName returns indices in this key order: 0 for name, 1 for id, 2 for content, and -1 for
   * any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "id", "content")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val glowContentResponseAdapter: JsonAdapter<GlowContentResponse> =
      moshi.adapter(GlowContentResponse::class.java, emptySet(), "content")

  override fun toString(): String = "GeneratedJsonAdapter(GlowResponseResult)"

  override fun fromJson(reader: JsonReader): GlowResponseResult {
    var name: String? = null
    var id: String? = null
    var content: GlowContentResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here at once, while an absent key is reported later as
        // missing. If a key repeats, the later value overwrites the earlier one.
        0 -> name = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("name", "name", reader)
        1 -> id = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("id", "id", reader)
        2 -> content = glowContentResponseAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("content", "content", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"name":"a","id":"b"} reaches this point with content still null and throws a
    // missing-property error.
    return GlowResponseResult(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader),
        content = content ?: throw Util.missingProperty("content", "content", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GlowResponseResult?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("content")
    glowContentResponseAdapter.toJson(writer, value_.content)
    writer.endObject()
  }
}
