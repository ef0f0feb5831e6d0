/*
 * Converts ChallengeDetailType to and from a JSON object whose four keys are all required, each
 * read and written through an adapter for its enum type. fromJson reads keys in any order, skips
 * unknown ones, rejects an explicit null at once and reports a missing key only after the whole
 * object is consumed; toJson writes all four keys in a fixed order.
 */
package com.tellarix.networking.models.challenges.challengeDetail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChallengeDetailTypeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChallengeDetailType>() {
    /**
     * Indices 0 to 3 of this list select the branches in fromJson, so the keys must stay in this
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("goal", "metric", "privacy",
        "structure")

    private val challengeDetailGoalAdapter: JsonAdapter<ChallengeDetailGoal> =
        moshi.adapter(ChallengeDetailGoal::class.java, emptySet(), "goal")

    private val challengeDetailTypeMetricAdapter: JsonAdapter<ChallengeDetailTypeMetric> =
        moshi.adapter(ChallengeDetailTypeMetric::class.java, emptySet(), "metric")

    private val challengeDetailPrivacyAdapter: JsonAdapter<ChallengeDetailPrivacy> =
        moshi.adapter(ChallengeDetailPrivacy::class.java, emptySet(), "privacy")

    private val challengeDetailTypeStructureAdapter: JsonAdapter<ChallengeDetailTypeStructure> =
        moshi.adapter(ChallengeDetailTypeStructure::class.java, emptySet(), "structure")

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("ChallengeDetailType").append(')') }

    override fun fromJson(reader: JsonReader): ChallengeDetailType {
        reader.beginObject()
        var goal: ChallengeDetailGoal? = null
        var metric: ChallengeDetailTypeMetric? = null
        var privacy: ChallengeDetailPrivacy? = null
        var structure: ChallengeDetailTypeStructure? = null
        while (reader.hasNext()) {
            // A JSON null for a known key throws at that point, before any missing key is checked.
            // Example: {"metric":"POINT","structure":"TEAM","goal":null} fails on goal even though
            // privacy is also absent.
            when (reader.selectName(options)) {
                0 -> {
                    goal = challengeDetailGoalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("goal",
                        "goal", reader)
                }
                1 -> {
                    metric = challengeDetailTypeMetricAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("metric", "metric", reader)
                }
                2 -> {
                    privacy = challengeDetailPrivacyAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("privacy", "privacy", reader)
                }
                3 -> {
                    structure = challengeDetailTypeStructureAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("structure", "structure", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Absent keys are detected only here, after endObject, so the reader has consumed the full
        // object first; of several missing keys, the first in goal, metric, privacy, structure
        // order is the one reported.
        reader.endObject()
        return ChallengeDetailType(
            goal = goal ?: throw Util.missingProperty("goal", "goal", reader),
            metric = metric ?: throw Util.missingProperty("metric", "metric", reader),
            privacy = privacy ?: throw Util.missingProperty("privacy", "privacy", reader),
            structure = structure ?: throw Util.missingProperty("structure", "structure", reader)
        )
    }

    /**
     * The model's fields are non-null, so every key is always written with a value, while a null
     * model itself throws rather than being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: ChallengeDetailType?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("goal")
        challengeDetailGoalAdapter.toJson(writer, value_.goal)
        writer.name("metric")
        challengeDetailTypeMetricAdapter.toJson(writer, value_.metric)
        writer.name("privacy")
        challengeDetailPrivacyAdapter.toJson(writer, value_.privacy)
        writer.name("structure")
        challengeDetailTypeStructureAdapter.toJson(writer, value_.structure)
        writer.endObject()
    }
}
