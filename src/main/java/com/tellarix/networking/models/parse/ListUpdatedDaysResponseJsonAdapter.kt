/*
 * Reads and writes ListUpdatedDaysResponse as a JSON object whose only recognised key is result.
 * The nested object is handled by the adapter Moshi supplies for ListUpdatedDaysResult. Unknown
 * keys are skipped, and an absent result becomes null rather than an error.
 */
package com.tellarix.networking.models.parse

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused")
class ListUpdatedDaysResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ListUpdatedDaysResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result")

  private val nullableListUpdatedDaysResultAdapter:
      JsonAdapter<ListUpdatedDaysResult?> = moshi.adapter(ListUpdatedDaysResult::class.java,
      emptySet(), "result")

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("ListUpdatedDaysResponse").append(')') }

  override fun fromJson(reader: JsonReader): ListUpdatedDaysResponse {
    var result: ListUpdatedDaysResult? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null and a missing key both leave result null, and no presence check follows.
        0 -> result = nullableListUpdatedDaysResultAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ListUpdatedDaysResponse(
        result = result
    )
  }

  override fun toJson(writer: JsonWriter, value_: ListUpdatedDaysResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // The result key is always written, so a null result becomes "result": null or is dropped,
    // depending on the writer's null-serialization setting.
    writer.name("result")
    nullableListUpdatedDaysResultAdapter.toJson(writer, value_.result)
    writer.endObject()
  }
}
