/*
 * Converts GroupMembershipResponse to and from a JSON object, mapping its message property to the
 * key result. Only result is read and other keys are skipped, and message must be present and
 * non-null.
 */
package com.tellarix.networking.models.group

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi JSON adapter for [GroupMembershipResponse].
 */
class GroupMembershipResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GroupMembershipResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("GroupMembershipResponse").append(')') }

  override fun fromJson(reader: JsonReader): GroupMembershipResponse {
    var message: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A result of JSON null throws unexpectedNull, naming message as the property and result
        // as the JSON key.
        0 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
            "result", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For an input holding result "ok" plus one extra key, the extra pair is skipped and message
    // becomes ok; if result is missing, missingProperty throws.
    return GroupMembershipResponse(
        message = message ?: throw Util.missingProperty("message", "result", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GroupMembershipResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    stringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }
}
