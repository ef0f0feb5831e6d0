/*
 * Reads and writes GlowResponse as an object whose result key holds a JSON array, each element
 * parsed by the GlowResponseResult adapter from Moshi. Unknown keys are skipped, and the array
 * must be present and non-null.
 */
package com.tellarix.networking.models.glowStudio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GlowResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GlowResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("result")
    /**
     * The parameterized type List<GlowResponseResult> lets Moshi choose its collection adapter,
     * which hands each element to the GlowResponseResult adapter.
     */
    private val listOfGlowResponseResultAdapter: JsonAdapter<List<GlowResponseResult>> =
            moshi.adapter<List<GlowResponseResult>>(Types.newParameterizedType(List::class.java,
            GlowResponseResult::class.java), emptySet(), "result")

    /**
     * 34 = 21 prefix characters + 12 for GlowResponse + 1 closing parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("GlowResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): GlowResponse {
        var result: List<GlowResponseResult>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> result = listOfGlowResponseResultAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("result", "result", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty array is accepted and yields an empty list; only a missing or null result
        // fails.
        return GlowResponse(result ?: throw Util.missingProperty("result", "result", reader))
    }

    override fun toJson(writer: JsonWriter, value_: GlowResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        listOfGlowResponseResultAdapter.toJson(writer, value_.result)
        writer.endObject()
    }
}
