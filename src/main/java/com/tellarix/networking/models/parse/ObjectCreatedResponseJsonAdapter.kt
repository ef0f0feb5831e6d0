/*
 * Converts ObjectCreatedResponse to and from JSON for Moshi. Reading walks the object's keys once
 * and matches each against a fixed option table. It builds the object only after both keys were
 * seen with non-null values. Writing emits both keys in a fixed order through one shared String
 * adapter.
 */
package com.tellarix.networking.models.parse

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ObjectCreatedResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ObjectCreatedResponse>() {
  /**
   * Positions here are the indices the when branches in fromJson test, so 0 is createdAt and 1 is
   * objectId.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("createdAt",
      "objectId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "createdAt")

  /**
   * Capacity 43 is the exact length: 21 characters for the prefix, 21 for the class name and 1 for
   * the bracket.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("ObjectCreatedResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): ObjectCreatedResponse {
    reader.beginObject()
    var createdAt: String? = null
    var objectId: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null comes back as null and is rejected here. A repeated key just overwrites
          // the earlier value.
          createdAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
              "createdAt", reader)
        }
        1 -> {
          objectId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("objectId",
              "objectId", reader)
        }
      }
    }
    reader.endObject()
    // A key that was never seen leaves its local null, which raises missingProperty rather than a
    // null-value error.
    return ObjectCreatedResponse(
        createdAt = createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
        objectId = objectId ?: throw Util.missingProperty("objectId", "objectId", reader))
  }

  override fun toJson(writer: JsonWriter, value_: ObjectCreatedResponse?) {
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
