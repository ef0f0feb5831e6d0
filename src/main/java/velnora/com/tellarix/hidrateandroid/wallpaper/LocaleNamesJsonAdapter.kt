/*
 * Reads and writes LocaleNames as a JSON object for Moshi, delegating the en_US value to Moshi's
 * String adapter.
 */
package velnora.com.tellarix.hidrateandroid.wallpaper

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LocaleNamesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LocaleNames>() {
  private val options: JsonReader.Options = JsonReader.Options.of("en_US")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "en_US")

  override fun toString(): String = "GeneratedJsonAdapter(LocaleNames)"

  override fun fromJson(reader: JsonReader): LocaleNames {
    reader.beginObject()
    var en_US: String? = null
    while (reader.hasNext()) {
      // selectName returns 0 for en_US and -1 for any other key, so unknown keys are dropped name
      // and value together.
      when (reader.selectName(options)) {
        0 -> en_US = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("en_US", "en_US",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing en_US key throws here, and an explicit null throws earlier, so a LocaleNames is
    // never built without a name.
    return LocaleNames(
        en_US = en_US ?: throw Util.missingProperty("en_US", "en_US", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: LocaleNames?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("en_US")
    stringAdapter.toJson(writer, value_.en_US)
    writer.endObject()
  }
}
