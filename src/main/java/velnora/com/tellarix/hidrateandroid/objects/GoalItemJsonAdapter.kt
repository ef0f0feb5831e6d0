/*
 * Reads and writes GoalItem as a JSON object with change, variable, source and timestamp keys.
 * fromJson matches each key to an index in the option table, decodes its value with the adapter
 * for that type and stores it in a nullable local. After the object closes, every local must be
 * set or a missing-property error is thrown. toJson writes the four keys in the same fixed order.
 */
package velnora.com.tellarix.hidrateandroid.objects

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class GoalItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GoalItem>() {
  /**
   * Capacity 30 is the exact label length: 21 prefix characters, 8 for GoalItem and the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("GoalItem").append(')')
    }

  /**
   * The order of names here fixes the indices 0 to 3 that the when branches in fromJson test, so
   * both must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("change", "variable", "source",
      "timestamp")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "change")

  /**
   * Moshi's enum adapter matches source by constant name, for example "FITBIT"; an unknown name
   * fails the read.
   */
  private val activitySourceAdapter: JsonAdapter<ActivitySource> =
      moshi.adapter(ActivitySource::class.java, emptySet(), "source")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "timestamp")

  public override fun fromJson(reader: JsonReader): GoalItem {
    var change: Int? = null
    var variable: Int? = null
    var source: ActivitySource? = null
    var timestamp: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> change = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("change", "change",
            reader)

        1 -> variable = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("variable",
            "variable", reader)

        2 -> source = activitySourceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("source",
            "source", reader)

        // timestamp is kept as the raw string, with no date parsing.
        3 -> timestamp = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
            "timestamp", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GoalItem(
        change = change ?: throw Util.missingProperty("change", "change", reader),
        variable = variable ?: throw Util.missingProperty("variable", "variable", reader),
        source = source ?: throw Util.missingProperty("source", "source", reader),
        timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: GoalItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("change")
    intAdapter.toJson(writer, value_.change)
    writer.name("variable")
    intAdapter.toJson(writer, value_.variable)
    writer.name("source")
    activitySourceAdapter.toJson(writer, value_.source)
    writer.name("timestamp")
    stringAdapter.toJson(writer, value_.timestamp)
    writer.endObject()
  }
}
