/*
 * Converts between FitBitWaterAddResponse and a JSON object by hand, reading and writing only the
 * "waterLog" key. The key's value is passed to the WaterLog adapter obtained from the Moshi
 * instance given to the constructor.
 */
package com.tellarix.networking.models.fitbit

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FitBitWaterAddResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FitBitWaterAddResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("waterLog",)

    private val nullableWaterLogAdapter: JsonAdapter<WaterLog?> =
        moshi.adapter(WaterLog::class.java, emptySet(), "waterLog")

    override fun toString(): String {
        // 44 is the exact length of "GeneratedJsonAdapter(FitBitWaterAddResponse)": 21 + 22 + 1.
        return buildString(44) {
            append("GeneratedJsonAdapter(")
            append("FitBitWaterAddResponse")
            append(')')
        }
    }

    override fun fromJson(reader: JsonReader): FitBitWaterAddResponse{
        reader.beginObject()
        // Stays null if the key is absent, and a repeated key keeps the last value read.
        var waterLog: WaterLog? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> waterLog = nullableWaterLogAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra fields in the
                    // response are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FitBitWaterAddResponse(
            waterLog = waterLog,
        )
    }

    override fun toJson(writer: JsonWriter, value: FitBitWaterAddResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("waterLog")
        nullableWaterLogAdapter.toJson(writer, value.waterLog)
        writer.endObject()
    }
}
