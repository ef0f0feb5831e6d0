/*
 * Reads and writes FriendRequestBody as a JSON object with the keys user and friend. fromJson
 * matches keys by index, fills nullable locals, skips unknown keys, and throws if either field is
 * null or absent. toJson writes both keys in a fixed order.
 */
package com.tellarix.networking.models.social

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FriendRequestBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FriendRequestBody>() {
  /**
   * Index 0 is user and index 1 is friend, matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("user", "friend")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "user")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "friend")

  /**
   * 39 is 21 prefix characters, plus 17 for the class name, plus 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("FriendRequestBody").append(')') }

  override fun fromJson(reader: JsonReader): FriendRequestBody {
    var user: String? = null
    var friend: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> user = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user", "user",
            reader)
        1 -> friend = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("friend",
            "friend", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // At this point every key has been read, so a missing user or friend throws missingProperty
    // with the reader's path.
    reader.endObject()
    return FriendRequestBody(
        user = user ?: throw Util.missingProperty("user", "user", reader),
        friend = friend ?: throw Util.missingProperty("friend", "friend", reader)
    )
  }

  /**
   * A null value is rejected instead of being written as JSON null, so callers need nullSafe to
   * write nulls.
   */
  override fun toJson(writer: JsonWriter, value_: FriendRequestBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("user")
    stringAdapter.toJson(writer, value_.user)
    writer.name("friend")
    booleanAdapter.toJson(writer, value_.friend)
    writer.endObject()
  }
}
