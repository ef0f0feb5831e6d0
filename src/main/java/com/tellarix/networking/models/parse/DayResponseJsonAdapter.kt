/*
 * Maps a JSON object with a "results" array to a DayResponse and back. fromJson hands the array to
 * a list adapter built for DayResponseData, skips any other key, and requires "results" to be
 * present and non-null; toJson writes the single key.
 */
package com.tellarix.networking.models.parse

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import velnora.com.tellarix.hidrateandroid.api.models.DayResponseData

class DayResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DayResponse>() {

    /**
     * Index 0 is "results"; every other key gets -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("results")

    /**
     * The parameterized type keeps DayResponseData as the element type at runtime. Each entry then
     * goes through DayResponseData's adapter and its required-field rules.
     */
    private val listOfDayAdapter: JsonAdapter<List<DayResponseData>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, DayResponseData::class.java),
                    emptySet(), "results")

    override fun toString(): String = "GeneratedJsonAdapter(DayResponse)"

    override fun fromJson(reader: JsonReader): DayResponse {
        var results: List<DayResponseData>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null array throws; an empty array [] is accepted and gives an empty list.
                0 -> results = listOfDayAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("results", "results", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If "results" never appeared, missingProperty throws after the object is fully read.
        return DayResponse(
                results = results ?: throw Util.missingProperty("results", "results", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: DayResponse?) {
        // Null is rejected; nullSafe() is needed to write a null DayResponse.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("results")
        listOfDayAdapter.toJson(writer, value_.results)
        writer.endObject()

    }
}
