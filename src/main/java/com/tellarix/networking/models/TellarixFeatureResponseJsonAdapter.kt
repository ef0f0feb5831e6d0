/*
 * Reads and writes a TellarixFeatureResponse as a JSON object whose one recognised key, "result",
 * holds a list of TellarixFeature values. The options table and the list adapter are built once per
 * Moshi instance and shared by fromJson and toJson. Each list element is handled by the adapter
 * Moshi resolves for TellarixFeature.
 */
package com.tellarix.networking.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TellarixFeatureResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<TellarixFeatureResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("result")

    private val listOfTellarixFeatureAdapter: JsonAdapter<List<TellarixFeature>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, TellarixFeature::class.java),
            emptySet(),
            "result"
        )

    override fun toString(): String =
        buildString(44) {
            append("GeneratedJsonAdapter(").append("TellarixFeatureResponse").append(')')
        }

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): TellarixFeatureResponse {
        var result: List<TellarixFeature>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for "result" and -1 for any other key; skipping both the name
            // and its value keeps the reader lined up on the next key.
            when (reader.selectName(options)) {
                0 -> {
                    result = listOfTellarixFeatureAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "result", "result", reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A "result" that never appeared is reported only here, after the object closes, while an
        // explicit JSON null was already rejected inside the loop.
        return TellarixFeatureResponse(result = result ?: throw Util.missingProperty(
            "result", "result", reader))
    }

    override fun toJson(writer: JsonWriter, value: TellarixFeatureResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        listOfTellarixFeatureAdapter.toJson(writer, value.result)
        writer.endObject()
    }
}
