/*
 * Converts StepsCache to and from a JSON object with keys variable, source and timestamp,
 * delegating each value to a Moshi adapter obtained once in the constructor. Reading collects
 * fields in any order into nullable locals, then builds the object only after the closing brace,
 * so explicit null values and absent keys each fail with a distinct exception.
 */
package velnora.com.tellarix.hidrateandroid.objects

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StepsCacheJsonAdapter(moshi: Moshi) : JsonAdapter<StepsCache>() {

  /**
   * Index order here must match the when branches in fromJson: 0 variable, 1 source, 2 timestamp.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("variable", "source", "timestamp")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "variable")

  private val activitySourceAdapter: JsonAdapter<ActivitySource> = moshi.adapter(
      ActivitySource::class.java, emptySet(), "source")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "timestamp")

  override fun toString(): String = buildString(32) {
    append("GeneratedJsonAdapter(").append("StepsCache").append(')') }

  override fun fromJson(reader: JsonReader): StepsCache {
    var variable: Int? = null
    var source: ActivitySource? = null
    var timestamp: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> variable = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("variable",
            "variable", reader)
        1 -> source = activitySourceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("source",
            "source", reader)
        2 -> timestamp = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
            "timestamp", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both skips are needed: skipName consumes the unmatched key and skipValue its value, so
          // an extra key such as a stray version field is ignored.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required keys absent from the object surface here as a missing-property error.
    return StepsCache(
        variable = variable ?: throw Util.missingProperty("variable", "variable", reader),
        source = source ?: throw Util.missingProperty("source", "source", reader),
        timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: StepsCache?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("variable")
    intAdapter.toJson(writer, value_.variable)
    writer.name("source")
    activitySourceAdapter.toJson(writer, value_.source)
    writer.name("timestamp")
    stringAdapter.toJson(writer, value_.timestamp)
    writer.endObject()
  }
}
