/*
 * Reads and writes BatchObjectCreatedResponse as a JSON object with a single results key, and
 * skips any other key. List elements go through Moshi's adapter for List of Any, so each element
 * comes back as Moshi's untyped value (map, list, string, number or boolean) rather than as a
 * model class.
 */
package com.tellarix.networking.models.parse

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class BatchObjectCreatedResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BatchObjectCreatedResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("results")
    private val nullableListOfAnyAdapter: JsonAdapter<List<Any>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            Any::class.java), emptySet(), "results")

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("BatchObjectCreatedResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): BatchObjectCreatedResponse {
        var results: List<Any>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // There is no null check here, so a JSON null and a missing results key both leave
                // results null.
                0 -> results = nullableListOfAnyAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BatchObjectCreatedResponse(
                results = results
        )
    }

    override fun toJson(writer: JsonWriter, value_: BatchObjectCreatedResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("results")
        // A null results value is handed to the list adapter as is, and that adapter decides how
        // it is written.
        nullableListOfAnyAdapter.toJson(writer, value_.results)
        writer.endObject()
    }
}
