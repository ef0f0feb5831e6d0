/*
 * Parses JoinableChallengesResponse, an object whose one required key, result, holds a JSON array
 * of ChallengesResult, and writes it back under that same key. The list goes through an adapter
 * Moshi builds for the parameterised List<ChallengesResult> type, which in turn uses whatever
 * adapter Moshi has for ChallengesResult. An absent or null result throws. An empty array is
 * accepted and yields an empty list.
 */
package com.tellarix.networking.models.challenges.allChallenges

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class JoinableChallengesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<JoinableChallengesResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result")

  /**
   * Types.newParameterizedType keeps the element type that List::class.java alone loses to
   * erasure, so Moshi can choose the element adapter.
   */
  private val listOfChallengesResultAdapter: JsonAdapter<List<ChallengesResult>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ChallengesResult::class.java),
      emptySet(), "result")

  override fun toString(): String = "GeneratedJsonAdapter(JoinableChallengesResponse)"

  override fun fromJson(reader: JsonReader): JoinableChallengesResponse {
    var result: List<ChallengesResult>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null throws here with the path; a key that never appears is caught after
        // endObject instead.
        0 -> result = listOfChallengesResultAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("result", "result", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No other key matters: {"result": [], "extra": 1} gives an empty result, and the extra key is
    // skipped.
    return JoinableChallengesResponse(
        result = result ?: throw Util.missingProperty("result", "result", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: JoinableChallengesResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    listOfChallengesResultAdapter.toJson(writer, value_.result)
    writer.endObject()
  }
}
