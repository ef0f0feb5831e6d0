/*
 * Reads and writes ImageUrlOrRes.ImageUrl as a JSON object with one string field, url. Each field
 * is streamed through Moshi's JsonReader, and the string is handed to a String adapter obtained
 * from the Moshi instance.
 */
package velnora.com.tellarix.hidrateandroid.utils

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("PropertyName")
public class ImageUrlOrRes_ImageUrlJsonAdapter(moshi: Moshi) :
    JsonAdapter<ImageUrlOrRes.ImageUrl>() {
  private val options: JsonReader.Options = JsonReader.Options.of("url")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "url")

  override fun toString(): String = "GeneratedJsonAdapter(ImageUrlOrRes.ImageUrl)"

  override fun fromJson(reader: JsonReader): ImageUrlOrRes.ImageUrl {
    var url: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the matching index in options, which is 0 for url, or -1 for any other
      // name. An unknown field has both its name and its value skipped, so extra fields are
      // tolerated.
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null throws here instead of leaving url unset. If url appears twice,
          // the last value wins.
          url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
                  reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object without a url key, such as {}, ends the loop with url still null and throws a
    // missing-property error.
    return ImageUrlOrRes.ImageUrl(
      url ?: throw Util.missingProperty("url", "url", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ImageUrlOrRes.ImageUrl?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }
}
