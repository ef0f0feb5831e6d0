/*
 * Reads and writes GetUserAdsResponse as a JSON object whose only known key, result, maps to the
 * results property. Moshi supplies an adapter for a List of TellarixAdvertisement, so parsing the
 * elements is left to it. Unknown keys are skipped, and toJson always writes the result key.
 */
package com.tellarix.networking.models.parse

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class GetUserAdsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetUserAdsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result")

  private val resultsAdapter: JsonAdapter<List<TellarixAdvertisement?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TellarixAdvertisement::class.java),
      emptySet(), "results")

  override fun toString(): String {
    // Capacity 40 is the exact length of "GeneratedJsonAdapter(GetUserAdsResponse)": 21
    // characters, plus 18, plus 1.
    StringBuilder(40).apply {
      append("GeneratedJsonAdapter(")
      append("GetUserAdsResponse")
      append(')')
      return this.toString()
    }
  }


  override fun fromJson(reader: JsonReader): GetUserAdsResponse {
    var results: List<TellarixAdvertisement?>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // There is no null check here, unlike DayUser, so a JSON null and a missing result key
        // both leave results null.
        0 -> results = this.resultsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetUserAdsResponse(
        results = results
    )
  }

  override fun toJson(writer: JsonWriter, value_: GetUserAdsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    // A null results list is passed to the list adapter unchanged.
    this.resultsAdapter.toJson(writer, value_.results)
    writer.endObject()
  }
}
