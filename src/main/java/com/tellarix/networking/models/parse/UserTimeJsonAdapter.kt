/*
 * Converts UserTime to and from a JSON object with hours and minutes, both read and written
 * through one nullable Int adapter. Unknown keys are skipped, and toJson always writes both keys
 * even when a value is null.
 */
package com.tellarix.networking.models.parse

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UserTimeJsonAdapter(moshi: Moshi) : JsonAdapter<UserTime>() {
  private val options: JsonReader.Options = JsonReader.Options.of("hours", "minutes")

  /**
   * javaObjectType requests the boxed Integer type, so the adapter can carry null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "hours")

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("UserTime").append(')') }

  override fun fromJson(reader: JsonReader): UserTime {
    reader.beginObject()
    var hours: Int? = null
    var minutes: Int? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> hours = nullableIntAdapter.fromJson(reader)
        1 -> minutes = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent keys stay null: {"hours":7,"tz":1} gives hours 7 and minutes null.
    return UserTime(
        hours = hours,
        minutes = minutes
    )
  }

  override fun toJson(writer: JsonWriter, value_: UserTime?) {
    // Null input throws; callers needing a JSON null must wrap this adapter with nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("hours")
    nullableIntAdapter.toJson(writer, value_.hours)
    writer.name("minutes")
    nullableIntAdapter.toJson(writer, value_.minutes)
    writer.endObject()
  }
}
