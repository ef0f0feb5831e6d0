/*
 * Converts UpdateUserFacebookBody to and from a JSON object with three optional Facebook fields,
 * all handled by one nullable String adapter. Reading matches keys against a fixed options table,
 * skips unknown keys and builds the body when the object closes. Writing emits all three keys in a
 * fixed order, nulls included.
 */
package com.tellarix.networking.models.parse

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UpdateUserFacebookBodyJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateUserFacebookBody>() {
  /**
   * Positions here are the indices selectName returns, so reordering these names must be mirrored
   * in the when branches of fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("facebookId",
      "facebookFirstName", "facebookLastName")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "facebookId")

  /**
   * Capacity 44 is the exact text length: 21 for the prefix, 22 for the type name and 1 for the
   * bracket.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("UpdateUserFacebookBody").append(')') }

  override fun fromJson(reader: JsonReader): UpdateUserFacebookBody {
    reader.beginObject()
    var facebookId: String? = null
    var facebookFirstName: String? = null
    var facebookLastName: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> facebookId = nullableStringAdapter.fromJson(reader)
        1 -> facebookFirstName = nullableStringAdapter.fromJson(reader)
        2 -> facebookLastName = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any key that never appeared leaves its field null, so {"facebookId":"7"} yields a body with
    // only facebookId set.
    return UpdateUserFacebookBody(
        facebookId = facebookId,
        facebookFirstName = facebookFirstName,
        facebookLastName = facebookLastName
    )
  }

  override fun toJson(writer: JsonWriter, value_: UpdateUserFacebookBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("facebookId")
    nullableStringAdapter.toJson(writer, value_.facebookId)
    writer.name("facebookFirstName")
    nullableStringAdapter.toJson(writer, value_.facebookFirstName)
    writer.name("facebookLastName")
    nullableStringAdapter.toJson(writer, value_.facebookLastName)
    writer.endObject()
  }
}
