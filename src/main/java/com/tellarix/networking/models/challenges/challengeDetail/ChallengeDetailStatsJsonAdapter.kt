/*
 * Converts ChallengeDetailStats to and from a JSON object with seven optional numeric keys, using
 * one Double adapter and one Int adapter shared across the fields. fromJson matches each key to a
 * field by its position in the options table, leaves any absent key as null and skips unknown
 * keys; toJson writes the seven keys in a fixed order.
 */
package com.tellarix.networking.models.challenges.challengeDetail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ChallengeDetailStatsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChallengeDetailStats>() {
    /**
     * selectName returns the position of a key in this list, so the order here must match the when
     * branches in fromJson; for example "totalDays" is index 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("bottlesSaved", "daysComplete",
        "hydrationScore", "premiumHydrationScore", "totalAmount", "totalDays", "totalGoal")

    /**
     * Shared by the five Double fields; the field name passed here only labels the lookup.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "bottlesSaved")

    /**
     * Shared by daysComplete and totalDays; a fractional JSON number such as 3.5 cannot be read as
     * an Int and throws.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "daysComplete")

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("ChallengeDetailStats").append(')') }

    /**
     * Every field starts as null and stays null when its key is absent or holds JSON null, so no
     * key is required, and a repeated key keeps its last value. Example: {"totalDays": 10,
     * "extra": {}} yields totalDays 10 with "extra" skipped and all other fields null.
     */
    override fun fromJson(reader: JsonReader): ChallengeDetailStats {
        reader.beginObject()
        var bottlesSaved: Double? = null
        var daysComplete: Int? = null
        var hydrationScore: Double? = null
        var premiumHydrationScore: Double? = null
        var totalAmount: Double? = null
        var totalDays: Int? = null
        var totalGoal: Double? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> bottlesSaved = nullableDoubleAdapter.fromJson(reader)
                1 -> daysComplete = nullableIntAdapter.fromJson(reader)
                2 -> hydrationScore = nullableDoubleAdapter.fromJson(reader)
                3 -> premiumHydrationScore = nullableDoubleAdapter.fromJson(reader)
                4 -> totalAmount = nullableDoubleAdapter.fromJson(reader)
                5 -> totalDays = nullableIntAdapter.fromJson(reader)
                6 -> totalGoal = nullableDoubleAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ChallengeDetailStats(
            bottlesSaved = bottlesSaved,
            daysComplete = daysComplete,
            hydrationScore = hydrationScore,
            premiumHydrationScore = premiumHydrationScore,
            totalAmount = totalAmount,
            totalDays = totalDays,
            totalGoal = totalGoal
        )
    }

    /**
     * A null field is still passed to its adapter, so whether that key appears as null in the
     * output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: ChallengeDetailStats?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bottlesSaved")
        nullableDoubleAdapter.toJson(writer, value_.bottlesSaved)
        writer.name("daysComplete")
        nullableIntAdapter.toJson(writer, value_.daysComplete)
        writer.name("hydrationScore")
        nullableDoubleAdapter.toJson(writer, value_.hydrationScore)
        writer.name("premiumHydrationScore")
        nullableDoubleAdapter.toJson(writer, value_.premiumHydrationScore)
        writer.name("totalAmount")
        nullableDoubleAdapter.toJson(writer, value_.totalAmount)
        writer.name("totalDays")
        nullableIntAdapter.toJson(writer, value_.totalDays)
        writer.name("totalGoal")
        nullableDoubleAdapter.toJson(writer, value_.totalGoal)
        writer.endObject()
    }
}
