/*
 * Converts ListFirmwareResponse to and from JSON with Moshi. The "result" array is handed to a
 * list adapter obtained from the same Moshi instance, and that adapter uses Moshi's adapter for
 * ListFirmwareResult on each element.
 */
package com.tellarix.networking.models.firmware.list

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ListFirmwareResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<ListFirmwareResponse>() {
    /**
     * selectName returns 0 for "result" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result")

    private val nullableListOfListFirmwareResultAdapter:
            JsonAdapter<List<ListFirmwareResult>?> =
            moshi.adapter(Types.newParameterizedType(MutableList::class.java,
            ListFirmwareResult::class.java), emptySet(), "result")

    override fun toString(): String = buildString(42) {
            append("GeneratedJsonAdapter(").append("ListFirmwareResponse").append(')') }

    override fun fromJson(reader: JsonReader): ListFirmwareResponse {
        // This stays null when the key is missing or its value is JSON null, so both cases produce
        // a response whose result is null.
        var result1: List<ListFirmwareResult>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> result1 = nullableListOfListFirmwareResultAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ListFirmwareResponse(
                result = result1
        )
    }

    override fun toJson(writer: JsonWriter, value_: ListFirmwareResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // A null list is passed on as JSON null, and whether the name is kept then depends on the
        // writer's serializeNulls setting.
        writer.name("result")
        nullableListOfListFirmwareResultAdapter.toJson(writer, value_.result)
        writer.endObject()
    }
}
