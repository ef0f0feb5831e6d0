/*
 * Reads and writes ActiveFriendShort (one row of getfriendslist) as a JSON object with Moshi.
 * objectId is required; every other key may be absent or null. An absent youAreWatching keeps the
 * model's default.
 */
package com.tellarix.networking.models.social

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ActiveFriendShortJsonAdapter(moshi: Moshi) : JsonAdapter<ActiveFriendShort>() {
  /**
   * selectName returns the position in this list, matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("objectId", "name", "username",
      "profileImageUrl", "friendSince", "sevenDayAverage", "dateGoal", "dateTotal", "dayDate",
      "youAreWatching")

  /**
   * Used only for objectId, so a JSON null there throws instead of yielding null.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "objectId")

  /**
   * Shared by name, username, profileImageUrl, friendSince and dayDate; friendSince and dayDate
   * stay raw strings and are not parsed as dates.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  /**
   * javaObjectType asks for the boxed Double, so a JSON null maps to null instead of failing as a
   * primitive would; it serves sevenDayAverage, dateGoal and dateTotal.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "sevenDayAverage")

  /**
   * The boxed Boolean gives youAreWatching the same null handling.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "youAreWatching")

  /**
   * 39 is the exact length: 21 for "GeneratedJsonAdapter(", 17 for "ActiveFriendShort", 1 for the
   * bracket.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("ActiveFriendShort").append(')')
  }

  override fun fromJson(reader: JsonReader): ActiveFriendShort {
    var objectId: String? = null
    var name: String? = null
    var username: String? = null
    var profileImageUrl: String? = null
    var friendSince: String? = null
    var sevenDayAverage: Double? = null
    var dateGoal: Double? = null
    var dateTotal: Double? = null
    var dayDate: String? = null
    var youAreWatching: Boolean? = null
    // This flag is what separates an explicit null from an absent key. {"youAreWatching": null}
    // sets the property to null. With the key left out, the flag stays false and the property
    // keeps the value it had after construction.
    var youAreWatchingSet = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> objectId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("objectId",
            "objectId", reader)
        // For the nullable fields, an absent key and a JSON null end the same way, with the
        // constructor receiving null.
        1 -> name = nullableStringAdapter.fromJson(reader)
        2 -> username = nullableStringAdapter.fromJson(reader)
        3 -> profileImageUrl = nullableStringAdapter.fromJson(reader)
        4 -> friendSince = nullableStringAdapter.fromJson(reader)
        // A JSON number such as 4.5 becomes 4.5, and null stays null.
        5 -> sevenDayAverage = nullableDoubleAdapter.fromJson(reader)
        6 -> dateGoal = nullableDoubleAdapter.fromJson(reader)
        7 -> dateTotal = nullableDoubleAdapter.fromJson(reader)
        8 -> dayDate = nullableStringAdapter.fromJson(reader)
        // The flag is set even when the value read is null, so a present null still overwrites the
        // default.
        9 -> {
          youAreWatching = nullableBooleanAdapter.fromJson(reader)
          youAreWatchingSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys from the friends list are consumed with their values and ignored.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // youAreWatching is not a constructor argument here, so it is assigned afterwards; that needs
    // it to be a mutable property.
    val friend = ActiveFriendShort(
        objectId = objectId ?: throw Util.missingProperty("objectId", "objectId", reader),
        name = name,
        username = username,
        profileImageUrl = profileImageUrl,
        friendSince = friendSince,
        sevenDayAverage = sevenDayAverage,
        dateGoal = dateGoal,
        dateTotal = dateTotal,
        dayDate = dayDate
    )
    // Assigning only when the key was present leaves the constructor's value untouched for objects
    // that omit it.
    if (youAreWatchingSet) friend.youAreWatching = youAreWatching
    return friend
  }

  /**
   * toJson names all ten keys in the options order, youAreWatching included, so the written object
   * carries the watching state that fromJson can read back.
   */
  override fun toJson(writer: JsonWriter, value_: ActiveFriendShort?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("objectId")
    stringAdapter.toJson(writer, value_.objectId)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("username")
    nullableStringAdapter.toJson(writer, value_.username)
    writer.name("profileImageUrl")
    nullableStringAdapter.toJson(writer, value_.profileImageUrl)
    writer.name("friendSince")
    nullableStringAdapter.toJson(writer, value_.friendSince)
    writer.name("sevenDayAverage")
    nullableDoubleAdapter.toJson(writer, value_.sevenDayAverage)
    writer.name("dateGoal")
    nullableDoubleAdapter.toJson(writer, value_.dateGoal)
    writer.name("dateTotal")
    nullableDoubleAdapter.toJson(writer, value_.dateTotal)
    writer.name("dayDate")
    nullableStringAdapter.toJson(writer, value_.dayDate)
    writer.name("youAreWatching")
    nullableBooleanAdapter.toJson(writer, value_.youAreWatching)
    writer.endObject()
  }
}
