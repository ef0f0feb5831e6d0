/*
 * Converts GoalUpdate to and from a JSON object with the keys goalLog, hourlyGoals, goal and
 * dayId. Each key has its own adapter from Moshi. fromJson fills local variables as the keys
 * arrive in any order, then builds the object once the closing brace is read. Every field is
 * optional: a missing or null key leaves its property null, and unknown keys are skipped, while
 * toJson always writes all four keys in a fixed order.
 */
package com.tellarix.networking.models.parse

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import velnora.com.tellarix.hidrateandroid.api.models.GoalLog
import velnora.com.tellarix.hidrateandroid.api.models.HourlyGoals

class GoalUpdateJsonAdapter(moshi: Moshi) : JsonAdapter<GoalUpdate>() {
  private val options: JsonReader.Options = JsonReader.Options.of("goalLog", "hourlyGoals", "goal",
      "dayId")

  private val goalLogAdapter: JsonAdapter<GoalLog?> = moshi.adapter(GoalLog::class.java, emptySet(),
      "goalLog")

  private val hourlyGoalsAdapter: JsonAdapter<HourlyGoals?> =
      moshi.adapter(HourlyGoals::class.java, emptySet(), "hourlyGoals")

  /**
   * javaObjectType requests the boxed Float so that the adapter can return null, which a primitive
   * float could not hold.
   */
  private val goalAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType, emptySet(),
      "goal")

  private val dayIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "dayId")

  override fun toString(): String {
    // Capacity 32 is the length of "GeneratedJsonAdapter(GoalUpdate)": 21 + 10 + 1.
    StringBuilder(32).apply {
      append("GeneratedJsonAdapter(")
      append("GoalUpdate")
      append(')')
      return this.toString()
    }
  }


  override fun fromJson(reader: JsonReader): GoalUpdate {
    var goalLog: GoalLog? = null
    var hourlyGoals: HourlyGoals? = null
    var goal: Float? = null
    var dayId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key appears twice, the later value overwrites the earlier one.
      when (reader.selectName(this.options)) {
        0 -> goalLog = this.goalLogAdapter.fromJson(reader)
        1 -> hourlyGoals = this.hourlyGoalsAdapter.fromJson(reader)
        2 -> goal = this.goalAdapter.fromJson(reader)
        3 -> dayId = this.dayIdAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GoalUpdate(
        goalLog = goalLog,
        hourlyGoals = hourlyGoals,
        goal = goal,
        dayId = dayId
    )
  }

  override fun toJson(writer: JsonWriter, value_: GoalUpdate?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("goalLog")
    this.goalLogAdapter.toJson(writer, value_.goalLog)
    writer.name("hourlyGoals")
    this.hourlyGoalsAdapter.toJson(writer, value_.hourlyGoals)
    writer.name("goal")
    this.goalAdapter.toJson(writer, value_.goal)
    writer.name("dayId")
    this.dayIdAdapter.toJson(writer, value_.dayId)
    writer.endObject()
  }
}
