/*
 * Parses and writes DateSummaryResponse as an object holding one required "result" array of
 * Summary values. Each element is handed to the adapter Moshi resolves for Summary. Unknown keys
 * are skipped, so extra fields in the payload do not break parsing.
 */
package com.tellarix.networking.models.parse

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DateSummaryResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DateSummaryResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result")

  private val listOfSummaryAdapter: JsonAdapter<List<Summary>> =
      moshi.adapter<List<Summary>>(Types.newParameterizedType(List::class.java, Summary::class.java),
      emptySet(), "result")

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("DateSummaryResponse").append(')') }

  override fun fromJson(reader: JsonReader): DateSummaryResponse {
    var result: List<Summary>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for result throws here, separate from the missing-key error
          // raised after the loop.
          result = listOfSummaryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result",
              "result", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DateSummaryResponse(
        result = result ?: throw Util.missingProperty("result", "result", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: DateSummaryResponse?) {
    // A null root is rejected outright; callers that need null support must wrap this adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    listOfSummaryAdapter.toJson(writer, value_.result)
    writer.endObject()
  }
}
