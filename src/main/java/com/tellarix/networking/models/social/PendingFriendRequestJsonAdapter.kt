/*
 * Converts PendingFriendRequest objects to and from JSON objects with Moshi. Three child adapters,
 * for nullable strings, non-null strings and booleans, are built once and shared across fields of
 * the same type. fromJson reads names in any order into nullable locals and checks the four
 * required fields before calling the constructor. toJson writes all eight names in the same order
 * as the options table.
 */
package com.tellarix.networking.models.social

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PendingFriendRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PendingFriendRequest>() {
  /**
   * Indexes 0 to 7 here line up with the when branches in fromJson, so the two must change
   * together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("email", "facebookId", "kind",
      "name", "objectId", "profileImageUrl", "username", "youAreWatching")

  /**
   * Shared by email, facebookId, name and profileImageUrl, each of which may be absent or null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "email")

  /**
   * Shared by kind, objectId and username, each checked for null after reading.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "kind")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "youAreWatching")

  /**
   * Capacity 42 is 21 for the prefix, 20 for the type name and 1 for the closing paren.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("PendingFriendRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): PendingFriendRequest {
    var email: String? = null
    var facebookId: String? = null
    var kind: String? = null
    var name: String? = null
    var objectId: String? = null
    var profileImageUrl: String? = null
    var username: String? = null
    // Boxed as Boolean? so that a missing youAreWatching can be told apart from false.
    var youAreWatching: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Given {"kind":"k","objectId":"o","username":"u","youAreWatching":true,"x":0}, the first
      // four names hit branches 2, 4, 6 and 7, x gives -1 and is skipped, and the four nullable
      // fields stay null.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          email = nullableStringAdapter.fromJson(reader)
        }
        1 -> {
          facebookId = nullableStringAdapter.fromJson(reader)
        }
        2 -> {
          kind = stringAdapter.fromJson(reader)
          // A present but null kind fails at once; objectId, username and youAreWatching below
          // follow the same rule.
          if (kind == null) {
            throw Util.unexpectedNull("kind", "kind", reader)
          }
        }
        3 -> {
          name = nullableStringAdapter.fromJson(reader)
        }
        4 -> {
          objectId = stringAdapter.fromJson(reader)
          if (objectId == null) {
            throw Util.unexpectedNull("objectId", "objectId", reader)
          }
        }
        5 -> {
          profileImageUrl = nullableStringAdapter.fromJson(reader)
        }
        6 -> {
          username = stringAdapter.fromJson(reader)
          if (username == null) {
            throw Util.unexpectedNull("username", "username", reader)
          }
        }
        7 -> {
          youAreWatching = booleanAdapter.fromJson(reader)
          if (youAreWatching == null) {
            throw Util.unexpectedNull("youAreWatching", "youAreWatching", reader)
          }
        }
      }
    }
    reader.endObject()
    // A required name that never appeared is still null here and throws missingProperty, so the
    // JSON {"kind":"k","objectId":"o","username":"u"} fails on youAreWatching.
    return PendingFriendRequest(
        email = email,
        facebookId = facebookId,
        kind = kind ?: throw Util.missingProperty("kind", "kind", reader),
        name = name,
        objectId = objectId ?: throw Util.missingProperty("objectId", "objectId", reader),
        profileImageUrl = profileImageUrl,
        username = username ?: throw Util.missingProperty("username", "username", reader),
        youAreWatching = youAreWatching ?: throw Util.missingProperty("youAreWatching",
            "youAreWatching", reader)
    )
  }

  /**
   * Required fields go through the non-null adapters and optional ones through
   * nullableStringAdapter, matching the split used when reading.
   */
  override fun toJson(writer: JsonWriter, value: PendingFriendRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    nullableStringAdapter.toJson(writer, value.email)
    writer.name("facebookId")
    nullableStringAdapter.toJson(writer, value.facebookId)
    writer.name("kind")
    stringAdapter.toJson(writer, value.kind)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("objectId")
    stringAdapter.toJson(writer, value.objectId)
    writer.name("profileImageUrl")
    nullableStringAdapter.toJson(writer, value.profileImageUrl)
    writer.name("username")
    stringAdapter.toJson(writer, value.username)
    writer.name("youAreWatching")
    booleanAdapter.toJson(writer, value.youAreWatching)
    writer.endObject()
  }
}
