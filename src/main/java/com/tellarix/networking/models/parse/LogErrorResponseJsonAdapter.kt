/*
 * Converts LogErrorResponse to and from a JSON object made of a Boolean result, an Int code and a
 * String error. There is one Moshi adapter per field type, chosen by the index selectName returns
 * for each name. fromJson gathers the values until the object ends and then builds the response.
 * toJson writes the three keys as result, code, error.
 */
package com.tellarix.networking.models.parse

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class LogErrorResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LogErrorResponse>() {

  /**
   * The indexes 0, 1 and 2 that this list gives must match the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("result", "code", "error")

  /**
   * The boxed Boolean lets "result": null read as null instead of failing.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "result")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "code")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "error")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("LogErrorResponse").append(')')
  }

  /**
   * Unknown keys are skipped, so a response with extra fields still parses; absent keys leave
   * their field null.
   */
  override fun fromJson(reader: JsonReader): LogErrorResponse {
    var result: Boolean? = null
    var code: Int? = null
    var error: String? = null
    reader.beginObject()
    while(reader.hasNext()) {
      // For a repeated key, the last occurrence wins.
      when (reader.selectName(options)) {
        0 -> result = nullableBooleanAdapter.fromJson(reader)
        1 -> code = nullableIntAdapter.fromJson(reader)
        2 -> error = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The response is built only after endObject succeeds, so a truncated object throws and
    // returns nothing.
    return LogErrorResponse(
        result = result,
        code = code,
        error = error,
    )
  }

  override fun toJson(writer: JsonWriter, value: LogErrorResponse?) {
    // Only a null response is rejected; null fields inside it are passed on to their adapters.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    nullableBooleanAdapter.toJson(writer, value.result)
    writer.name("code")
    nullableIntAdapter.toJson(writer, value.code)
    writer.name("error")
    nullableStringAdapter.toJson(writer, value.error)
    writer.endObject()
  }
}
