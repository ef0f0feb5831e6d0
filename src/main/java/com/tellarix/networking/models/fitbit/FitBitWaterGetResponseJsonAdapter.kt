/*
 * Converts between FitBitWaterGetResponse and a JSON object, mapping its water property to the
 * "waterLog" key. Each list element is handled by a List<WaterLog> adapter built from the Moshi
 * instance given to the constructor.
 */
package com.tellarix.networking.models.fitbit

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class FitBitWaterGetResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FitBitWaterGetResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("waterLog")
    /**
     * The last argument is the Kotlin property name water, not the JSON key, and names the field
     * in Moshi's error messages.
     */
    private val nullableListOfWaterLogAdapter: JsonAdapter<List<WaterLog>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, WaterLog::class.java),
            emptySet(), "water")

    override fun toString(): String {
        // 44 is the exact length of "GeneratedJsonAdapter(FitBitWaterGetResponse)": 21 + 22 + 1.
        return buildString(44) {
            append("GeneratedJsonAdapter(")
            append("FitBitWaterGetResponse")
            append(')')
        }
    }

    override fun fromJson(reader: JsonReader): FitBitWaterGetResponse {
        reader.beginObject()
        // An absent key leaves the list null rather than empty, and a repeated key keeps the last
        // list read.
        var waterLogList: List<WaterLog>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> waterLogList = nullableListOfWaterLogAdapter.fromJson(reader)
                -1 -> {
                    // Keys other than "waterLog" are dropped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FitBitWaterGetResponse(
            water = waterLogList,
        )
    }

    override fun toJson(writer: JsonWriter, value: FitBitWaterGetResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("waterLog")
        nullableListOfWaterLogAdapter.toJson(writer, value.water)
        writer.endObject()
    }
}
