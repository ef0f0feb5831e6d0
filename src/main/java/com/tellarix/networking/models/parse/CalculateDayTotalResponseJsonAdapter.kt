/*
 * Converts between a JSON object with a single "result" key and a CalculateDayTotalResponse,
 * passing the nested value to the adapter Moshi supplies for CalculateDayTotal. fromJson scans
 * every key, keeps the "result" value and skips the others, then insists that it was seen; toJson
 * writes that one key back.
 */
package com.tellarix.networking.models.parse

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CalculateDayTotalResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CalculateDayTotalResponse>() {

    /**
     * selectName returns 0 for "result" and -1 for any other key, which the when below relies on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result")

    private val calculateDayTotalAdapter: JsonAdapter<CalculateDayTotal> =
            moshi.adapter(CalculateDayTotal::class.java, emptySet(), "results")

    override fun toString(): String = "GeneratedJsonAdapter(CalculateDayTotalResponse)"

    override fun fromJson(reader: JsonReader): CalculateDayTotalResponse {
        var results: CalculateDayTotal? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws here instead of being stored; errors name the
                // property "results" and the JSON key "result".
                0 -> results = calculateDayTotalAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("results", "result", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key is only detected after the whole object is read, so missingProperty fires
        // even when unknown keys came first.
        return CalculateDayTotalResponse(
                results = results ?: throw Util.missingProperty("results", "result", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CalculateDayTotalResponse?) {
        // Null is rejected here; a nullSafe() wrapper is needed to write null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("result")
        calculateDayTotalAdapter.toJson(writer, value_.results)
        writer.endObject()

    }
}
