/*
 * Reads and writes GoalList as a JSON object with a goalLog array and a timeString string.
 * fromJson scans keys into nullable locals and hands the array to a list adapter that decodes each
 * element as a GoalItem. Once the object ends, it throws if either key never appeared. toJson
 * writes goalLog, then timeString.
 */
package velnora.com.tellarix.hidrateandroid.objects

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class GoalListJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GoalList>() {
  /**
   * Capacity 30 fits "GeneratedJsonAdapter(GoalList)": 21 + 8 + 1 characters.
   */
  public override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("GoalList").append(')')
    }

  private val options: JsonReader.Options = JsonReader.Options.of("goalLog", "timeString")

  /**
   * The parameterized List<GoalItem> type lets Moshi pick an element adapter for GoalItem. An
   * empty array gives an empty list, while a null result is rejected below.
   */
  private val listOfGoalItemAdapter: JsonAdapter<List<GoalItem>> = moshi.adapter(Types.newParameterizedType(List::class.java, GoalItem::class.java),
      emptySet(), "goalLog")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "timeString")

  public override fun fromJson(reader: JsonReader): GoalList {
    var goalLog: List<GoalItem>? = null
    var timeString: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> goalLog = listOfGoalItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("goalLog",
            "goalLog", reader)

        1 -> timeString = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeString",
            "timeString", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value keeps the reader aligned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GoalList(
        goalLog = goalLog ?: throw Util.missingProperty("goalLog", "goalLog", reader),
        timeString = timeString ?: throw Util.missingProperty("timeString", "timeString", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: GoalList?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("goalLog")
    listOfGoalItemAdapter.toJson(writer, value_.goalLog)
    writer.name("timeString")
    stringAdapter.toJson(writer, value_.timeString)
    writer.endObject()
  }
}
