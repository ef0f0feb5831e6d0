/*
 * Converts between JSON objects and DayResponseMoshiObject with Moshi, using one sub-adapter per
 * value type. fromJson matches each key against a fixed option list, stores the value in a local
 * and clears that key's bit in a mask. Once the object ends, the mask decides between the plain
 * constructor and a Kotlin defaults constructor that is found by reflection and cached in
 * constructorRef. toJson writes all 22 keys back in the same order. The option indices, the mask
 * bits and the constructor's parameter order must stay in step.
 */
package velnora.com.tellarix.hidrateandroid.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DayResponseMoshiObjectJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DayResponseMoshiObject>() {
  /**
   * Index i in this list is both the branch number in fromJson and bit 1 shl i in its mask, so
   * adding, removing or reordering a key means changing the branches, the bits and the constructor
   * parameter lists together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("objectId", "createdAt", "updatedAt",
      "pushesSent", "altitude", "steps", "user", "rank", "recommendedGoal", "date", "locationUsed",
      "humidity", "goal", "temperature", "location", "totalAmount", "totalBottleAmount",
      "totalVolumeAmount", "hydrationScore", "goalLog", "hourlyGoals", "lastCalculated")

  /**
   * Properties of the same type share one adapter: objectId, createdAt, updatedAt and date all use
   * this one, and the name passed is just the first of them.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "objectId")

  /**
   * javaObjectType requests the boxed Integer, so a JSON null reads as null instead of failing;
   * the Float adapter works the same way.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "pushesSent")

  private val nullableParsePointerObjectAdapter: JsonAdapter<ParsePointerObject?> =
      moshi.adapter(ParsePointerObject::class.java, emptySet(), "user")

  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "recommendedGoal")

  /**
   * Boolean::class.java is the primitive type, matching the non-null locationUsed property.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "locationUsed")

  private val nullableHydrationScoreRequestObjectAdapter:
      JsonAdapter<HydrationScoreRequestObject?> =
      moshi.adapter(HydrationScoreRequestObject::class.java, emptySet(), "hydrationScore")

  private val nullableGoalLogAdapter: JsonAdapter<GoalLog?> = moshi.adapter(GoalLog::class.java,
      emptySet(), "goalLog")

  private val nullableHourlyGoalsAdapter: JsonAdapter<HourlyGoals?> =
      moshi.adapter(HourlyGoals::class.java, emptySet(), "hourlyGoals")

  private val nullableParseDateObjectAdapter: JsonAdapter<ParseDateObject?> =
      moshi.adapter(ParseDateObject::class.java, emptySet(), "lastCalculated")

  @Volatile
  private var constructorRef: Constructor<DayResponseMoshiObject>? = null

  /**
   * Capacity 44 is the exact length: 21 for the prefix, 22 for the class name, 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("DayResponseMoshiObject").append(')')
  }

  /**
   * Keys may arrive in any order, and a repeated key overwrites the earlier value. An explicit
   * JSON null for a nullable key still clears that key's bit, so the property gets null rather
   * than its declared default.
   */
  override fun fromJson(reader: JsonReader): DayResponseMoshiObject {
    var objectId: String? = null
    var createdAt: String? = null
    var updatedAt: String? = null
    var pushesSent: Int? = null
    var altitude: Int? = null
    var steps: Int? = null
    var user: ParsePointerObject? = null
    var rank: Int? = null
    var recommendedGoal: Float? = null
    var date: String? = null
    // The false here only initialises the local; if the key never appears its bit stays set and
    // the constructor's own default is used instead.
    var locationUsed: Boolean? = false
    var humidity: Int? = null
    var goal: Float? = null
    var temperature: Float? = null
    var location: ParsePointerObject? = null
    var totalAmount: Int? = null
    var totalBottleAmount: Int? = null
    var totalVolumeAmount: Int? = null
    var hydrationScore: HydrationScoreRequestObject? = null
    var goalLog: GoalLog? = null
    var hourlyGoals: HourlyGoals? = null
    var lastCalculated: ParseDateObject? = null
    // -1 sets all 32 bits; any set bit among the low 22 marks a property that was not read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          objectId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          createdAt = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          updatedAt = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          pushesSent = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          altitude = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 16.inv()
        }
        5 -> {
          steps = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 32.inv()
        }
        6 -> {
          user = nullableParsePointerObjectAdapter.fromJson(reader)
          mask0 = mask0 and 64.inv()
        }
        7 -> {
          rank = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 128.inv()
        }
        8 -> {
          recommendedGoal = nullableFloatAdapter.fromJson(reader)
          mask0 = mask0 and 256.inv()
        }
        9 -> {
          date = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 512.inv()
        }
        10 -> {
          // A JSON null here throws a JsonDataException naming locationUsed instead of storing
          // null, since the property is non-null.
          locationUsed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("locationUsed",
              "locationUsed", reader)
          mask0 = mask0 and 1024.inv()
        }
        11 -> {
          humidity = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 2048.inv()
        }
        12 -> {
          goal = nullableFloatAdapter.fromJson(reader)
          mask0 = mask0 and 4096.inv()
        }
        13 -> {
          temperature = nullableFloatAdapter.fromJson(reader)
          mask0 = mask0 and 8192.inv()
        }
        14 -> {
          location = nullableParsePointerObjectAdapter.fromJson(reader)
          mask0 = mask0 and 16384.inv()
        }
        15 -> {
          totalAmount = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 32768.inv()
        }
        16 -> {
          totalBottleAmount = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 65536.inv()
        }
        17 -> {
          totalVolumeAmount = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 131072.inv()
        }
        18 -> {
          hydrationScore = nullableHydrationScoreRequestObjectAdapter.fromJson(reader)
          mask0 = mask0 and 262144.inv()
        }
        19 -> {
          goalLog = nullableGoalLogAdapter.fromJson(reader)
          mask0 = mask0 and 524288.inv()
        }
        20 -> {
          hourlyGoals = nullableHourlyGoalsAdapter.fromJson(reader)
          mask0 = mask0 and 1048576.inv()
        }
        21 -> {
          lastCalculated = nullableParseDateObjectAdapter.fromJson(reader)
          mask0 = mask0 and 2097152.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value leaves the reader on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffc00000 has the top 10 bits set and the low 22 clear, which happens only after every key
    // has been read. Example: JSON with only objectId and date gives -1 and not 1 and not 512 =
    // 0xfffffdfe, which differs from 0xffc00000, so the reflective path runs.
    if (mask0 == 0xffc00000.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return DayResponseMoshiObject(
        objectId = objectId,
        createdAt = createdAt,
        updatedAt = updatedAt,
        pushesSent = pushesSent,
        altitude = altitude,
        steps = steps,
        user = user,
        rank = rank,
        recommendedGoal = recommendedGoal,
        date = date,
        locationUsed = locationUsed!!,
        humidity = humidity,
        goal = goal,
        temperature = temperature,
        location = location,
        totalAmount = totalAmount,
        totalBottleAmount = totalBottleAmount,
        totalVolumeAmount = totalVolumeAmount,
        hydrationScore = hydrationScore,
        goalLog = goalLog,
        hourlyGoals = hourlyGoals,
        lastCalculated = lastCalculated
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          DayResponseMoshiObject::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
          Int::class.javaObjectType, ParsePointerObject::class.java, Int::class.javaObjectType,
          Float::class.javaObjectType, String::class.java, Boolean::class.java, Int::class.javaObjectType,
          Float::class.javaObjectType, Float::class.javaObjectType, ParsePointerObject::class.java,
          Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
          HydrationScoreRequestObject::class.java, GoalLog::class.java, HourlyGoals::class.java,
          ParseDateObject::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // Stored so that later calls skip the reflective lookup.
        this.constructorRef = it
      }
      // The 22 values go first in declaration order. Then comes mask0, whose set bits tell the
      // synthetic constructor which parameters to fill from their defaults, and then null for the
      // marker. These arguments must match the parameter types looked up above, including
      // primitive boolean and the trailing int.
      return localConstructor.newInstance(
        objectId,
        createdAt,
        updatedAt,
        pushesSent,
        altitude,
        steps,
        user,
        rank,
        recommendedGoal,
        date,
        locationUsed,
        humidity,
        goal,
        temperature,
        location,
        totalAmount,
        totalBottleAmount,
        totalVolumeAmount,
        hydrationScore,
        goalLog,
        hourlyGoals,
        lastCalculated,
        mask0,
        null
      )
    }
  }

  /**
   * A null object throws, so callers needing nulls wrap this with nullSafe(). Null property values
   * still go through their adapters.
   */
  override fun toJson(writer: JsonWriter, value_: DayResponseMoshiObject?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("objectId")
    nullableStringAdapter.toJson(writer, value_.objectId)
    writer.name("createdAt")
    nullableStringAdapter.toJson(writer, value_.createdAt)
    writer.name("updatedAt")
    nullableStringAdapter.toJson(writer, value_.updatedAt)
    writer.name("pushesSent")
    nullableIntAdapter.toJson(writer, value_.pushesSent)
    writer.name("altitude")
    nullableIntAdapter.toJson(writer, value_.altitude)
    writer.name("steps")
    nullableIntAdapter.toJson(writer, value_.steps)
    writer.name("user")
    nullableParsePointerObjectAdapter.toJson(writer, value_.user)
    writer.name("rank")
    nullableIntAdapter.toJson(writer, value_.rank)
    writer.name("recommendedGoal")
    nullableFloatAdapter.toJson(writer, value_.recommendedGoal)
    writer.name("date")
    nullableStringAdapter.toJson(writer, value_.date)
    writer.name("locationUsed")
    booleanAdapter.toJson(writer, value_.locationUsed)
    writer.name("humidity")
    nullableIntAdapter.toJson(writer, value_.humidity)
    writer.name("goal")
    nullableFloatAdapter.toJson(writer, value_.goal)
    writer.name("temperature")
    nullableFloatAdapter.toJson(writer, value_.temperature)
    writer.name("location")
    nullableParsePointerObjectAdapter.toJson(writer, value_.location)
    writer.name("totalAmount")
    nullableIntAdapter.toJson(writer, value_.totalAmount)
    writer.name("totalBottleAmount")
    nullableIntAdapter.toJson(writer, value_.totalBottleAmount)
    writer.name("totalVolumeAmount")
    nullableIntAdapter.toJson(writer, value_.totalVolumeAmount)
    writer.name("hydrationScore")
    nullableHydrationScoreRequestObjectAdapter.toJson(writer, value_.hydrationScore)
    writer.name("goalLog")
    nullableGoalLogAdapter.toJson(writer, value_.goalLog)
    writer.name("hourlyGoals")
    nullableHourlyGoalsAdapter.toJson(writer, value_.hourlyGoals)
    writer.name("lastCalculated")
    nullableParseDateObjectAdapter.toJson(writer, value_.lastCalculated)
    writer.endObject()
  }
}
