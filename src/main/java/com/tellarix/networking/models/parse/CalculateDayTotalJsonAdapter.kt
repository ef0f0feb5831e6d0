/*
 * Reads and writes CalculateDayTotal as a JSON object with Moshi, delegating each field to an
 * adapter resolved once when the adapter is built. Reading matches keys against a fixed options
 * table, collects values into locals, and tracks in a bit mask whether the defaulted
 * lastCalculated key appeared. It then builds the object either through the primary constructor or
 * through a cached synthetic defaults constructor. Writing emits all eight keys in declaration
 * order.
 */
package com.tellarix.networking.models.parse

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import velnora.com.tellarix.hidrateandroid.api.models.GoalLog
import velnora.com.tellarix.hidrateandroid.api.models.HourlyGoals
import velnora.com.tellarix.hidrateandroid.api.models.HydrationScoreRequestObject
import velnora.com.tellarix.hidrateandroid.api.models.ParseDateObject
import java.lang.reflect.Constructor

class CalculateDayTotalJsonAdapter(moshi: Moshi) : JsonAdapter<CalculateDayTotal>() {
  /**
   * Index order here must match the selectName cases in fromJson, 0 for dayTotal through 7 for
   * lastCalculated, so reordering names routes values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("dayTotal",
      "dayVolumeAmount", "dayTotalBottleAmount", "dayId", "hydrationScore", "goalLog",
      "hourlyGoals", "lastCalculated")

  /**
   * Resolved for the primitive float type and shared by both required float fields.
   */
  private val floatAdapter: JsonAdapter<Float> = moshi.adapter<Float>(Float::class.java,
      emptySet(), "dayTotal")

  /**
   * Uses the boxed Float type so that a JSON null can come back as null for the optional bottle
   * amount.
   */
  private val nullableFloatAdapter: JsonAdapter<Float?> =
      moshi.adapter<Float?>(Float::class.javaObjectType, emptySet(), "dayTotalBottleAmount")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "dayId")

  private val nullableHydrationScoreRequestObjectAdapter:
      JsonAdapter<HydrationScoreRequestObject?> =
      moshi.adapter<HydrationScoreRequestObject?>(HydrationScoreRequestObject::class.java,
          emptySet(), "hydrationScore")

  private val nullableGoalLogAdapter: JsonAdapter<GoalLog?> = moshi.adapter<GoalLog?>(GoalLog::class.java,
      emptySet(), "goalLog")

  private val nullableHourlyGoalsAdapter: JsonAdapter<HourlyGoals?> =
      moshi.adapter<HourlyGoals?>(HourlyGoals::class.java, emptySet(), "hourlyGoals")

  private val nullableParseDateObjectAdapter: JsonAdapter<ParseDateObject?> =
      moshi.adapter<ParseDateObject?>(ParseDateObject::class.java, emptySet(), "lastCalculated")

  @Volatile
  private var constructorRef: Constructor<CalculateDayTotal>? = null

  /**
   * Capacity 39 is the exact length of the result: 21 characters of prefix, 17 of class name and
   * the closing parenthesis.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("CalculateDayTotal").append(')') }

  /**
   * Fields start as null so that an absent required key can be reported as missing once the object
   * ends; for a duplicate key the last value read wins.
   */
  override fun fromJson(reader: JsonReader): CalculateDayTotal {
    var dayTotal: Float? = null
    var dayVolumeAmount: Float? = null
    var dayTotalBottleAmount: Float? = null
    var dayId: String? = null
    var hydrationScore: HydrationScoreRequestObject? = null
    var goalLog: GoalLog? = null
    var hourlyGoals: HourlyGoals? = null
    var lastCalculated: ParseDateObject? = null
     // All bits set means every defaulted parameter still needs its default; only bit 7,
     // lastCalculated's parameter position, is ever cleared.
     var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the options index of a known key, or -1 for any other key, which falls
      // to the else branch.
      when (reader.selectName(options)) {
        0 -> {
            // dayTotal was declared non-null so we can expect the value to be non-null.
            dayTotal = floatAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("dayTotal", "dayTotal", reader)
        }
        1 -> {
            // dayVolumeAmount was declared non-null so we can expect the value to be non-null.
            dayVolumeAmount = floatAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("dayVolumeAmount", "dayVolumeAmount", reader)
        }
        2 -> {
            dayTotalBottleAmount = nullableFloatAdapter.fromJson(reader)
        }
        3 -> {
            // dayId was declared non-null so we can expect the value to be non-null.
            dayId = stringAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("dayId", "dayId", reader)
        }
        4 -> {
            hydrationScore = nullableHydrationScoreRequestObjectAdapter.fromJson(reader)
        }
        5 -> {
            goalLog = nullableGoalLogAdapter.fromJson(reader)
        }
        6 -> {
            hourlyGoals = nullableHourlyGoalsAdapter.fromJson(reader)
        }
        7 -> {
            lastCalculated = nullableParseDateObjectAdapter.fromJson(reader)
             // Cleared even when the value is JSON null, because an explicit null counts as
             // supplied and must not be replaced by the default.
             mask0 = mask0 and (1 shl 7).inv()
        }
        else -> reader.apply {
          skipName()
          skipValue()
        }
      }
    }
    reader.endObject()

    // Example: with the key present, -1 and the inverse of 128 gives -129, so the primary
    // constructor runs; without it mask0 stays -1. Required fields never seen throw
    // missingProperty here, after the whole object was read.
    return if (mask0 == -129) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      CalculateDayTotal(
          dayTotal = dayTotal ?: throw Util.missingProperty("dayTotal", "dayTotal", reader),
          dayVolumeAmount = dayVolumeAmount ?: throw Util.missingProperty("dayVolumeAmount",
              "dayVolumeAmount", reader),
          dayTotalBottleAmount = dayTotalBottleAmount,
          dayId = dayId ?: throw Util.missingProperty("dayId", "dayId", reader),
          hydrationScore = hydrationScore,
          goalLog = goalLog,
          hourlyGoals = hourlyGoals,
          lastCalculated = lastCalculated
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor with a mask and marker
      val localConstructor: Constructor<CalculateDayTotal> = this.constructorRef ?:
          CalculateDayTotal::class.java.getDeclaredConstructor(Float::class.javaPrimitiveType,
              Float::class.javaPrimitiveType, Float::class.javaObjectType, String::class.java,
              HydrationScoreRequestObject::class.java, GoalLog::class.java,
              HourlyGoals::class.java, ParseDateObject::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // A mask of -1 makes the synthetic constructor apply lastCalculated's declared default of
      // null; the trailing null fills the marker parameter.
      val result = localConstructor.newInstance(
          dayTotal ?: throw Util.missingProperty("dayTotal", "dayTotal", reader),
          dayVolumeAmount ?: throw Util.missingProperty("dayVolumeAmount", "dayVolumeAmount",
              reader),
          dayTotalBottleAmount,
          dayId ?: throw Util.missingProperty("dayId", "dayId", reader),
          hydrationScore,
          goalLog,
          hourlyGoals,
          lastCalculated,
          mask0,
          null // DefaultConstructorMarker
      )
      result
    }
  }

  /**
   * Uses the same adapters as reading; whether keys holding null appear in the output depends on
   * the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: CalculateDayTotal?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("dayTotal")
    floatAdapter.toJson(writer, value_.dayTotal)
    writer.name("dayVolumeAmount")
    floatAdapter.toJson(writer, value_.dayVolumeAmount)
    writer.name("dayTotalBottleAmount")
    nullableFloatAdapter.toJson(writer, value_.dayTotalBottleAmount)
    writer.name("dayId")
    stringAdapter.toJson(writer, value_.dayId)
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
