/*
 * Converts an UpdateAccountResponseMessage to and from a JSON object with one string field,
 * "message", and lets Moshi's String adapter handle the string itself. Reading keeps that field
 * and skips every other name, while writing emits only that field.
 */
package com.tellarix.networking.models.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpdateAccountResponseMessageJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateAccountResponseMessage>() {
  private val options: JsonReader.Options = JsonReader.Options.of("message")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("UpdateAccountResponseMessage").append(')') }

  override fun fromJson(reader: JsonReader): UpdateAccountResponseMessage {
    var message: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for "message", the only entry in options, and -1 for any other name;
      // a repeated "message" overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> {
            message = stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("message", "message", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A JSON null fails inside the loop and an absent key fails here, so neither case yields a
    // message.
    return UpdateAccountResponseMessage(
        message = message ?: throw Util.missingProperty("message", "message", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: UpdateAccountResponseMessage?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }
}
