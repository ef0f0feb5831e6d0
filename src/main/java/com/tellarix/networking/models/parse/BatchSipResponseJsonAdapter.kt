/*
 * Reads and writes BatchSipResponse as a JSON object with two required string fields, createdAt
 * and objectId. fromJson walks the keys and fills nullable locals, skipping unknown names. It then
 * builds the object, and it throws if either value was null or missing.
 */
package com.tellarix.networking.models.parse

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BatchSipResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BatchSipResponse>() {
  /**
   * selectName returns 0 for createdAt, 1 for objectId and -1 for anything else, so this order
   * must match the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("createdAt", "objectId")

  /**
   * One String adapter serves both fields because they share the same type.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "createdAt")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("BatchSipResponse").append(')') }

  override fun fromJson(reader: JsonReader): BatchSipResponse {
    var createdAt: String? = null
    var objectId: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          createdAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
              "createdAt", reader)
        }
        1 -> {
          objectId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("objectId",
              "objectId", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If a key appears twice, the later value wins, because each branch overwrites its local.
    return BatchSipResponse(
        createdAt = createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
        objectId = objectId ?: throw Util.missingProperty("objectId", "objectId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: BatchSipResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("createdAt")
    stringAdapter.toJson(writer, value_.createdAt)
    writer.name("objectId")
    stringAdapter.toJson(writer, value_.objectId)
    writer.endObject()
  }
}
