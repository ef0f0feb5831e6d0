/*
 * Converts UserSettingsResponse to and from a JSON object with one required key, results. Its list
 * is read and written by a Moshi adapter for List of UserSettingsResponseResult, so each element
 * is parsed by whatever adapter Moshi supplies for that type.
 */
package com.tellarix.networking.models.settings

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UserSettingsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserSettingsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("results")

  private val listOfUserSettingsResponseResultAdapter:
      JsonAdapter<List<UserSettingsResponseResult>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      UserSettingsResponseResult::class.java), setOf(), "results")

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("UserSettingsResponse").append(')')
    }

  override fun fromJson(reader: JsonReader): UserSettingsResponse {
    var results: List<UserSettingsResponseResult>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If results appears twice, the later value replaces the earlier one. A JSON null here
        // throws rather than producing an empty list.
        0 -> results = listOfUserSettingsResponseResultAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("results", "results", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UserSettingsResponse(
        results = results ?: throw Util.missingProperty("results", "results", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: UserSettingsResponse?) {
    // Writing null is refused, so a caller that needs to write nulls must wrap this adapter with
    // nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("results")
    listOfUserSettingsResponseResultAdapter.toJson(writer, value_.results)
    writer.endObject()
  }
}
