/*
 * Converts ChangeUsernameResponse to and from a JSON object with a single result key. The nested
 * value is handled by a ChangeUsernameResult adapter that is obtained from Moshi once, at
 * construction.
 */
package com.tellarix.networking.models.social

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * JsonAdapter for [ChangeUsernameResponse].
 */
public class ChangeUsernameResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ChangeUsernameResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result")

  private val nullableChangeUsernameResultAdapter: JsonAdapter<ChangeUsernameResult?> =
      moshi.adapter(ChangeUsernameResult::class.java, emptySet(), "result")

  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("ChangeUsernameResponse").append(')') 
  }

  public override fun fromJson(reader: JsonReader): ChangeUsernameResponse {
    // If the result key never appears in the object, result stays null.
    var result: ChangeUsernameResult? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for "result" and -1 for any other name; unknown names and their
      // values are skipped, so extra fields do not break parsing.
      when (reader.selectName(options)) {
        0 -> result = nullableChangeUsernameResultAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ChangeUsernameResponse(
        result = result
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ChangeUsernameResponse?) {
    if (value_ == null) {
      // Only non-null values are accepted here; a nullSafe() wrapper is the way to serialize null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    nullableChangeUsernameResultAdapter.toJson(writer, value_.result)
    writer.endObject()
  }
}
