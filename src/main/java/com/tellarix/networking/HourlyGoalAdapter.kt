/*
 * Converts one hourly goal between a JSON object with "goal" and "weight" numbers and HourlyGoal,
 * skipping any non-object value and returning null for it.
 */
package com.tellarix.networking

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import velnora.com.tellarix.hidrateandroid.api.models.HourlyGoal

class HourlyGoalAdapter : JsonAdapter<HourlyGoal>() {
    @FromJson
    override fun fromJson(reader: JsonReader): HourlyGoal? {
        return when (reader.peek()) {
            JsonReader.Token.BEGIN_OBJECT -> {
                val value = reader.readJsonValue() as? Map<String, Any>
                value?.let {
                    // Moshi's readJsonValue gives every JSON number as a Double, so any numeric
                    // goal passes this cast; for example {"goal":250,"weight":"x"} yields
                    // HourlyGoal(250f, 0f).
                    val goal = (it["goal"] as? Double)?.toFloat() ?: 0f
                    val weight = (it["weight"] as? Number)?.toFloat() ?: 0f
                    HourlyGoal(goal, weight)
                }
            }
            JsonReader.Token.NUMBER -> {
                // Just skip
                reader.skipValue()
                null
            }
            else -> {
                // Just skip
                reader.skipValue()
                null
            }
        }
    }
    
    @ToJson
    override fun toJson(writer: JsonWriter, value: HourlyGoal?) {
        writer.beginObject()
        // With a null HourlyGoal both fields are written as null values inside an object.
        writer.name("goal").value(value?.goal)
        writer.name("weight").value(value?.weight)
        writer.endObject()
    }
}
