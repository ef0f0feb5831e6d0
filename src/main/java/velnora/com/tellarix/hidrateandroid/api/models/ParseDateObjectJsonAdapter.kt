/*
 * Converts ParseDateObject to and from a JSON object with the keys iso and __type. iso may be null
 * or absent and then stays null, but __type must be a non-null string whenever it is present.
 * Writing passes iso through the nullable adapter and __type through the strict one.
 */
package velnora.com.tellarix.hidrateandroid.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ParseDateObjectJsonAdapter(moshi: Moshi) : JsonAdapter<ParseDateObject>() {
  private val options: JsonReader.Options = JsonReader.Options.of("iso", "__type")

  /**
   * There are two adapters for the same String type: this nullable one accepts JSON null for iso,
   * while stringAdapter below rejects it for __type.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "iso")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "__type")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ParseDateObject").append(')') }

  override fun fromJson(reader: JsonReader): ParseDateObject {
    reader.beginObject()
    var iso: String? = null
    var __type: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // There is no null check here, so {"iso": null} and a missing iso both leave iso null.
            iso = nullableStringAdapter.fromJson(reader)
        }
        1 -> {
            __type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("__type", "__type", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // For example, {"iso":"x"} reads as iso "x" with __type "Date", while
    // {"iso":"x","__type":"Other"} keeps "Other".
    reader.endObject()
    // A missing "__type" falls back to the default "Date".
    return if (__type == null) ParseDateObject(iso) else ParseDateObject(iso,
        __type)
  }

  override fun toJson(writer: JsonWriter, value_: ParseDateObject?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("iso")
    nullableStringAdapter.toJson(writer, value_.iso)
    writer.name("__type")
    stringAdapter.toJson(writer, value_.__type)
    writer.endObject()
  }
}
