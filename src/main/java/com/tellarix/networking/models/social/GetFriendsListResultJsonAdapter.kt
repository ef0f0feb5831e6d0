/*
 * Reads and writes the object whose one "result" key holds a FriendsListResponse, passing the
 * nested value to Moshi's adapter for that type. Extra keys are skipped, and a missing key gives a
 * null result. Writing always emits the "result" name before the value.
 */
package com.tellarix.networking.models.social

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused")
class GetFriendsListResultJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetFriendsListResult>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result")

  private val nullableFriendsListResponseAdapter: JsonAdapter<FriendsListResponse?> =
      moshi.adapter<FriendsListResponse?>(FriendsListResponse::class.java, emptySet(),
      "result")

  /**
   * 42 = 21 characters of "GeneratedJsonAdapter(" + 20 for "GetFriendsListResult" + 1 for ')'.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("GetFriendsListResult").append(')')
    }

  override fun fromJson(reader: JsonReader): GetFriendsListResult {
    reader.beginObject()
    var result: FriendsListResponse? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If "result" appears more than once, the later value replaces the earlier one.
        0 -> result = nullableFriendsListResponseAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetFriendsListResult(
        result = result,
    )
  }

  override fun toJson(writer: JsonWriter, value_: GetFriendsListResult?) {
    // Callers that need to write a null value must wrap this adapter with nullSafe(), because a
    // null object is rejected here.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    nullableFriendsListResponseAdapter.toJson(writer, value_.result)
    writer.endObject()
  }
}
