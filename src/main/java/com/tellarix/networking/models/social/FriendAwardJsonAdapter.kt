/*
 * Converts FriendAward objects to and from JSON objects with Moshi. fromJson walks the object's
 * keys, matches each against the option table, passes the value to a child adapter and keeps the
 * results in nullable locals. It builds the FriendAward only after all four keys have been seen.
 * toJson writes the four keys in a fixed order through the same child adapters.
 */
package com.tellarix.networking.models.social

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FriendAwardJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FriendAward>() {
  /**
   * The key order here sets the indexes that selectName returns, so it must match the when
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("awarded", "calculatedWeight",
      "progress", "trophyId")

  private val awardedAdapter: JsonAdapter<Awarded> = moshi.adapter(Awarded::class.java, emptySet(),
      "awarded")

  /**
   * A single primitive int adapter serves both calculatedWeight and progress.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "calculatedWeight")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "trophyId")

  /**
   * The capacity 33 is the exact length: 21 characters for the prefix, 11 for the class name and 1
   * for the closing parenthesis.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("FriendAward").append(')') }

  override fun fromJson(reader: JsonReader): FriendAward {
    var awarded: Awarded? = null
    var calculatedWeight: Int? = null
    var progress: Int? = null
    var trophyId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a known key throws here, while a repeated key simply
        // overwrites the earlier value.
        0 -> awarded = awardedAdapter.fromJson(reader) ?: throw Util.unexpectedNull("awarded",
            "awarded", reader)
        1 -> calculatedWeight = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("calculatedWeight",
            "calculatedWeight", reader)
        2 -> progress = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("progress",
            "progress", reader)
        3 -> trophyId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("trophyId",
            "trophyId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Missing keys are caught only after the whole object has been read, by the missingProperty
    // checks below.
    reader.endObject()
    return FriendAward(
        awarded = awarded ?: throw Util.missingProperty("awarded", "awarded", reader),
        calculatedWeight = calculatedWeight ?: throw Util.missingProperty("calculatedWeight",
            "calculatedWeight", reader),
        progress = progress ?: throw Util.missingProperty("progress", "progress", reader),
        trophyId = trophyId ?: throw Util.missingProperty("trophyId", "trophyId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: FriendAward?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("awarded")
    awardedAdapter.toJson(writer, value_.awarded)
    writer.name("calculatedWeight")
    intAdapter.toJson(writer, value_.calculatedWeight)
    writer.name("progress")
    intAdapter.toJson(writer, value_.progress)
    writer.name("trophyId")
    stringAdapter.toJson(writer, value_.trophyId)
    writer.endObject()
  }
}
