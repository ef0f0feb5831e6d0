/*
 * Reads and writes ChallengeDetailResponse as a JSON object with the single key result, and hands
 * the nested value to a ChallengeDetailResult adapter that Moshi supplies. fromJson fills result,
 * skips every other name, then builds the response, and toJson writes the one key back.
 */
package com.tellarix.networking.models.challenges.challengeDetail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChallengeDetailResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ChallengeDetailResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result")

  private val challengeDetailResultAdapter: JsonAdapter<ChallengeDetailResult> =
      moshi.adapter(ChallengeDetailResult::class.java, emptySet(), "result")

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("ChallengeDetailResponse").append(')') }

  override fun fromJson(reader: JsonReader): ChallengeDetailResponse {
    var result: ChallengeDetailResult? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for result and -1 for any name not in options.
      when (reader.selectName(options)) {
        // A JSON null for result throws here instead of being stored.
        0 -> result = challengeDetailResultAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("result", "result", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If result never appeared, missingProperty throws, so every response that is returned holds a
    // result.
    return ChallengeDetailResponse(
        result = result ?: throw Util.missingProperty("result", "result", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ChallengeDetailResponse?) {
    // A null value is rejected, because this adapter always writes an object.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("result")
    challengeDetailResultAdapter.toJson(writer, value_.result)
    writer.endObject()
  }
}
