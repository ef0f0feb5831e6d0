/*
 * Reads and writes TellarixGoalLog as a JSON object with two required fields, goalLog and
 * timeString, using Moshi adapters for the map and the string. fromJson accepts the fields in any
 * order, skips unknown names, and checks for absent fields only after the whole object is read;
 * toJson writes both fields in a fixed order.
 */
package velnora.com.tellarix.hidrateandroid.objects

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TellarixGoalLogJsonAdapter(moshi: Moshi) : JsonAdapter<TellarixGoalLog>() {
  /**
   * selectName returns the index of the matching name here, 0 for goalLog and 1 for timeString,
   * and the when branches rely on that order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("goalLog", "timeString")
  private val mapOfStringGoalItemAdapter: JsonAdapter<MutableMap<String, GoalItem>> =
      moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
      GoalItem::class.java), emptySet(), "goalLog")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "timeString")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("TellarixGoalLog").append(')') }

  override fun fromJson(reader: JsonReader): TellarixGoalLog {
    reader.beginObject()
    var goalLog: MutableMap<String, GoalItem>? = null
    var timeString: String? = null
    while (reader.hasNext()) {
      // If a name occurs twice, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> {
            goalLog = mapOfStringGoalItemAdapter.fromJson(reader)
            // An explicit JSON null is rejected at once, unlike an absent field, which is reported
            // after the loop.
            if (goalLog == null) {
              throw Util.unexpectedNull("goalLog", "goalLog", reader)
            }
        }
        1 -> {
            timeString = stringAdapter.fromJson(reader)
            if (timeString == null) {
              throw Util.unexpectedNull("timeString", "timeString", reader)
            }
        }
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (goalLog == null) {
      throw Util.missingProperty("goalLog", "goalLog", reader)
    }
    if (timeString == null) {
      throw Util.missingProperty("timeString", "timeString", reader)
    }
    return TellarixGoalLog(
        goalLog = goalLog,
        timeString = timeString
    )
  }

  override fun toJson(writer: JsonWriter, value_: TellarixGoalLog?) {
    // This adapter cannot write a null value as JSON null by itself.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("goalLog")
    mapOfStringGoalItemAdapter.toJson(writer, value_.goalLog)
    writer.name("timeString")
    stringAdapter.toJson(writer, value_.timeString)
    writer.endObject()
  }
}
