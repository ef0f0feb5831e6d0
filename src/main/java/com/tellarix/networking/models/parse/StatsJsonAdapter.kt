/*
 * Converts Stats to and from a JSON object with six keys: five floats and one string. fromJson
 * fills local variables from whichever keys appear and skips unknown ones, then calls the
 * constructor directly. Every property is nullable and has no default, so a missing key simply
 * stays null and no bitmask or reflective constructor is needed. toJson writes all six names in a
 * fixed order.
 */
package com.tellarix.networking.models.parse

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class StatsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Stats>() {
  /**
   * The order here fixes the indexes 0 to 5 that fromJson matches against.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("totalAmount", "totalBottleAmount",
      "premiumHydrationScore", "goal", "dayId", "streak")

  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "totalAmount")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "dayId")

  /**
   * Capacity 27 equals the result's length: 21 prefix characters, 5 for Stats and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Stats").append(')') }

  override fun fromJson(reader: JsonReader): Stats {
    var totalAmount: Float? = null
    var totalBottleAmount: Float? = null
    var premiumHydrationScore: Float? = null
    var goal: Float? = null
    var dayId: String? = null
    var streak: Float? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null sets the variable to null, and a repeated key overwrites it, so the last
        // occurrence wins.
        0 -> totalAmount = nullableFloatAdapter.fromJson(reader)
        1 -> totalBottleAmount = nullableFloatAdapter.fromJson(reader)
        2 -> premiumHydrationScore = nullableFloatAdapter.fromJson(reader)
        3 -> goal = nullableFloatAdapter.fromJson(reader)
        4 -> dayId = nullableStringAdapter.fromJson(reader)
        5 -> streak = nullableFloatAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Keys that were never seen stay null: for example, an object holding only goal yields a Stats
    // with goal set and the other five properties null.
    return Stats(
        totalAmount = totalAmount,
        totalBottleAmount = totalBottleAmount,
        premiumHydrationScore = premiumHydrationScore,
        goal = goal,
        dayId = dayId,
        streak = streak
    )
  }

  override fun toJson(writer: JsonWriter, value_: Stats?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Always emits all six names; null values are written or dropped according to the writer's
    // serializeNulls setting.
    writer.beginObject()
    writer.name("totalAmount")
    nullableFloatAdapter.toJson(writer, value_.totalAmount)
    writer.name("totalBottleAmount")
    nullableFloatAdapter.toJson(writer, value_.totalBottleAmount)
    writer.name("premiumHydrationScore")
    nullableFloatAdapter.toJson(writer, value_.premiumHydrationScore)
    writer.name("goal")
    nullableFloatAdapter.toJson(writer, value_.goal)
    writer.name("dayId")
    nullableStringAdapter.toJson(writer, value_.dayId)
    writer.name("streak")
    nullableFloatAdapter.toJson(writer, value_.streak)
    writer.endObject()
  }
}
