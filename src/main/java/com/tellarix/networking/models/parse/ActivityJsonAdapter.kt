/*
 * Converts Activity to and from a JSON object through Moshi's streaming reader and writer.
 * fromJson stores each field in a nullable local as names arrive in any order, then builds the
 * Activity after the object closes. toJson writes the three fields in a fixed order. Float and
 * ParseDate conversion goes to adapters fetched once from Moshi at construction.
 */
package com.tellarix.networking.models.parse

import com.tellarix.networking.models.challenges.allChallenges.ParseDate
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ActivityJsonAdapter(moshi: Moshi) : JsonAdapter<Activity>() {
    /**
     * selectName returns a name's index in this list, so this order must match the 0, 1 and 2
     * branches in fromJson; any other name gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("variable", "timestamp", "change")
    /**
     * One float adapter serves both variable and change.
     */
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter<Float>(Float::class.javaPrimitiveType,
            emptySet(), "variable")
    private val parseDateAdapter: JsonAdapter<ParseDate> = moshi.adapter<ParseDate>(ParseDate::class.java, emptySet(),
            "timestamp")

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Activity").append(')')
    }

    override fun fromJson(reader: JsonReader): Activity {
        var variable: Float? = null
        var timestamp: ParseDate? = null
        var change: Float? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key present with a JSON null throws here; a key absent altogether is caught
                // later, when the Activity is built.
                0 -> variable = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("variable",
                        "variable", reader)
                1 -> timestamp = parseDateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
                        "timestamp", reader)
                2 -> change = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("change",
                        "change", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each field never seen fails with missingProperty; if a name repeats, the last value read
        // wins, since each branch overwrites its local.
        return Activity(
                variable = variable ?: throw Util.missingProperty("variable", "variable", reader),
                timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
                change = change ?: throw Util.missingProperty("change", "change", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Activity?) {
        // Null is refused rather than written, so callers that need JSON null must wrap this
        // adapter with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("variable")
        floatAdapter.toJson(writer, value_.variable)
        writer.name("timestamp")
        parseDateAdapter.toJson(writer, value_.timestamp)
        writer.name("change")
        floatAdapter.toJson(writer, value_.change)
        writer.endObject()
    }
}
