/*
 * Reads a list of hourly goals, accepting either a JSON array or a single bare object, and hands
 * each element to the injected single-goal adapter. Elements that come back null, such as bare
 * numbers, are dropped rather than kept as holes. Writing always emits an array, delegating each
 * item to the same single-goal adapter.
 */
package com.tellarix.networking

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import velnora.com.tellarix.hidrateandroid.api.models.HourlyGoal

class HourlyGoalsAdapter(private val hourlyGoalAdapter: JsonAdapter<HourlyGoal>) : JsonAdapter<List<HourlyGoal>>() {

    @FromJson
    override fun fromJson(reader: JsonReader): List<HourlyGoal>? {
        when (reader.peek()) {
            JsonReader.Token.BEGIN_ARRAY -> {
                val goals = mutableListOf<HourlyGoal>()
                reader.beginArray()
                while (reader.hasNext()) {
                    try {
                        // The element adapter returns null for non-object elements, so [5,
                        // {"goal":1.0}] gives a one-item list.
                        val goal = hourlyGoalAdapter.fromJson(reader)
                        goal?.let {
                            goals.add(it)
                        }
                    } catch (e: Exception) {
                        // A failing element prints its stack trace and a value is skipped so the
                        // loop can continue with the remaining items.
                        e.printStackTrace()
                        reader.skipValue() // Skip malformed item
                    }
                }
                reader.endArray()
                return goals
            }

            JsonReader.Token.BEGIN_OBJECT -> {
                // A lone object becomes a one-element list, or null if the element adapter returns
                // null.
                val singleGoal = hourlyGoalAdapter.fromJson(reader)
                return singleGoal?.let { listOf(it) }
            }

            else -> {
                reader.skipValue()
                return null
            }
        }
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: List<HourlyGoal>?) {
        writer.beginArray()
        // A null list produces an empty array rather than a JSON null.
        value?.forEach {
            hourlyGoalAdapter.toJson(writer, it)
        }
        writer.endArray()
    }
}
