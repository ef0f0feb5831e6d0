/*
 * Reads and writes GoalLog JSON objects with Moshi, using one shared List<Activity> adapter for
 * all six keys. fromJson collects each recognised key into a local, skips any other key, and calls
 * the GoalLog constructor directly. No parameter has a default, so no bit mask or reflective
 * constructor is needed. toJson writes the six keys back in option order.
 */
package velnora.com.tellarix.hidrateandroid.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class GoalLogJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GoalLog>() {
  private val options: JsonReader.Options = JsonReader.Options.of("ACTIVITY_STEPS", "BREASTFEEDING",
      "ELEVATION_INCREASE", "HUMIDITY_CHANGE", "PREGNANT", "TEMP_INCREASE")

  /**
   * Types.newParameterizedType builds the generic type List<Activity>, so Moshi knows the element
   * type when it decodes each list.
   */
  private val nullableListOfActivityAdapter: JsonAdapter<List<Activity>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Activity::class.java), emptySet(),
      "ACTIVITY_STEPS")

  /**
   * 29 is the exact length: 21 for the prefix, 7 for GoalLog and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("GoalLog").append(')')
  }

  override fun fromJson(reader: JsonReader): GoalLog {
    var ACTIVITY_STEPS: List<Activity>? = null
    var BREASTFEEDING: List<Activity>? = null
    var ELEVATION_INCREASE: List<Activity>? = null
    var HUMIDITY_CHANGE: List<Activity>? = null
    var PREGNANT: List<Activity>? = null
    var TEMP_INCREASE: List<Activity>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> ACTIVITY_STEPS = nullableListOfActivityAdapter.fromJson(reader)
        1 -> BREASTFEEDING = nullableListOfActivityAdapter.fromJson(reader)
        2 -> ELEVATION_INCREASE = nullableListOfActivityAdapter.fromJson(reader)
        3 -> HUMIDITY_CHANGE = nullableListOfActivityAdapter.fromJson(reader)
        4 -> PREGNANT = nullableListOfActivityAdapter.fromJson(reader)
        5 -> TEMP_INCREASE = nullableListOfActivityAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key missing from the JSON leaves its local null, and a repeated key keeps its last value,
    // so an empty object yields a GoalLog with all six lists null.
    return GoalLog(
        ACTIVITY_STEPS = ACTIVITY_STEPS,
        BREASTFEEDING = BREASTFEEDING,
        ELEVATION_INCREASE = ELEVATION_INCREASE,
        HUMIDITY_CHANGE = HUMIDITY_CHANGE,
        PREGNANT = PREGNANT,
        TEMP_INCREASE = TEMP_INCREASE
    )
  }

  /**
   * Writes all six names in fixed order; a null GoalLog throws, so callers that must accept one
   * wrap this adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: GoalLog?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ACTIVITY_STEPS")
    nullableListOfActivityAdapter.toJson(writer, value_.ACTIVITY_STEPS)
    writer.name("BREASTFEEDING")
    nullableListOfActivityAdapter.toJson(writer, value_.BREASTFEEDING)
    writer.name("ELEVATION_INCREASE")
    nullableListOfActivityAdapter.toJson(writer, value_.ELEVATION_INCREASE)
    writer.name("HUMIDITY_CHANGE")
    nullableListOfActivityAdapter.toJson(writer, value_.HUMIDITY_CHANGE)
    writer.name("PREGNANT")
    nullableListOfActivityAdapter.toJson(writer, value_.PREGNANT)
    writer.name("TEMP_INCREASE")
    nullableListOfActivityAdapter.toJson(writer, value_.TEMP_INCREASE)
    writer.endObject()
  }
}
