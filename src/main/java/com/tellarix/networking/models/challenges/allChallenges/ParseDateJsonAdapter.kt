/*
 * Reads and writes ParseDate as a JSON object, passing the iso value through whatever Date adapter
 * the Moshi instance supplies. Reading keeps only iso and skips every other key, including __type,
 * so the type tag is never checked; a missing or null iso throws. Writing always puts "__type":
 * "Date" before iso, so the output has the Parse date shape even though the input was never
 * required to.
 */
package com.tellarix.networking.models.challenges.allChallenges

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

class ParseDateJsonAdapter(moshi: Moshi) : JsonAdapter<ParseDate>() {
  private val options: JsonReader.Options = JsonReader.Options.of("iso")

  /**
   * Reads the ISO string through the Moshi instance's Date adapter (Rfc3339DateJsonAdapter in
   * NetworkModule).
   */
  private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(), "iso")

  /**
   * 31 is only the starting capacity and matches the exact length: 21 for "GeneratedJsonAdapter(",
   * 9 for "ParseDate", 1 for the bracket.
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("ParseDate").append(')') }

  override fun fromJson(reader: JsonReader): ParseDate {
    var iso: Date? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> iso = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iso", "iso", reader)
        -1 -> {
          // Unknown name, such as "__type", skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ParseDate(
        iso = iso ?: throw Util.missingProperty("iso", "iso", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ParseDate?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("__type")
    writer.value("Date")
    writer.name("iso")
    dateAdapter.toJson(writer, value_.iso)
    writer.endObject()
  }
}
