/*
 * Converts GetFriendRequestsResult to and from a JSON object with "incomingPending" and
 * "outgoingPending" arrays. Both keys share one list adapter because they have the same element
 * type, and each element goes to the adapter Moshi holds for PendingFriendRequestShort. Reading
 * accepts the two keys in any order and leaves either list null when it is missing. Writing always
 * emits incoming before outgoing.
 */
package com.tellarix.networking.models.social

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress("unused")
class GetFriendRequestsResultJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetFriendRequestsResult>() {
  /**
   * The indices follow this order: 0 selects incomingPending and 1 selects outgoingPending.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("incomingPending",
      "outgoingPending")

  /**
   * Types.newParameterizedType builds the full List<PendingFriendRequestShort> type. This lets
   * Moshi return a list adapter that decodes each element as PendingFriendRequestShort rather than
   * as an untyped value.
   */
  private val nullableListOfPendingFriendRequestShortAdapter:
      JsonAdapter<List<PendingFriendRequestShort>?> =
      moshi.adapter<List<PendingFriendRequestShort>?>(Types.newParameterizedType(List::class.java,
      PendingFriendRequestShort::class.java), emptySet(), "incomingPending")

  /**
   * 45 = 21 characters of "GeneratedJsonAdapter(" + 23 for the type name + 1 for ')'.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("GetFriendRequestsResult").append(')')
    }

  override fun fromJson(reader: JsonReader): GetFriendRequestsResult {
    reader.beginObject()
    var incomingPending: List<PendingFriendRequestShort>? = null
    var outgoingPending: List<PendingFriendRequestShort>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An empty array gives an empty list, which stays distinct from the null produced by a
        // missing or null key.
        0 -> incomingPending =
            nullableListOfPendingFriendRequestShortAdapter.fromJson(reader)
        1 -> outgoingPending =
            nullableListOfPendingFriendRequestShortAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetFriendRequestsResult(
        incomingPending = incomingPending,
        outgoingPending = outgoingPending,
    )
  }

  override fun toJson(writer: JsonWriter, value_: GetFriendRequestsResult?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("incomingPending")
    nullableListOfPendingFriendRequestShortAdapter.toJson(writer, value_.incomingPending)
    writer.name("outgoingPending")
    nullableListOfPendingFriendRequestShortAdapter.toJson(writer, value_.outgoingPending)
    writer.endObject()
  }
}
