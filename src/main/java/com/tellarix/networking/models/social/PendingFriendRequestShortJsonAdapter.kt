/*
 * Reads and writes PendingFriendRequestShort as a JSON object with Moshi. fromJson matches each
 * key against a fixed name list and reads all five values through one shared nullable String
 * adapter. It builds the model once the object closes. toJson writes the same five keys in the
 * same order.
 */
package com.tellarix.networking.models.social

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PendingFriendRequestShortJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PendingFriendRequestShort>() {
  /**
   * Order matters: selectName returns the position in this list, so 0 is objectId and 4 is
   * profileImageUrl, matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("objectId", "friendId",
      "username", "name", "profileImageUrl")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
      "objectId")

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("PendingFriendRequestShort").append(')') }

  override fun fromJson(reader: JsonReader): PendingFriendRequestShort {
    var objectId: String? = null
    var friendId: String? = null
    var username: String? = null
    var name: String? = null
    var profileImageUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> objectId = this.nullableStringAdapter.fromJson(reader)
        1 -> friendId = this.nullableStringAdapter.fromJson(reader)
        2 -> username = this.nullableStringAdapter.fromJson(reader)
        3 -> name = this.nullableStringAdapter.fromJson(reader)
        4 -> profileImageUrl = this.nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Keys absent from the input stay null, so an empty object {} yields a model with all five
    // fields null.
    return PendingFriendRequestShort(
        objectId = objectId,
        friendId = friendId,
        username = username,
        name = name,
        profileImageUrl = profileImageUrl
    )
  }

  override fun toJson(writer: JsonWriter, value_: PendingFriendRequestShort?) {
    if (value_ == null) {
      // A null value is rejected here instead of being written as JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written even when its value is null; whether a null pair appears in the output
    // depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("objectId")
    this.nullableStringAdapter.toJson(writer, value_.objectId)
    writer.name("friendId")
    this.nullableStringAdapter.toJson(writer, value_.friendId)
    writer.name("username")
    this.nullableStringAdapter.toJson(writer, value_.username)
    writer.name("name")
    this.nullableStringAdapter.toJson(writer, value_.name)
    writer.name("profileImageUrl")
    this.nullableStringAdapter.toJson(writer, value_.profileImageUrl)
    writer.endObject()
  }
}
