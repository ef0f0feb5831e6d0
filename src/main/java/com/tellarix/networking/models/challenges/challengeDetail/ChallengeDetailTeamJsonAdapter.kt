/*
 * Reads and writes ChallengeDetailTeam (one team of a challenge's details) as a JSON object with
 * Moshi. All four keys are required and non-null; participantCount arrives as a string.
 */
package com.tellarix.networking.models.challenges.challengeDetail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChallengeDetailTeamJsonAdapter(moshi: Moshi) : JsonAdapter<ChallengeDetailTeam>() {
  /**
   * Indices 0 to 3 follow this order and must match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "participantCount",
      "stats")

  /**
   * One non-null String adapter serves id, name and participantCount, so a JSON null for any of
   * them throws in its branch.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * stats is parsed by whatever adapter Moshi holds for ChallengeDetailStats, so its inner rules
   * live there; only a null it returns is rejected here.
   */
  private val challengeDetailStatsAdapter: JsonAdapter<ChallengeDetailStats> =
      moshi.adapter(ChallengeDetailStats::class.java, emptySet(), "stats")

  /**
   * 41 is the exact length: 21 for "GeneratedJsonAdapter(", 19 for "ChallengeDetailTeam", 1 for
   * the closing bracket.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ChallengeDetailTeam").append(')')
  }

  /**
   * Each key is held in a nullable local until endObject, and only then are all four checked
   * together. For example, an object with id, name and stats but no participantCount is read to
   * its end and then fails on participantCount.
   */
  override fun fromJson(reader: JsonReader): ChallengeDetailTeam {
    var id: String? = null
    var name: String? = null
    var participantCount: String? = null
    var stats: ChallengeDetailStats? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        2 -> participantCount = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("participantCount", "participantCount", reader)
        3 -> stats = challengeDetailStatsAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("stats", "stats", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // An unknown key and its value, nested or not, are consumed and ignored.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run in constructor-argument order, so when several keys are missing, the first
    // one reported is the earliest in that order.
    return ChallengeDetailTeam(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        participantCount = participantCount ?: throw Util.missingProperty("participantCount",
            "participantCount", reader),
        stats = stats ?: throw Util.missingProperty("stats", "stats", reader)
    )
  }

  /**
   * toJson writes all four keys in the fixed order id, name, participantCount, stats, and hands
   * stats to its own adapter.
   */
  override fun toJson(writer: JsonWriter, value_: ChallengeDetailTeam?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("participantCount")
    stringAdapter.toJson(writer, value_.participantCount)
    writer.name("stats")
    challengeDetailStatsAdapter.toJson(writer, value_.stats)
    writer.endObject()
  }
}
