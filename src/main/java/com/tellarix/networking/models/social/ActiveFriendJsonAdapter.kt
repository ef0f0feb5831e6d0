/*
 * Converts ActiveFriend objects to and from JSON objects with Moshi. fromJson matches each key
 * against one options table by index and passes the value to a delegate adapter built once in the
 * constructor. Required fields are checked for explicit nulls while reading and for absence after
 * the object closes. toJson writes all fifteen keys in one fixed order through the same delegates.
 */
package com.tellarix.networking.models.social

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ActiveFriendJsonAdapter(moshi: Moshi) : JsonAdapter<ActiveFriend>() {
  /**
   * The position of each name here is the index that selectName returns and that the when branches
   * in fromJson switch on, so adding, removing or reordering a name means renumbering those
   * branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("facebookId", "friendSince",
      "kind", "name", "objectId", "profileImageUrl", "sevenDayAverage", "sevenDayGoal",
      "sevenDayTotal", "dateTotal", "dateGoal", "streak", "username", "youAreWatching", "awards")

  /**
   * One delegate serves every nullable string field; the required strings kind, objectId and
   * username go through stringAdapter instead, so that a null result can be rejected.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "facebookId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "kind")

  /**
   * Uses the boxed Double type so that JSON null can come back as null for the five optional
   * numeric fields.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "sevenDayAverage")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "streak")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "youAreWatching")

  /**
   * Built from the parameterized type List<FriendAward>, so each array element is read and written
   * as a FriendAward.
   */
  private val nullableListOfFriendAwardAdapter: JsonAdapter<List<FriendAward>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FriendAward::class.java),
      emptySet(), "awards")

  @Volatile
  private var constructorRef: Constructor<ActiveFriend>? = null

  /**
   * Capacity 34 is exactly the length of GeneratedJsonAdapter(ActiveFriend): 20 + 1 + 12 + 1
   * characters.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("ActiveFriend").append(')')
  }

  /**
   * Each field starts as null, so after the loop a null means the key never appeared, or for
   * optional fields was JSON null; a repeated key keeps its later value.
   */
  override fun fromJson(reader: JsonReader): ActiveFriend? {
    var facebookId: String? = null
    var friendSince: String? = null
    var kind: String? = null
    var name: String? = null
    var objectId: String? = null
    var profileImageUrl: String? = null
    var sevenDayAverage: Double? = null
    var sevenDayGoal: Double? = null
    var sevenDayTotal: Double? = null
    var dateTotal: Double? = null
    var dateGoal: Double? = null
    var streak: Int? = null
    var username: String? = null
    var youAreWatching: Boolean? = null
    var awards: List<FriendAward>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of a known name in options, or -1 for any other name, which
      // is left unconsumed.
      when (reader.selectName(options)) {
        0 -> facebookId = nullableStringAdapter.fromJson(reader)
        1 -> friendSince = nullableStringAdapter.fromJson(reader)
        // A JSON null for a required field fails here at once, naming the field and the reader's
        // path, instead of waiting for the missing-property check after the loop.
        2 -> kind = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("kind", "kind",
            reader)
        3 -> name = nullableStringAdapter.fromJson(reader)
        4 -> objectId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("objectId",
            "objectId", reader)
        5 -> profileImageUrl = nullableStringAdapter.fromJson(reader)
        6 -> sevenDayAverage = nullableDoubleAdapter.fromJson(reader)
        7 -> sevenDayGoal = nullableDoubleAdapter.fromJson(reader)
        8 -> sevenDayTotal = nullableDoubleAdapter.fromJson(reader)
        9 -> dateTotal = nullableDoubleAdapter.fromJson(reader)
        10 -> dateGoal = nullableDoubleAdapter.fromJson(reader)
        11 -> streak = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("streak", "streak",
            reader)
        12 -> username = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("username",
            "username", reader)
        13 -> youAreWatching = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "youAreWatching", "youAreWatching", reader)
        14 -> awards = nullableListOfFriendAwardAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Drops the unknown key together with its whole value, including any nested object or
          // array, so extra fields do not break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields still null here were absent from the object; the checks run in argument
    // order, so with both kind and streak missing the error names kind.
    return ActiveFriend(
        facebookId = facebookId,
        friendSince = friendSince,
        kind = kind ?: throw Util.missingProperty("kind", "kind", reader),
        name = name,
        objectId = objectId ?: throw Util.missingProperty("objectId", "objectId", reader),
        profileImageUrl = profileImageUrl,
        sevenDayAverage = sevenDayAverage,
        sevenDayGoal = sevenDayGoal,
        sevenDayTotal = sevenDayTotal,
        dateTotal = dateTotal,
        dateGoal = dateGoal,
        streak = streak ?: throw Util.missingProperty("streak", "streak", reader),
        username = username ?: throw Util.missingProperty("username", "username", reader),
        youAreWatching = youAreWatching ?: throw Util.missingProperty("youAreWatching",
            "youAreWatching", reader),
        awards = awards
    )
  }

  /**
   * Every property is written, null or not; whether a null value appears in the output depends on
   * the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: ActiveFriend?) {
    if (value_ == null) {
      // A null ActiveFriend is rejected rather than written as JSON null; callers who need that
      // wrap this adapter with nullSafe.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("facebookId")
    nullableStringAdapter.toJson(writer, value_.facebookId)
    writer.name("friendSince")
    nullableStringAdapter.toJson(writer, value_.friendSince)
    writer.name("kind")
    stringAdapter.toJson(writer, value_.kind)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("objectId")
    stringAdapter.toJson(writer, value_.objectId)
    writer.name("profileImageUrl")
    nullableStringAdapter.toJson(writer, value_.profileImageUrl)
    writer.name("sevenDayAverage")
    nullableDoubleAdapter.toJson(writer, value_.sevenDayAverage)
    writer.name("sevenDayGoal")
    nullableDoubleAdapter.toJson(writer, value_.sevenDayGoal)
    writer.name("sevenDayTotal")
    nullableDoubleAdapter.toJson(writer, value_.sevenDayTotal)
    writer.name("dateTotal")
    nullableDoubleAdapter.toJson(writer, value_.dateTotal)
    writer.name("dateGoal")
    nullableDoubleAdapter.toJson(writer, value_.dateGoal)
    writer.name("streak")
    intAdapter.toJson(writer, value_.streak)
    writer.name("username")
    stringAdapter.toJson(writer, value_.username)
    writer.name("youAreWatching")
    booleanAdapter.toJson(writer, value_.youAreWatching)
    writer.name("awards")
    nullableListOfFriendAwardAdapter.toJson(writer, value_.awards)
    writer.endObject()
  }
}
