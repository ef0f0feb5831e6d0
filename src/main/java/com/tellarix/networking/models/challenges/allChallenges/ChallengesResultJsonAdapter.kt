/*
 * Converts ChallengesResult to and from JSON. fromJson reads each known name into a local slot
 * chosen by its index in options and throws on a null or missing required field. It also records
 * in a bit mask whether the two defaulted fields arrived. When both arrived, it calls the plain
 * constructor; otherwise it calls the default-arguments constructor, which it looks up by
 * reflection once and caches. toJson writes the eleven JSON fields in a fixed order and leaves out
 * the transient flags.
 */
package com.tellarix.networking.models.challenges.allChallenges

import com.tellarix.networking.models.challenges.challengeDetail.ChallengeDetailType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChallengesResultJsonAdapter(moshi: Moshi) : JsonAdapter<ChallengesResult>() {
  /**
   * The order here sets the index that selectName returns (description 0, name 1, teams 2 …
   * joinCode 10), and the branches in fromJson depend on it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("description", "name", "teams",
      "type", "startDate", "endDate", "completedOn", "icon", "id", "participantCount", "joinCode")

  /**
   * Shared by the non-null String fields description, name and id.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "description")

  private val listOfChallengesTeamAdapter: JsonAdapter<List<ChallengesTeam>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ChallengesTeam::class.java),
      emptySet(), "teams")

  private val challengeDetailTypeAdapter: JsonAdapter<ChallengeDetailType> =
      moshi.adapter(ChallengeDetailType::class.java, emptySet(), "type")

  private val parseDateAdapter: JsonAdapter<ParseDate> = moshi.adapter(ParseDate::class.java,
      emptySet(), "startDate")

  /**
   * Same ParseDate type as parseDateAdapter but allowed to yield null; shared by endDate and
   * completedOn.
   */
  private val nullableParseDateAdapter: JsonAdapter<ParseDate?> =
      moshi.adapter(ParseDate::class.java, emptySet(), "endDate")

  /**
   * Shared by icon and joinCode, both of which may be null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "icon")

  /**
   * javaObjectType gives the boxed Integer type, so a JSON null can be read into Int?.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "participantCount")

  @Volatile
  private var constructorRef: Constructor<ChallengesResult>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ChallengesResult").append(')')
  }

  /**
   * A name that appears twice overwrites its slot, so the last value wins.
   */
  override fun fromJson(reader: JsonReader): ChallengesResult {
    var result0: String? = null
    var result1: String? = null
    var result2: List<ChallengesTeam>? = null
    var result3: ChallengeDetailType? = null
    var result4: ParseDate? = null
    var result5: ParseDate? = null
    var result6: ParseDate? = null
    var result7: String? = null
    var result8: String? = null
    var result9: Int? = null
    var result10: String? = null
    // All bits start set, and a bit is cleared only when a defaulted property was read. A bit
    // still set tells the default-arguments constructor to use the Kotlin default. Bits 11 and 12,
    // the transient flags, are never cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Bit positions match constructor parameter positions: teams is parameter 2 (0x4) and
      // participantCount is parameter 9 (0x200).
      when (reader.selectName(options)) {
        0 -> {
            result0 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
                "description", reader)
        }
        1 -> {
            result1 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                reader)
        }
        2 -> {
            result2 = listOfChallengesTeamAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("teams", "teams", reader)
          // Clear the bit of a property that was present
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
            result3 = challengeDetailTypeAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("type", "type", reader)
        }
        4 -> {
            result4 = parseDateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startDate",
                "startDate", reader)
        }
        // endDate, completedOn and icon have no Kotlin default, so they need no mask bit; an
        // absent name leaves the slot null.
        5 -> result5 = nullableParseDateAdapter.fromJson(reader)
        6 -> result6 = nullableParseDateAdapter.fromJson(reader)
        7 -> result7 = nullableStringAdapter.fromJson(reader)
        8 -> {
            result8 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                reader)
        }
        // The bit is cleared even when the value is JSON null, so an explicit null stays null
        // instead of becoming the default 0.
        9 -> {
            result9 = nullableIntAdapter.fromJson(reader)
          // Clear the bit of a property that was present
          mask0 = mask0 and 0x200.inv()
        }
        10 -> result10 = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // Try the all args constructor first
    if (mask0 == 0x204.inv()) {
      return ChallengesResult(
        description = result0 ?: throw Util.missingProperty("description", "description", reader),
        name = result1 ?: throw Util.missingProperty("name", "name", reader),
        teams = result2!!,
        type = result3 ?: throw Util.missingProperty("type", "type", reader),
        startDate = result4 ?: throw Util.missingProperty("startDate", "startDate", reader),
        endDate = result5,
        completedOn = result6,
        icon = result7,
        id = result8 ?: throw Util.missingProperty("id", "id", reader),
        participantCount = result9,
        joinCode = result10
      )
    }

    // Looks up the synthetic constructor that takes all 13 parameters, then an int mask and the
    // marker.
    val constructor = constructorRef
        ?: ChallengesResult::class.java.getDeclaredConstructor(String::class.java,
    String::class.java, List::class.java, ChallengeDetailType::class.java, ParseDate::class.java,
    ParseDate::class.java, ParseDate::class.java, String::class.java, String::class.java,
    Int::class.javaObjectType, String::class.java, Boolean::class.javaPrimitiveType,
    Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }

    // Each absent defaulted field is passed as null with its bit still set, so the constructor
    // uses its Kotlin default. For example, JSON with no teams gives mask0 = 0x200.inv(); bit 2
    // stays set, and teams becomes emptyList().
    return constructor.newInstance(
        result0 ?: throw Util.missingProperty("description", "description", reader),
        result1 ?: throw Util.missingProperty("name", "name", reader),
        result2,
        result3 ?: throw Util.missingProperty("type", "type", reader),
        result4 ?: throw Util.missingProperty("startDate", "startDate", reader),
        result5,
        result6,
        result7,
        result8 ?: throw Util.missingProperty("id", "id", reader),
        result9,
        result10,
        // Default parameter values for the missing properties
        false, // isUserInChallenge
        false, // isChallengeJoinable
        mask0, // mask0
        null // DefaultConstructorMarker
    )
  }

  /**
   * Writes names in the same order as options; isUserInChallenge and isChallengeJoinable are never
   * written, so a round trip resets them to false.
   */
  override fun toJson(writer: JsonWriter, value_: ChallengesResult?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("teams")
    listOfChallengesTeamAdapter.toJson(writer, value_.teams)
    writer.name("type")
    challengeDetailTypeAdapter.toJson(writer, value_.type)
    writer.name("startDate")
    parseDateAdapter.toJson(writer, value_.startDate)
    writer.name("endDate")
    nullableParseDateAdapter.toJson(writer, value_.endDate)
    writer.name("completedOn")
    nullableParseDateAdapter.toJson(writer, value_.completedOn)
    writer.name("icon")
    nullableStringAdapter.toJson(writer, value_.icon)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("participantCount")
    nullableIntAdapter.toJson(writer, value_.participantCount)
    writer.name("joinCode")
    nullableStringAdapter.toJson(writer, value_.joinCode)
    writer.endObject()
  }
}
