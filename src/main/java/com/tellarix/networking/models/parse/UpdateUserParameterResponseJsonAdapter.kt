/*
 * Converts UpdateUserParameterResponse to and from JSON, where the results property travels under
 * the key result and is delegated to the GoalUpdate adapter obtained from Moshi. The value is
 * mandatory on read, so null or absence fails instead of producing a default.
 */
package com.tellarix.networking.models.parse

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpdateUserParameterResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<UpdateUserParameterResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result")

  private val goalUpdateAdapter: JsonAdapter<GoalUpdate> = moshi.adapter(GoalUpdate::class.java,
      emptySet(), "results")

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("UpdateUserParameterResponse").append(')') }

  override fun fromJson(reader: JsonReader): UpdateUserParameterResponse {
    reader.beginObject()
    var results: GoalUpdate? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null under result fails at once with unexpectedNull, naming both the property and
        // the key.
        0 -> results = goalUpdateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("results",
            "result", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UpdateUserParameterResponse(
        results = results ?: throw Util.missingProperty("results", "result", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: UpdateUserParameterResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    goalUpdateAdapter.toJson(writer, value_.results)
    writer.endObject()
  }
}
