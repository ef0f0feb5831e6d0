/*
 * Converts ChallengeDetailStatHistory to and from JSON for Moshi. fromJson matches each key
 * against a fixed name table and hands the value to one of two shared nullable number adapters, so
 * a Double adapter serves three fields and an Int adapter serves two. Unknown keys are skipped,
 * and keys that never appear leave their field null. toJson writes the same five keys in a fixed
 * order and hands null fields to the adapters as well.
 */
package com.tellarix.networking.models.challenges.challengeDetail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ChallengeDetailStatHistoryJsonAdapter(moshi: Moshi) :
    JsonAdapter<ChallengeDetailStatHistory>() {
  /**
   * The position of each name here is the index that selectName returns, so it must stay in step
   * with the branches 0 to 4 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("totalBottlesSaved",
      "daysComplete", "totalDays", "totalAmount", "totalGoal")

  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "totalBottlesSaved")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "daysComplete")

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("ChallengeDetailStatHistory").append(')')
  }

  override fun fromJson(reader: JsonReader): ChallengeDetailStatHistory {
    var totalBottlesSaved: Double? = null
    var daysComplete: Int? = null
    var totalDays: Int? = null
    var totalAmount: Double? = null
    var totalGoal: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the index of a known key or -1 for any other. For example,
      // {"daysComplete":3,"x":1} sets daysComplete to 3 through branch 1, skips "x" through -1,
      // and leaves the other four fields null.
      when (reader.selectName(options)) {
        0 -> totalBottlesSaved = nullableDoubleAdapter.fromJson(reader)
        1 -> daysComplete = nullableIntAdapter.fromJson(reader)
        2 -> totalDays = nullableIntAdapter.fromJson(reader)
        3 -> totalAmount = nullableDoubleAdapter.fromJson(reader)
        4 -> totalGoal = nullableDoubleAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every field is nullable, so a missing key never throws. An empty object yields an instance
    // with all five fields null.
    return ChallengeDetailStatHistory(
        totalBottlesSaved = totalBottlesSaved,
        daysComplete = daysComplete,
        totalDays = totalDays,
        totalAmount = totalAmount,
        totalGoal = totalGoal
    )
  }

  override fun toJson(writer: JsonWriter, value: ChallengeDetailStatHistory?) {
    // Null can only be written if the adapter is wrapped with nullSafe, which handles null before
    // this method is called.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("totalBottlesSaved")
    nullableDoubleAdapter.toJson(writer, value.totalBottlesSaved)
    writer.name("daysComplete")
    nullableIntAdapter.toJson(writer, value.daysComplete)
    writer.name("totalDays")
    nullableIntAdapter.toJson(writer, value.totalDays)
    writer.name("totalAmount")
    nullableDoubleAdapter.toJson(writer, value.totalAmount)
    writer.name("totalGoal")
    nullableDoubleAdapter.toJson(writer, value.totalGoal)
    writer.endObject()
  }
}
