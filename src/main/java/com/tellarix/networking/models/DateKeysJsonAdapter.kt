/*
 * Parses and writes DateKeys, reading the single "dateKeys" field through a list-of-strings
 * adapter obtained from Moshi. Parsing fails if that field is absent or null, and other fields are
 * ignored.
 */
package com.tellarix.networking.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DateKeysJsonAdapter(moshi: Moshi) : JsonAdapter<DateKeys>() {
  private val options: JsonReader.Options = JsonReader.Options.of("dateKeys")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "dateKeys")

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("DateKeys").append(')') }

  override fun fromJson(reader: JsonReader): DateKeys {
    var dateKeys: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for "dateKeys" and -1 for any name not in options, which is then
      // skipped along with its value.
      when (reader.selectName(options)) {
        0 -> dateKeys = listOfStringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("dateKeys", "dateKeys", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The check runs after the whole object is read, so "dateKeys" may appear anywhere among the
    // fields.
    return DateKeys(
      dateKeys = dateKeys ?: throw Util.missingProperty("dateKeys", "dateKeys", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: DateKeys?) {
    // Null input is rejected unless the adapter is wrapped with nullSafe.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("dateKeys")
    listOfStringAdapter.toJson(writer, value.dateKeys)
    writer.endObject()
  }
}
