/*
 * Converts HourlyGoal to and from a JSON object with the keys goal and weight, and both values go
 * through one shared nullable float adapter. Reading fills two locals while walking the object and
 * builds the result after the closing brace. Writing emits both keys in a fixed order.
 */
package velnora.com.tellarix.hidrateandroid.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class HourlyGoalJsonAdapter(moshi: Moshi) : JsonAdapter<HourlyGoal>() {

  /**
   * The index order here must match the when branches in fromJson: 0 is goal and 1 is weight.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("goal", "weight")

  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "goal")

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("HourlyGoal").append(')')
  }

  override fun fromJson(reader: JsonReader): HourlyGoal {
    var goal: Float? = null
    var weight: Float? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A missing key leaves its field null, and a repeated key overwrites the earlier one, so
        // the last value wins.
        0 -> goal = nullableFloatAdapter.fromJson(reader)
        1 -> weight = nullableFloatAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return HourlyGoal(
        goal = goal,
        weight = weight
    )
  }

  override fun toJson(writer: JsonWriter, value_: HourlyGoal?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("goal")
    nullableFloatAdapter.toJson(writer, value_.goal)
    writer.name("weight")
    nullableFloatAdapter.toJson(writer, value_.weight)
    writer.endObject()
  }
}
