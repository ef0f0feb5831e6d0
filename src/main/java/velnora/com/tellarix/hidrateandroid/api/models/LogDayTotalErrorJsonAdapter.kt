/*
 * Converts LogDayTotalError to and from a JSON object holding two floats, serverTotal and
 * localTotal, and uses one Float adapter from the Moshi instance for both. While reading, each
 * field is kept in a nullable local. The object is built only after the closing brace is consumed,
 * so both keys must have appeared somewhere in it.
 */
package velnora.com.tellarix.hidrateandroid.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LogDayTotalErrorJsonAdapter(moshi: Moshi) : JsonAdapter<LogDayTotalError>() {
  /**
   * The positions in this list match the branches in fromJson: 0 is serverTotal and 1 is
   * localTotal. Reordering the names without changing the branches would swap the two fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("serverTotal", "localTotal")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java,
      emptySet(), "serverTotal")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("LogDayTotalError").append(')') }

  override fun fromJson(reader: JsonReader): LogDayTotalError {
    reader.beginObject()
    var serverTotal: Float? = null
    var localTotal: Float? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // An explicit JSON null fails at once here rather than being treated as a missing key.
            serverTotal = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("serverTotal", "serverTotal", reader)
        }
        1 -> {
            localTotal = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("localTotal", "localTotal", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared throws here. If a key repeats, the last value read wins.
    return LogDayTotalError(
        serverTotal = serverTotal ?: throw Util.missingProperty("serverTotal", "serverTotal", reader),
        localTotal = localTotal ?: throw Util.missingProperty("localTotal", "localTotal", reader)
        )
  }

  override fun toJson(writer: JsonWriter, value_: LogDayTotalError?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("serverTotal")
    floatAdapter.toJson(writer, value_.serverTotal)
    writer.name("localTotal")
    floatAdapter.toJson(writer, value_.localTotal)
    writer.endObject()
  }
}
