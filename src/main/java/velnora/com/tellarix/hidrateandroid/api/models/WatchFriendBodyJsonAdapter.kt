/*
 * Reads and writes WatchFriendBody as a JSON object with a single user key, handing the value to
 * Moshi's String adapter. Because user has no default, no bitmask or reflective constructor is
 * needed.
 */
package velnora.com.tellarix.hidrateandroid.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WatchFriendBodyJsonAdapter(moshi: Moshi) : JsonAdapter<WatchFriendBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("user")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "user")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("WatchFriendBody").append(')') }

  override fun fromJson(reader: JsonReader): WatchFriendBody {
    var user: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for user throws unexpectedNull at once; a repeated key overwrites, so
        // the last value wins.
        0 -> user = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user", "user",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing user key throws missingProperty; unknown keys were skipped above, so
    // {"user":"a","x":1} yields user "a".
    return WatchFriendBody(
        user = user ?: throw Util.missingProperty("user", "user", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: WatchFriendBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("user")
    stringAdapter.toJson(writer, value_.user)
    writer.endObject()
  }
}
