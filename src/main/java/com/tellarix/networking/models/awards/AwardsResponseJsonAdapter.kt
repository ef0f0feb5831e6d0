/*
 * Reads and writes AwardsResponse as a JSON object with the single key "result", handing each list
 * element to the ParseTrophy list adapter obtained from Moshi. fromJson holds the field in a local
 * while scanning keys and builds the response only after endObject, so it needs a complete object.
 * toJson writes that same single key back.
 */
package com.tellarix.networking.models.awards

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AwardsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AwardsResponse>() {
    /**
     * selectName returns 0 for "result" and -1 for any other key; the when branches in fromJson
     * depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result")
    private val listOfParseTrophyAdapter: JsonAdapter<List<ParseTrophy>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ParseTrophy::class.java), emptySet(),
            "trophies")

    override fun fromJson(reader: JsonReader): AwardsResponse {
        var trophies: List<ParseTrophy>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for result fails here, and a repeated result key replaces the
                // earlier list.
                0 -> trophies = listOfParseTrophyAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("trophies", "result", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without result, such as {}, reaches this point with trophies still null and
        // fails.
        return AwardsResponse(
            trophies = trophies ?: throw Util.missingProperty("trophies", "result",
                reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AwardsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        listOfParseTrophyAdapter.toJson(writer, value_.trophies)
        writer.endObject()
    }

    /**
     * Capacity 36 is the exact length of GeneratedJsonAdapter(AwardsResponse): 21 + 14 + 1.
     */
    override fun toString(): String = buildString(36) {
            append("GeneratedJsonAdapter(").append("AwardsResponse").append(')')
        }
}
