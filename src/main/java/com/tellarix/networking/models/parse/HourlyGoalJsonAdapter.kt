/*
 * Reads and writes HourlyGoal as a JSON object with keys "goal" and "weight" through Moshi. Both
 * fields go through one shared nullable Float adapter. fromJson walks the object's names, matching
 * each against a prebuilt option list, and toJson always emits both keys in a fixed order.
 */
package com.tellarix.networking.models.parse

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused")
internal class HourlyGoalJsonAdapter(moshi: Moshi) : JsonAdapter<HourlyGoal>() {
    /**
     * Index order here must match the when branches in fromJson: 0 is goal, 1 is weight.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("goal",
                    "weight")
    private val nullableFloatAdapter: JsonAdapter<Float?> =
            moshi.adapter(Float::class.javaObjectType, emptySet(), "goal")

    override fun fromJson(reader: JsonReader): HourlyGoal {
        reader.beginObject()
        var goal: Float? = null
        var weight: Float? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> goal = nullableFloatAdapter.fromJson(reader)

                1 -> weight = nullableFloatAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the input leaves its field null, and a repeated key keeps the last
        // value read.
        return HourlyGoal(goal, weight)
    }

    override fun toJson(writer: JsonWriter, value_: HourlyGoal?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("goal")
        nullableFloatAdapter.toJson(writer, value_.goal)
        writer.name("weight")
        nullableFloatAdapter.toJson(writer, value_.weight)
        writer.endObject()
    }

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("HourlyGoal").append(')')
    }
}
