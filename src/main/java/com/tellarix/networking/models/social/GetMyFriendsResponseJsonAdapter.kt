/*
 * Reads and writes GetMyFriendsResponse, whose only field sits in JSON under the key result.
 * fromJson hands that value to the GetMyFriendsResult adapter, skips any other key, and throws if
 * result is null or absent. toJson writes the single key back.
 */
package com.tellarix.networking.models.social

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetMyFriendsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetMyFriendsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result")

  private val getMyFriendsResultAdapter: JsonAdapter<GetMyFriendsResult> =
      moshi.adapter(GetMyFriendsResult::class.java, emptySet(), "getMyFriendsResult")

  /**
   * 42 is 21 prefix characters, plus 20 for the class name, plus 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("GetMyFriendsResponse").append(')') }

  override fun fromJson(reader: JsonReader): GetMyFriendsResponse {
    var getMyFriendsResult: GetMyFriendsResult? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Errors report both the Kotlin property name and the JSON key, because the two differ.
        0 -> getMyFriendsResult = getMyFriendsResultAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("getMyFriendsResult", "result", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetMyFriendsResponse(
        getMyFriendsResult = getMyFriendsResult ?: throw
            Util.missingProperty("getMyFriendsResult", "result", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GetMyFriendsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // The JSON key is written rather than the property name, so the output reads back through
    // fromJson.
    writer.name("result")
    getMyFriendsResultAdapter.toJson(writer, value_.getMyFriendsResult)
    writer.endObject()
  }
}
