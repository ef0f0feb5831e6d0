/*
 * Converts FriendsListResponse to and from a JSON object whose only known key is friends. The list
 * is delegated to a Moshi adapter built for List<ActiveFriendShort>, so each element goes through
 * ActiveFriendShort's own adapter.
 */
package com.tellarix.networking.models.social

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * JsonAdapter for [FriendsListResponse].
 */
public class FriendsListResponseJsonAdapter(moshi: Moshi) : JsonAdapter<FriendsListResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("friends")

  /**
   * A parameterized List type is required so that Moshi knows the element class when it builds the
   * list adapter.
   */
  private val nullableListOfActiveFriendShortAdapter: JsonAdapter<List<ActiveFriendShort>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ActiveFriendShort::class.java),
      emptySet(), "friends")

  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("FriendsListResponse").append(')') 
  }

  public override fun fromJson(reader: JsonReader): FriendsListResponse {
    // This stays null unless a friends key is read.
    var friends: List<ActiveFriendShort>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 matches "friends"; -1 marks any unrecognized name, whose value is skipped instead
      // of failing the parse.
      when (reader.selectName(options)) {
        0 -> friends = nullableListOfActiveFriendShortAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FriendsListResponse(
        friends = friends
    )
  }

  public override fun toJson(writer: JsonWriter, value_: FriendsListResponse?) {
    // A null response is rejected; callers that need to write null must wrap this adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("friends")
    nullableListOfActiveFriendShortAdapter.toJson(writer, value_.friends)
    writer.endObject()
  }
}
