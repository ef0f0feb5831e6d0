/*
 * Maps a JSON object with a required "result" array of DayResponseData to DateResponse and back.
 * The JSON key is singular while the Kotlin property is plural. For that reason the options and
 * the writer use "result", and the error messages name both.
 */
package com.tellarix.networking.models.parse

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import velnora.com.tellarix.hidrateandroid.api.models.DayResponseData

class DateResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DateResponse>() {
  /**
   * Only the key "result" is matched. A payload using "results" falls into the -1 branch, is
   * skipped, and then fails as a missing property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("result")

  private val listOfDayResponseDataAdapter: JsonAdapter<List<DayResponseData>> =
      moshi.adapter<List<DayResponseData>>(Types.newParameterizedType(List::class.java,
      DayResponseData::class.java), emptySet(), "results")

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("DateResponse").append(')') }

  override fun fromJson(reader: JsonReader): DateResponse {
    var results: List<DayResponseData>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          results = listOfDayResponseDataAdapter.fromJson(reader) ?: throw
              // The error helpers take the property name first and the JSON name second, which is
              // why the two differ here.
              Util.unexpectedNull("results", "result", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DateResponse(
        results = results ?: throw Util.missingProperty("results", "result", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: DateResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Writing uses the same singular key, so fromJson can read the output back.
    writer.name("result")
    listOfDayResponseDataAdapter.toJson(writer, value_.results)
    writer.endObject()
  }
}
