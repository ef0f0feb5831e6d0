/*
 * Converts GetMyFriendsResult objects to and from JSON with Moshi, using child adapters fetched
 * once from the Moshi instance at construction. Reading matches each name against a fixed options
 * table, keeps each decoded value in a local, and builds the result only after the object ends.
 * Writing emits all six names in a fixed order. Only self is required, and one list adapter serves
 * both incomingPending and outgoingPending.
 */
package com.tellarix.networking.models.social

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GetMyFriendsResultJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetMyFriendsResult>() {
  /**
   * The order of these names sets the index selectName returns, and the branches in fromJson rely
   * on it, so inserting a name here shifts every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("active", "date", "incomingPending"
      , "trophies", "outgoingPending", "self")

  private val nullableListOfActiveFriendAdapter: JsonAdapter<List<ActiveFriend>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ActiveFriend::class.java),
      emptySet(), "active")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "date")

  private val nullableListOfPendingFriendRequestAdapter: JsonAdapter<List<PendingFriendRequest>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PendingFriendRequest::class.java),
      emptySet(), "incomingPending")

  private val nullableListOfTrophyAdapter: JsonAdapter<List<Trophy>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Trophy::class.java), emptySet(),
      "trophies")

  /**
   * Typed as non-null, yet fromJson still checks its result, so a JSON null for self is rejected
   * rather than stored.
   */
  private val activeFriendAdapter: JsonAdapter<ActiveFriend> = moshi.adapter(ActiveFriend::class.java,
      emptySet(), "self")

  /**
   * Capacity 40 is the exact length: 21 for the prefix, 18 for the type name, 1 for the closing
   * paren.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("GetMyFriendsResult").append(')')
  }

  override fun fromJson(reader: JsonReader): GetMyFriendsResult {
    var active: List<ActiveFriend>? = null
    var date: String? = null
    var incomingPending: List<PendingFriendRequest>? = null
    var trophies: List<Trophy>? = null
    var outgoingPending: List<PendingFriendRequest>? = null
    var self: ActiveFriend? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // An unmatched name gives -1 and is skipped with its value, so {"self":{...},"extra":1}
      // reads self and ignores extra; a repeated name overwrites the earlier value.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          active = nullableListOfActiveFriendAdapter.fromJson(reader)
        }
        1 -> {
          date = nullableStringAdapter.fromJson(reader)
        }
        2 -> {
          incomingPending = nullableListOfPendingFriendRequestAdapter.fromJson(reader)
        }
        3 -> {
          trophies = nullableListOfTrophyAdapter.fromJson(reader)
        }
        4 -> {
          outgoingPending = nullableListOfPendingFriendRequestAdapter.fromJson(reader)
        }
        5 -> {
          self = activeFriendAdapter.fromJson(reader)
          // A self that is present but null fails here with unexpectedNull, while an absent self
          // fails after endObject with missingProperty.
          if (self == null) {
            throw Util.unexpectedNull("self", "self", reader)
          }
        }
      }
    }
    reader.endObject()
    return GetMyFriendsResult(
        active = active,
        date = date,
        incomingPending = incomingPending,
        trophies = trophies,
        outgoingPending = outgoingPending,
        self = self ?: throw Util.missingProperty("self", "self", reader)
    )
  }

  /**
   * Every name is written even when its field is null; the nullable fields are passed to their
   * adapters as null.
   */
  override fun toJson(writer: JsonWriter, value: GetMyFriendsResult?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("active")
    nullableListOfActiveFriendAdapter.toJson(writer, value.active)
    writer.name("date")
    nullableStringAdapter.toJson(writer, value.date)
    writer.name("incomingPending")
    nullableListOfPendingFriendRequestAdapter.toJson(writer, value.incomingPending)
    writer.name("trophies")
    nullableListOfTrophyAdapter.toJson(writer, value.trophies)
    writer.name("outgoingPending")
    nullableListOfPendingFriendRequestAdapter.toJson(writer, value.outgoingPending)
    writer.name("self")
    activeFriendAdapter.toJson(writer, value.self)
    writer.endObject()
  }
}
