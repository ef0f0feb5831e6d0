/*
 * Converts LogActivityBody to and from a JSON object. It uses a String adapter for activity,
 * source, dateKey and timestamp, and an Int adapter for variable. fromJson collects values by
 * matched name index until the object ends and then builds the body. toJson writes the five keys
 * in the option-list order.
 */
package com.tellarix.networking.models.parse

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class LogActivityBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LogActivityBody>() {

  /**
   * selectName returns positions in this list, so activity is 0 and timestamp is 4; reordering it
   * means reordering the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("activity", "source", "variable",
      "dateKey", "timestamp")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "activity")

  /**
   * The boxed Int type accepts JSON null; a non-integer number such as 1.5 makes the read fail.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "variable")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("LogActivityBody").append(')')
  }

  override fun fromJson(reader: JsonReader): LogActivityBody {
    var activity: String? = null
    var source: String? = null
    var variable: Int? = null
    var dateKey: String? = null
    var timestamp: String? = null
    reader.beginObject()
    while(reader.hasNext()) {
      // If a name appears twice, the later value overwrites the earlier one, and any name not in
      // the list falls to the -1 branch.
      when (reader.selectName(options)) {
        0 -> activity = nullableStringAdapter.fromJson(reader)
        1 -> source = nullableStringAdapter.fromJson(reader)
        2 -> variable = nullableIntAdapter.fromJson(reader)
        3 -> dateKey = nullableStringAdapter.fromJson(reader)
        4 -> timestamp = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value after the name keeps the loop aligned on the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Fields that were never seen remain null, because every local starts as null.
    return LogActivityBody(
        activity = activity,
        source = source,
        variable = variable,
        dateKey = dateKey,
        timestamp = timestamp,
    )
  }

  override fun toJson(writer: JsonWriter, value: LogActivityBody?) {
    // A missing body fails here instead of producing an empty object.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("activity")
    nullableStringAdapter.toJson(writer, value.activity)
    writer.name("source")
    nullableStringAdapter.toJson(writer, value.source)
    writer.name("variable")
    nullableIntAdapter.toJson(writer, value.variable)
    writer.name("dateKey")
    nullableStringAdapter.toJson(writer, value.dateKey)
    writer.name("timestamp")
    nullableStringAdapter.toJson(writer, value.timestamp)
    writer.endObject()
  }
}
