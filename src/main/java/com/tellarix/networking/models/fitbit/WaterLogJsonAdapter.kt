/*
 * Converts between WaterLog and a JSON object with "amount" and "logId" keys, reading the keys in
 * any order. Each nullable field is filled from a boxed Float or Long adapter taken from the Moshi
 * instance given to the constructor.
 */
package com.tellarix.networking.models.fitbit

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class WaterLogJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WaterLog>() {

    private val options: JsonReader.Options = JsonReader.Options.of("amount", "logId")

    /**
     * javaObjectType requests the boxed java.lang.Float and java.lang.Long types, matching the
     * nullable Float? and Long? fields.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> =
        moshi.adapter(Float::class.javaObjectType, emptySet(), "amount")
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "logId")

    override fun toString(): String {
        // 30 is the exact length of "GeneratedJsonAdapter(WaterLog)": 21 + 8 + 1.
        return buildString(30) {
            append("GeneratedJsonAdapter(")
            append("WaterLog")
            append(')')
        }
    }

    override fun fromJson(reader: JsonReader): WaterLog {
        reader.beginObject()
        var amount: Float? = null
        // Either field stays null when its key is missing, so a WaterLog can come back with both
        // values null.
        var logId: Long? = null


        while (reader.hasNext()) {
            // selectName returns 0 for "amount" and 1 for "logId", following their order in
            // options, and -1 for any other name.
            when (reader.selectName(options)) {
                0 -> amount = nullableFloatAdapter.fromJson(reader)
                1 -> logId = nullableLongAdapter.fromJson(reader)
                -1 -> {
                    // Unlisted keys are skipped with their values, so unknown fields do not break
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return WaterLog(
            amount = amount,
            logId = logId,
        )
    }

    override fun toJson(writer: JsonWriter, value: WaterLog?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("amount")
        nullableFloatAdapter.toJson(writer, value.amount)
        writer.name("logId")
        nullableLongAdapter.toJson(writer, value.logId)
        writer.endObject()
    }
}
