/*
 * Converts BottleResponse to and from a JSON object whose "results" array holds BottleResponseData
 * items. Parsing scans the object's keys and hands the array to a list adapter while ignoring
 * other keys. It throws when results is null or absent. Serializing writes only that one key.
 */
package com.tellarix.networking.models.parse

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import velnora.com.tellarix.hidrateandroid.api.models.BottleResponseData

class BottleResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BottleResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("results")

  /**
   * Types.newParameterizedType builds List<BottleResponseData> at runtime, because a bare class
   * literal would lose the element type Moshi needs to choose the item adapter.
   */
  private val listOfBottleResponseDataAdapter: JsonAdapter<List<BottleResponseData>> =
      moshi.adapter<List<BottleResponseData>>(Types.newParameterizedType(List::class.java,
      BottleResponseData::class.java), emptySet(), "results")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("BottleResponse").append(')') }

  override fun fromJson(reader: JsonReader): BottleResponse {
    var results: List<BottleResponseData>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          results = listOfBottleResponseDataAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("results", "results", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty array yields an empty list and is accepted; only a null or missing key throws.
    return BottleResponse(
        results = results ?: throw Util.missingProperty("results", "results", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: BottleResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("results")
    listOfBottleResponseDataAdapter.toJson(writer, value_.results)
    writer.endObject()
  }
}
