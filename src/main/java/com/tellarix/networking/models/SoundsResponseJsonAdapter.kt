/*
 * Converts SoundsResponse to and from a JSON object whose only recognised key is result. The list
 * itself is handed to a List<SoundItem> adapter from the Moshi instance, which resolves the
 * SoundItem adapter for each element. Any other key is skipped.
 */
package com.tellarix.networking.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SoundsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SoundsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result")

  private val listOfSoundItemAdapter: JsonAdapter<List<SoundItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SoundItem::class.java), emptySet(),
      "result")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("SoundsResponse").append(')') }

  override fun fromJson(reader: JsonReader): SoundsResponse {
    reader.beginObject()
    var result: List<SoundItem>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null result throws, while an empty array is accepted and yields an empty list.
        0 -> result = listOfSoundItemAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("result", "result", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Throws when the object had no result key; if result appears twice, the last value is used.
    return SoundsResponse(
        result = result ?: throw Util.missingProperty("result", "result", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SoundsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    listOfSoundItemAdapter.toJson(writer, value_.result)
    writer.endObject()
  }
}
