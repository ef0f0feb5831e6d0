/*
 * Converts Summary to and from a JSON object with the keys stats, level and dateKey. The stats
 * value is a nested object handled by the Stats adapter that Moshi supplies, while the two strings
 * share one string adapter. Unknown keys are skipped and missing ones stay null, so the
 * constructor is called directly.
 */
package com.tellarix.networking.models.parse

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SummaryJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Summary>() {
  private val options: JsonReader.Options = JsonReader.Options.of("stats", "level", "dateKey")

  /**
   * Nested stats objects, including a JSON null, are decoded by whichever adapter Moshi returns
   * for Stats.
   */
  private val nullableStatsAdapter: JsonAdapter<Stats?> = moshi.adapter(Stats::class.java,
      emptySet(), "stats")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "level")

  /**
   * Capacity 29 is the result's exact length: 21 prefix characters, 7 for Summary and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Summary").append(')') }

  override fun fromJson(reader: JsonReader): Summary {
    var stats: Stats? = null
    var level: String? = null
    var dateKey: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> stats = nullableStatsAdapter.fromJson(reader)
        1 -> level = nullableStringAdapter.fromJson(reader)
        2 -> dateKey = nullableStringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty JSON object yields a Summary whose three properties are all null.
    return Summary(
        stats = stats,
        level = level,
        dateKey = dateKey
    )
  }

  override fun toJson(writer: JsonWriter, value_: Summary?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("stats")
    nullableStatsAdapter.toJson(writer, value_.stats)
    writer.name("level")
    nullableStringAdapter.toJson(writer, value_.level)
    writer.name("dateKey")
    nullableStringAdapter.toJson(writer, value_.dateKey)
    writer.endObject()
  }
}
