/*
 * Reads and writes Awarded (a Parse Date value, {"__type": "Date", "iso": "..."}) as a JSON object
 * with Moshi. Both keys are required and non-null.
 */
package com.tellarix.networking.models.social

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AwardedJsonAdapter(moshi: Moshi) : JsonAdapter<Awarded>() {
  /**
   * Index 0 is iso and index 1 is __type. The Kotlin property for __type is type, which is why the
   * error calls pass both names.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("iso", "__type")

  /**
   * One non-null String adapter serves both keys, so iso stays a raw string and no date parsing
   * happens here.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "iso")

  /**
   * 29 is the exact length: 21 for "GeneratedJsonAdapter(", 7 for "Awarded", 1 for the bracket.
   */
  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Awarded").append(')')
  }

  /**
   * Keys are read in any order; both values stay in locals until endObject, and then each is
   * checked for absence.
   */
  override fun fromJson(reader: JsonReader): Awarded {
    var iso: String? = null
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> iso = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iso", "iso", reader)
        // unexpectedNull takes the property name first and the JSON name second, so a null __type
        // reports as type at __type.
        1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "__type",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any value of __type is accepted, "Date" or not; only its presence and non-null value are
    // required.
    return Awarded(
        iso = iso ?: throw Util.missingProperty("iso", "iso", reader),
        type = type ?: throw Util.missingProperty("type", "__type", reader)
    )
  }

  /**
   * A null model is rejected outright; nullSafe is needed to write a JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: Awarded?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("iso")
    stringAdapter.toJson(writer, value_.iso)
    // The JSON key is written as __type, not as the property name type, and the stored value goes
    // back unchanged.
    writer.name("__type")
    stringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
