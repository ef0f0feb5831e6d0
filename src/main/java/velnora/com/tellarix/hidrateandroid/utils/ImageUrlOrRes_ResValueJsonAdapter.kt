/*
 * Reads and writes ImageUrlOrRes.ResValue as a JSON object with one integer field, value. The loop
 * mirrors the ImageUrl adapter, but the number is delegated to a primitive-int adapter from Moshi.
 */
package velnora.com.tellarix.hidrateandroid.utils

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("PropertyName")
public class ImageUrlOrRes_ResValueJsonAdapter(moshi: Moshi) :
    JsonAdapter<ImageUrlOrRes.ResValue>() {
  private val options: JsonReader.Options = JsonReader.Options.of("value")

  /**
   * javaPrimitiveType asks Moshi for the adapter of the primitive int type rather than the boxed
   * Integer type.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "value")

  override fun toString(): String = "GeneratedJsonAdapter(ImageUrlOrRes.ResValue)"

  override fun fromJson(reader: JsonReader): ImageUrlOrRes.ResValue {
    // The local stays a nullable Int so that a missing key can be told apart from a real 0.
    var value__: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for value throws at once. A duplicated key keeps the last number read.
          value__ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__",
                  "value", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Input such as {} or {"other":1} reaches here with value__ still null and throws a
    // missing-property error.
    return ImageUrlOrRes.ResValue(
      value__ ?: throw Util.missingProperty("value__", "value", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ImageUrlOrRes.ResValue?) {
    // Null input is rejected. A caller that needs to write a null must wrap this adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("value")
    intAdapter.toJson(writer, value_.value)
    writer.endObject()
  }
}
