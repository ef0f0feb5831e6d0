/*
 * Maps HourlyGoals to and from a six-key JSON object. A string adapter handles timeZone, one float
 * adapter is shared by the four numeric fields, and a list adapter handles goals, reading each
 * element through HourlyGoal's own adapter. fromJson collects values into locals while scanning
 * and builds the object only after endObject, so any field absent from the input stays null.
 */
package velnora.com.tellarix.hidrateandroid.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class HourlyGoalsJsonAdapter(moshi: Moshi) : JsonAdapter<HourlyGoals>() {

  /**
   * A name's position in this list is the number its when branch in fromJson tests, so reordering
   * the names without reordering the branches swaps fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("timeZone", "wake", "sleep",
      "goals", "hourCount", "hourMetCount")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "timeZone")

  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "wake")

  /**
   * Built once per adapter instance for the List<HourlyGoal> type; the element adapter comes from
   * the Moshi instance passed to the constructor.
   */
  private val nullableListOfHourlyGoalAdapter: JsonAdapter<List<HourlyGoal>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, HourlyGoal::class.java),
      emptySet(), "goals")

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("HourlyGoals").append(')')
  }

  override fun fromJson(reader: JsonReader): HourlyGoals {
    var timeZone: String? = null
    var wake: Float? = null
    var sleep: Float? = null
    var goals: List<HourlyGoal>? = null
    var hourCount: Float? = null
    var hourMetCount: Float? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> timeZone = nullableStringAdapter.fromJson(reader)
        1 -> wake = nullableFloatAdapter.fromJson(reader)
        2 -> sleep = nullableFloatAdapter.fromJson(reader)
        3 -> goals = nullableListOfHourlyGoalAdapter.fromJson(reader)
        4 -> hourCount = nullableFloatAdapter.fromJson(reader)
        5 -> hourMetCount = nullableFloatAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes a nested object or array whole, so the loop resumes at the next
          // key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return HourlyGoals(
        timeZone = timeZone,
        wake = wake,
        sleep = sleep,
        goals = goals,
        hourCount = hourCount,
        hourMetCount = hourMetCount
    )
  }

  /**
   * With Moshi's default writer settings, a null field value drops its key from the output, so the
   * written object can have fewer than six keys.
   */
  override fun toJson(writer: JsonWriter, value_: HourlyGoals?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("timeZone")
    nullableStringAdapter.toJson(writer, value_.timeZone)
    writer.name("wake")
    nullableFloatAdapter.toJson(writer, value_.wake)
    writer.name("sleep")
    nullableFloatAdapter.toJson(writer, value_.sleep)
    writer.name("goals")
    nullableListOfHourlyGoalAdapter.toJson(writer, value_.goals)
    writer.name("hourCount")
    nullableFloatAdapter.toJson(writer, value_.hourCount)
    writer.name("hourMetCount")
    nullableFloatAdapter.toJson(writer, value_.hourMetCount)
    writer.endObject()
  }
}
